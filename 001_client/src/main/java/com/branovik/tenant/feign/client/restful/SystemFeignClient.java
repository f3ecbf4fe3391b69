package com.branovik.tenant.feign.client.restful;

import com.branovik.base.core.common.response.CommonResult;
import com.branovik.base.core.tenant.model.TenantSqlResource;
import com.branovik.base.core.utils.UploadFileUtil;
import com.branovik.tenant.feign.client.dto.BizMsgRequestDTO;
import com.branovik.tenant.feign.client.dto.CustomMsgRequestDTO;
import com.branovik.tenant.feign.client.dto.DesensitizationDTO;
import com.branovik.tenant.feign.client.dto.DesensitizationRuleDTO;
import com.branovik.tenant.feign.client.dto.SysDataSourceDto;

import feign.Response;

import jakarta.validation.Valid;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.multipart.MultipartFile;

/**
 * Resolves the target service by name "tenet-system" unless a property overrides it; an empty url
 * default means discovery is used instead of a fixed address. contextId keeps this client's bean
 * name and settings apart from other clients of the same service.
 */
@FeignClient(
        name = "${tenet.feign-client.system.name:tenet-system}", url = "${tenet.feign-client.system.url:}",
        contextId = "tenet-system"
)
public interface SystemFeignClient {
    /**
     * Alias goes into the path, so it must hold no characters that would change the URL once
     * encoded.
     */
    @RequestMapping(value = "/system/sysDataSource/v1/datasource/{alias}", method = RequestMethod.GET,
            produces = "application/json; charset=utf-8")
    SysDataSourceDto getSysDataSourceByAlias(@PathVariable("alias") String alias);

    /**
     * dbType is sent as a required query parameter.
     */
    @RequestMapping(value = "/system/tenant/resource/v1/sql", method = RequestMethod.GET)
    TenantSqlResource getServiceInitSqlResource(@RequestParam(value = "dbType") String dbType);

    /**
     * Returns the raw feign Response so the caller can stream the file body; the caller must close
     * the response to release the connection.
     */
    @GetMapping(value = "/system/sysFile/v1/download")
    Response getFileInputStream(@RequestParam(value = "fileId") String fileId);
    
    /**
     * 获取脱敏规则-表信息
     *
     * @param datasource 数据源名称
     * @param table      物理表名
     * @return DesensitizationDTO
     */
    @RequestMapping(value = "/system/desensitizations/v1/desensitization", method = RequestMethod.GET)
    DesensitizationDTO getDesensitization(@RequestParam(value = "datasource") String datasource,
                                          @RequestParam(value = "table") String table);
    
    /**
     * 根据id获取脱敏规则
     *
     * @param id 脱敏规则id
     * @return DesensitizationRuleDTO
     */
    @RequestMapping(value = "/system/desensitization/rules/v1/rule/{id}", method = RequestMethod.GET)
    DesensitizationRuleDTO getDesensitizationRule(@PathVariable(value = "id") String id);

    /**
     * 根据id集合获取脱敏规则集合
     */
    @RequestMapping(value = "/system/desensitization/rules/v1/getRules/ByIds", method = RequestMethod.POST)
    List<DesensitizationRuleDTO> getRulesByIds(@RequestParam(value = "ids") String ids);

    /**
     * 获取数据源数量
     *
     * @param dbTypes 数据库类型
     */
    @PostMapping(value = "/system/sysDataSource/v1/getDatasourceTypeStatistics")
    Map<String, Integer> getDatasourceTypeStatistics(@RequestBody List<String> dbTypes);

    /**
     * 通过key获取值
     *
     * @throws Exception
     */
    @GetMapping(value = "/system/sysProperties/v1/getDecryptValueByAlias", produces = "application/json; charset=utf-8")
    String getDecryptValueByAlias(@RequestParam String alias) throws Exception;
    
    /**
     * Shares its path with sendMessageCustom; the two differ only in body type, so the server must
     * tell business and custom messages apart from the JSON content.
     */
    @PostMapping("/open/system/msg/v1/send")
    CommonResult<String> sendMessageBiz(@Valid @RequestBody BizMsgRequestDTO request);
    
    /**
     * Same endpoint as sendMessageBiz, carrying a custom message body.
     */
    @PostMapping("/open/system/msg/v1/send")
    CommonResult<String> sendMessageCustom(@Valid @RequestBody CustomMsgRequestDTO request);
    
    /**
     * Sent as multipart form data, and every file goes under the single part name "files".
     */
    @PostMapping(value = "/system/sysFile/v1/uploadByFeign", consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
    CommonResult<UploadFileUtil.UploadResult> uploadFile(@RequestPart(value = "files") MultipartFile[] files);
    
    /**
     * Returns the raw response because the converted PDF is binary; the caller reads and closes
     * the body.
     */
    @PostMapping(value = "/office2pdf", consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
    Response office2pdf(@RequestPart("file") MultipartFile file);
}
