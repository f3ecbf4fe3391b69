/*
 * Declarative Feign client for the system service, whose implementation is generated by Spring
 * Cloud OpenFeign from these annotations. The target defaults to the service name tenet-system,
 * and the url property defaults to empty, in which case the call is resolved by that name instead
 * of a fixed address. The methods cover data-source lookup, tenant init SQL, file transfer,
 * desensitization rules, property decryption, messaging, document conversion and log creation, and
 * each one maps to a single HTTP endpoint whose response is decoded into the declared return type.
 */
package com.branovik.tenant.feign.client.restful;

import com.branovik.base.core.common.response.CommonResult;
import com.branovik.base.core.enums.global.ResponseInfoEnums;
import com.branovik.base.core.tenant.model.TenantSqlResource;
import com.branovik.base.core.utils.UploadFileUtil;
import com.branovik.tenant.feign.client.dto.BizMsgRequestDTO;
import com.branovik.tenant.feign.client.dto.CustomMsgRequestDTO;
import com.branovik.tenant.feign.client.dto.DesensitizationDTO;
import com.branovik.tenant.feign.client.dto.DesensitizationRuleDTO;
import com.branovik.tenant.feign.client.dto.SysDataSourceDto;
import com.branovik.tenant.feign.client.dto.SysLogDTO;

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
 * system服务：系统接口服务
 */
@FeignClient(name ="${tenet.feign-client.system.name:tenet-system}",
        url ="${tenet.feign-client.system.url:}",
        contextId = "tenet-system")
public interface SystemFeignClient {

    /**
     * The alias is placed into the URL path, and the JSON response is decoded into one
     * SysDataSourceDto.
     */
    @RequestMapping(value = "/system/sysDataSource/v1/datasource/{alias}", method = RequestMethod.GET, produces = "application/json; charset=utf-8")
    SysDataSourceDto getSysDataSourceByAlias(@PathVariable(value = "alias") String alias);

    @RequestMapping(value = "/system/sysDataSource/v1/datasources", method = RequestMethod.GET, produces = "application/json; charset=utf-8")
    List<SysDataSourceDto> getDataSources();

    @RequestMapping(value = "/system/tenant/resource/v1/sql", method = RequestMethod.GET)
    TenantSqlResource getServiceInitSqlResource(@RequestParam(value = "dbType") String dbType);

    /**
     * Returns the raw Feign Response rather than a decoded body, so the caller reads the file
     * bytes from its body stream and must close the Response.
     */
    @GetMapping(value = "/system/sysFile/v1/download")
    Response getFileInputStream(@RequestParam(value = "fileId") String fileId);

    @RequestMapping(value = "/system/desensitizations/v1/desensitization", method = RequestMethod.GET)
    DesensitizationDTO getDesensitization(
            @RequestParam(value = "datasource") String datasource,
            @RequestParam(value = "table") String table);

    @RequestMapping(value = "/system/desensitization/rules/v1/rule/{id}", method = RequestMethod.GET)
    DesensitizationRuleDTO getDesensitizationRule(@PathVariable(value = "id") String id);

    /**
     * Although this is a POST, the ids travel as a single request parameter named ids, not in the
     * request body.
     */
    @RequestMapping(value = "/system/desensitization/rules/v1/getRules/ByIds", method = RequestMethod.POST)
    List<DesensitizationRuleDTO> getRulesByIds(@RequestParam("ids") String ids);
    /**
     * 根据多个数据源别名，获取数据源类型分类
     *
     */
    @PostMapping("/system/sysDataSource/v1/getDatasourceTypeStatistics")
    public Map<String, Integer> getDatasourceTypeStatistics(@RequestBody List<String> datasourceAliases);

    @GetMapping(value = "/system/sysProperties/v1/getDecryptValueByAlias", produces = "application/json; charset=utf-8")
    String getDecryptValueByAlias(@RequestParam String alias) throws Exception;
    /**
     * Goes to the same path as sendMessageCustom; the two calls differ only in the JSON body they
     * send.
     */
    @PostMapping("/open/system/msg/v1/send")
    CommonResult<String> sendMessageBiz(@Valid @RequestBody BizMsgRequestDTO bizMsgRequest);

    @PostMapping("/open/system/msg/v1/send")
    CommonResult<String> sendMessageCustom(@Valid @RequestBody CustomMsgRequestDTO customMsgRequest);


    /**
     * Sends a multipart form in which the file array is carried under the part name "files".
     */
    @PostMapping(value = "/system/sysFile/v1/uploadByFeign", consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
    CommonResult<UploadFileUtil.UploadResult> uploadFile(@RequestPart("files") MultipartFile[] files);

    /**
     * Unlike the other calls, this path has no /system prefix. The result is returned as a raw
     * Response for the caller to read and close.
     */
    @PostMapping(value = "/office2pdf", consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
    Response office2pdf(@RequestPart(value = "file") MultipartFile file);
    /**
     * LogEventListener uses this call and ignores the returned enum, so a rejected log write
     * raises no error there unless the call itself throws.
     */
    @PostMapping(value = "/system/sysLogs/v1")
    ResponseInfoEnums createLog(@RequestBody SysLogDTO sysLog);


}
