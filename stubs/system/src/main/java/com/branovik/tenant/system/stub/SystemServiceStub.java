package com.branovik.tenant.system.stub;

import com.branovik.base.core.common.response.CommonResult;
import com.branovik.base.core.enums.global.ResponseInfoEnums;
import com.branovik.base.core.tenant.model.TenantSqlResource;
import com.branovik.base.core.utils.UploadFileUtil;
import com.branovik.tenant.feign.client.config.SystemFeignClientAutoConfiguration;
import com.branovik.tenant.feign.client.dto.BizMsgRequestDTO;
import com.branovik.tenant.feign.client.dto.CustomMsgRequestDTO;
import com.branovik.tenant.feign.client.dto.DesensitizationDTO;
import com.branovik.tenant.feign.client.dto.DesensitizationRuleDTO;
import com.branovik.tenant.feign.client.dto.SysDataSourceDto;
import com.branovik.tenant.feign.client.dto.SysLogDTO;
import com.fasterxml.jackson.databind.ObjectMapper;

import jakarta.validation.Validator;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.core.io.ClassPathResource;
import org.springframework.http.ContentDisposition;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * Stand-in for the platform's system service (tenet-system), which can't be had. It serves the
 * endpoints of SystemFeignClient from one JSON data file (system-data.json, or the file that
 * --system.data names), keeps uploaded files in memory, and answers office2pdf with a one-page
 * PDF that describes the upload in place of the document converter, which is not rebuilt.
 */
@SpringBootApplication(exclude = SystemFeignClientAutoConfiguration.class)
@RestController
public class SystemServiceStub {
    private static final Logger logger = LoggerFactory.getLogger(SystemServiceStub.class);

    record Data(List<SysDataSourceDto> datasources, Map<String, String> initSql,
                List<DesensitizationDTO> desensitizations, List<DesensitizationRuleDTO> rules,
                Map<String, String> properties) {
    }

    record StoredFile(String name, byte[] bytes) {
    }

    private final Data data;
    private final Map<String, StoredFile> files = new ConcurrentHashMap<>();
    private final ObjectMapper objectMapper;
    private final Validator validator;

    public SystemServiceStub(@Value("${system.data:}") String dataPath, ObjectMapper objectMapper,
                             Validator validator) throws IOException {
        try (InputStream in = dataPath.isEmpty() ? new ClassPathResource("system-data.json").getInputStream()
                : Files.newInputStream(Path.of(dataPath))) {
            this.data = objectMapper.readValue(in, Data.class);
        }
        this.objectMapper = objectMapper;
        this.validator = validator;
    }

    public static void main(String[] args) {
        SpringApplication.run(SystemServiceStub.class, args);
    }

    @GetMapping("/system/sysDataSource/v1/datasource/{alias}")
    public SysDataSourceDto datasource(@PathVariable String alias) {
        return data.datasources().stream().filter(d -> d.getAlias().equals(alias)).findFirst().orElse(null);
    }

    @GetMapping("/system/sysDataSource/v1/datasources")
    public List<SysDataSourceDto> datasources() {
        return data.datasources();
    }

    @PostMapping("/system/sysDataSource/v1/getDatasourceTypeStatistics")
    public Map<String, Integer> datasourceTypeStatistics(@RequestBody List<String> aliases) {
        return data.datasources().stream().filter(d -> aliases.contains(d.getAlias()))
                .collect(Collectors.groupingBy(SysDataSourceDto::getDbType, Collectors.summingInt(d -> 1)));
    }

    @GetMapping("/system/tenant/resource/v1/sql")
    public TenantSqlResource initSql(@RequestParam String dbType) {
        String sql = data.initSql().get(dbType);
        return sql == null ? null : new TenantSqlResource(dbType, sql);
    }

    @GetMapping("/system/desensitizations/v1/desensitization")
    public DesensitizationDTO desensitization(@RequestParam String datasource, @RequestParam String table) {
        return data.desensitizations().stream()
                .filter(d -> d.getDatasource().equals(datasource) && d.getTable().equals(table))
                .findFirst().orElse(null);
    }

    @GetMapping("/system/desensitization/rules/v1/rule/{id}")
    public DesensitizationRuleDTO rule(@PathVariable String id) {
        return data.rules().stream().filter(r -> r.getId().equals(id)).findFirst().orElse(null);
    }

    @PostMapping("/system/desensitization/rules/v1/getRules/ByIds")
    public List<DesensitizationRuleDTO> rules(@RequestParam String ids) {
        return Arrays.stream(ids.split(",")).map(String::trim).map(this::rule).filter(Objects::nonNull).toList();
    }

    @GetMapping("/system/sysProperties/v1/getDecryptValueByAlias")
    public String property(@RequestParam String alias) {
        return data.properties().get(alias);
    }

    @PostMapping(value = "/system/sysFile/v1/uploadByFeign", consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
    public CommonResult<UploadFileUtil.UploadResult> upload(@RequestPart("files") List<MultipartFile> parts)
            throws IOException {
        UploadFileUtil.UploadResult result = new UploadFileUtil.UploadResult();
        for (MultipartFile part : parts) {
            String id = UUID.randomUUID().toString();
            files.put(id, new StoredFile(part.getOriginalFilename(), part.getBytes()));
            result.getFiles().put(id, part.getOriginalFilename());
        }
        return new CommonResult<>(true, "uploaded", result);
    }

    @GetMapping("/system/sysFile/v1/download")
    public ResponseEntity<byte[]> download(@RequestParam String fileId) {
        StoredFile file = files.get(fileId);
        if (file == null) {
            return ResponseEntity.notFound().build();
        }
        return ResponseEntity.ok().contentType(MediaType.APPLICATION_OCTET_STREAM)
                .header(HttpHeaders.CONTENT_DISPOSITION,
                        ContentDisposition.attachment().filename(file.name()).build().toString())
                .body(file.bytes());
    }

    @PostMapping(value = "/office2pdf", consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
    public ResponseEntity<byte[]> office2pdf(@RequestPart("file") MultipartFile file) throws IOException {
        try (PDDocument document = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            PDPage page = new PDPage();
            document.addPage(page);
            try (PDPageContentStream text = new PDPageContentStream(document, page)) {
                text.beginText();
                text.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 12);
                text.newLineAtOffset(72, 720);
                // The standard font has no glyphs outside printable ASCII.
                text.showText((file.getOriginalFilename() + " (" + file.getSize() + " bytes)")
                        .replaceAll("[^\\x20-\\x7e]", "?"));
                text.endText();
            }
            document.save(out);
            return ResponseEntity.ok().contentType(MediaType.APPLICATION_PDF).body(out.toByteArray());
        }
    }

    @PostMapping("/open/system/msg/v1/send")
    public ResponseEntity<CommonResult<String>> send(@RequestBody Map<String, Object> body) throws IOException {
        boolean business = body.containsKey("templateKey");
        Class<?> type = business ? BizMsgRequestDTO.class : CustomMsgRequestDTO.class;
        Object message = objectMapper.convertValue(body, type);
        String empty = validator.validate(message).stream().map(v -> v.getPropertyPath().toString())
                .sorted().collect(Collectors.joining(", "));
        if (!empty.isEmpty()) {
            return ResponseEntity.badRequest().body(new CommonResult<>(false, "required: " + empty, null));
        }
        String id = UUID.randomUUID().toString();
        logger.info("deliver {} message {}: {}", business ? "business" : "custom", id,
                objectMapper.writeValueAsString(message));
        return ResponseEntity.ok(new CommonResult<>(true, "sent", id));
    }

    @PostMapping("/system/sysLogs/v1")
    public ResponseInfoEnums createLog(@RequestBody SysLogDTO sysLog) throws IOException {
        logger.info("saved operation log: {}", objectMapper.writeValueAsString(sysLog));
        return ResponseInfoEnums.SUCCESS;
    }
}
