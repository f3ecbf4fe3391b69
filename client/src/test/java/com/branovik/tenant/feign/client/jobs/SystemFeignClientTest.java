/*
 * Tests the calls of the system client, the datasource manager, the init-SQL context and the
 * operation-log listener against one in-process HTTP server. Static fields link the two sides:
 * answer() clears the last request and sets the reply, the call under test runs, and the handler
 * records the method, the path with its query and the body before it replies. Each test then
 * checks the exact request line, the sent JSON where there is one, and how the reply was mapped
 * back. The server starts in @BeforeAll, before the Spring context reads the client URL built from
 * its port.
 */
package com.branovik.tenant.feign.client.jobs;

import static org.assertj.core.api.Assertions.assertThat;

import com.branovik.base.core.event.LogEvent;
import com.branovik.base.core.tenant.TenantSqlResourceContext;
import com.branovik.base.dynamicdatasource.database.ExternalDatasourceManager;
import com.branovik.tenant.feign.client.dto.BizMsgRequestDTO;
import com.branovik.tenant.feign.client.dto.CustomMsgRequestDTO;
import com.branovik.tenant.feign.client.restful.SystemFeignClient;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;

import feign.Response;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

/**
 * Each job of the library, through its auto-configuration, against a local HTTP server that
 * records the request it gets and answers what the test set.
 */
@SpringBootTest(classes = SystemFeignClientTest.App.class)
@ExtendWith(OutputCaptureExtension.class)
class SystemFeignClientTest {

    /**
     * An empty application class, so the beans under test come from the auto-configuration on the
     * classpath rather than from a test configuration.
     */
    @SpringBootApplication
    static class App {
    }

    /**
     * Started once for the whole class on a port the OS picks; systemUrl points the client at it.
     */
    static volatile HttpServer server;
    /**
     * Written by the server's handler thread and read by the test thread, hence volatile; they
     * hold only the last request, so each test calls answer before its request.
     */
    static volatile String method;
    static volatile String uri;
    static volatile String body;
    /**
     * Set by answer and read by the handler; reply must be set before any request reaches the
     * server, since the handler calls getBytes on it.
     */
    static volatile int status;
    static volatile String reply;

    /**
     * Taken from the context, so every call goes through the auto-configured Feign client and the
     * base URL set below.
     */
    @Autowired
    SystemFeignClient client;
    @Autowired
    ExternalDatasourceManager datasourceManager;
    @Autowired
    TenantSqlResourceContext sqlResourceContext;
    /**
     * Publishing a LogEvent through this is how the tests reach the operation-log listener that
     * the auto-configuration imports.
     */
    @Autowired
    ApplicationEventPublisher publisher;

    @BeforeAll
    static void start() throws IOException {
        // Port 0 lets the OS choose a free port; a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // One handler for every path: it records the request, then answers with the status and
        // body from answer(), always labelled as JSON.
        server.createContext("/", exchange -> {
            URI requestUri = exchange.getRequestURI();
            method = exchange.getRequestMethod();
            // The query is added back after a question mark, so tests compare the whole target,
            // for example the SQL path followed by dbType=mysql.
            uri = requestUri.getPath() + (requestUri.getQuery() == null ? "" : "?" + requestUri.getQuery());
            // The body is read in full before the reply is sent, so once the client call returns,
            // method, uri and body already hold this request.
            body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            // The length is the UTF-8 byte count, which for non-ASCII replies differs from the
            // string's length.
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        // With no executor set, requests are handled on the server's own thread, one at a time.
        server.start();
    }

    @AfterAll
    static void stop() {
        // A delay of 0 stops at once without waiting for exchanges still in progress.
        server.stop(0);
    }

    @DynamicPropertySource
    static void systemUrl(DynamicPropertyRegistry registry) {
        // A supplier, read when the context starts, which is after start() has run; it points the
        // system client at the local server for this test class.
        registry.add("tenet.feign-client.system.url", () -> "http://127.0.0.1:" + server.getAddress().getPort());
    }

    /**
     * Clears the last request so a test can tell that none arrived (method stays null), then sets
     * what the next request will get.
     */
    static void answer(int code, String json) {
        method = uri = body = null;
        status = code;
        reply = json;
    }

    /**
     * Parsing the body lets tests ignore spacing and field order; it throws if body is null, that
     * is if no request arrived.
     */
    static JsonNode sentJson() throws IOException {
        return new ObjectMapper().readTree(body);
    }

    @Test
    void datasourceByAlias() {
        // Goes through the datasource manager bean rather than the client, so it checks that the
        // manager turns the alias into this GET and keeps the password from the reply.
        answer(200, "{\"alias\":\"main\",\"dbType\":\"mysql\",\"url\":\"jdbc:mysql://db/main\",\"username\":\"u\",\"password\":\"p\"}");
        var datasource = datasourceManager.getExternalDatasource("main");
        assertThat(method + " " + uri).isEqualTo("GET /system/sysDataSource/v1/datasource/main");
        assertThat(datasource.getUrl()).isEqualTo("jdbc:mysql://db/main");
        assertThat(datasource.getPassword()).isEqualTo("p");
    }

    @Test
    void allDatasources() {
        // Reply order is kept: the aliases read back as a, then b.
        answer(200, "[{\"alias\":\"a\",\"dbType\":\"mysql\"},{\"alias\":\"b\",\"dbType\":\"oracle\"}]");
        var datasources = client.getDataSources();
        assertThat(method + " " + uri).isEqualTo("GET /system/sysDataSource/v1/datasources");
        assertThat(datasources).extracting("alias").containsExactly("a", "b");
    }

    @Test
    void datasourceTypeStatistics() throws IOException {
        answer(200, "{\"mysql\":2}");
        var statistics = client.getDatasourceTypeStatistics(List.of("a", "b"));
        assertThat(method + " " + uri).isEqualTo("POST /system/sysDataSource/v1/getDatasourceTypeStatistics");
        // Compares the parsed body in compact form, so the aliases must be sent as a JSON array in
        // the order given.
        assertThat(sentJson()).hasToString("[\"a\",\"b\"]");
        assertThat(statistics).containsEntry("mysql", 2);
    }

    @Test
    void tenantInitSql() {
        // Goes through the SQL context bean; the db type travels as a query parameter.
        answer(200, "{\"dbType\":\"mysql\",\"sql\":\"CREATE TABLE t (id INT);\"}");
        var resource = sqlResourceContext.getServiceInitSqlResource("mysql");
        assertThat(method + " " + uri).isEqualTo("GET /system/tenant/resource/v1/sql?dbType=mysql");
        assertThat(resource.getSql()).isEqualTo("CREATE TABLE t (id INT);");
    }

    @Test
    void uploadFiles() {
        // The reply wraps the upload result in the success and value envelope, with file ids 1 and
        // 2 mapped to their names.
        answer(200, "{\"success\":true,\"value\":{\"files\":{\"1\":\"a.txt\",\"2\":\"b.txt\"}}}");
        // Both parts are sent under the field name files whatever name each MockMultipartFile has
        // (x and y), as the body check below shows.
        var result = client.uploadFile(new MockMultipartFile[] {
                new MockMultipartFile("x", "a.txt", "text/plain", "AAA".getBytes()),
                new MockMultipartFile("y", "b.txt", "text/plain", "BBB".getBytes())});
        assertThat(method + " " + uri).isEqualTo("POST /system/sysFile/v1/uploadByFeign");
        assertThat(body).contains("name=\"files\"; filename=\"a.txt\"", "AAA", "name=\"files\"; filename=\"b.txt\"", "BBB");
        assertThat(result.getValue().getFiles()).containsEntry("2", "b.txt");
    }

    @Test
    void downloadFile() throws IOException {
        answer(200, "file bytes");
        // The Feign Response holds the open reply stream, so it is read inside the try and closed
        // after.
        try (Response response = client.getFileInputStream("f1")) {
            assertThat(method + " " + uri).isEqualTo("GET /system/sysFile/v1/download?fileId=f1");
            assertThat(response.body().asInputStream()).hasContent("file bytes");
        }
    }

    @Test
    void officeToPdf() throws IOException {
        answer(200, "%PDF-1.4");
        // A null content type is accepted for the part, which is still sent under the field name
        // file.
        try (Response response = client.office2pdf(new MockMultipartFile("x", "a.docx", null, "DOC".getBytes()))) {
            assertThat(method + " " + uri).isEqualTo("POST /office2pdf");
            assertThat(body).contains("name=\"file\"; filename=\"a.docx\"", "DOC");
            assertThat(response.body().asInputStream()).hasContent("%PDF-1.4");
        }
    }

    @Test
    void tableDesensitization() {
        // Both lookup keys go as query parameters, datasource first, then table.
        answer(200, "{\"datasource\":\"main\",\"table\":\"user\",\"columnRules\":{\"phone\":\"r1\"}}");
        var desensitization = client.getDesensitization("main", "user");
        assertThat(method + " " + uri).isEqualTo("GET /system/desensitizations/v1/desensitization?datasource=main&table=user");
        assertThat(desensitization.getColumnRules()).containsEntry("phone", "r1");
    }

    @Test
    void desensitizationRule() {
        // The JSON escape decodes to the two-character regex backslash-d, which must come back
        // unchanged.
        answer(200, "{\"id\":\"r1\",\"regex\":\"\\\\d\",\"replacement\":\"*\"}");
        var rule = client.getDesensitizationRule("r1");
        assertThat(method + " " + uri).isEqualTo("GET /system/desensitization/rules/v1/rule/r1");
        assertThat(rule.getRegex()).isEqualTo("\\d");
    }

    @Test
    void desensitizationRulesByIds() {
        answer(200, "[{\"id\":\"r1\"},{\"id\":\"r2\"}]");
        // The ids go as one comma-joined query parameter on a POST, not as a list in the body.
        var rules = client.getRulesByIds("r1,r2");
        assertThat(method + " " + uri).isEqualTo("POST /system/desensitization/rules/v1/getRules/ByIds?ids=r1,r2");
        assertThat(rules).extracting("id").containsExactly("r1", "r2");
    }

    @Test
    void decryptedProperty() throws Exception {
        // The reply is plain text rather than a quoted JSON string, and it is returned as is.
        answer(200, "s3cret");
        assertThat(client.getDecryptValueByAlias("smtp.password")).isEqualTo("s3cret");
        assertThat(method + " " + uri).isEqualTo("GET /system/sysProperties/v1/getDecryptValueByAlias?alias=smtp.password");
    }

    @Test
    void businessMessage() throws IOException {
        // The envelope's value is the message id handed back to the caller.
        answer(200, "{\"success\":true,\"value\":\"m1\"}");
        var request = new BizMsgRequestDTO();
        request.setTemplateKey("welcome");
        request.setReceivers(List.of("ann"));
        assertThat(client.sendMessageBiz(request).getValue()).isEqualTo("m1");
        assertThat(method + " " + uri).isEqualTo("POST /open/system/msg/v1/send");
        assertThat(sentJson().get("templateKey").asText()).isEqualTo("welcome");
    }

    @Test
    void customMessage() throws IOException {
        answer(200, "{\"success\":true,\"value\":\"m2\"}");
        var request = new CustomMsgRequestDTO();
        request.setSubject("hi");
        request.setContent("hello");
        request.setReceivers(List.of("bob"));
        assertThat(client.sendMessageCustom(request).getValue()).isEqualTo("m2");
        // The same endpoint as the business message; only the request body differs.
        assertThat(method + " " + uri).isEqualTo("POST /open/system/msg/v1/send");
        assertThat(sentJson().get("content").asText()).isEqualTo("hello");
    }

    @Test
    void operationLogIsSavedWithTheCurrentTime() throws IOException {
        // The log endpoint answers the enum constant as a JSON string.
        answer(200, "\"SUCCESS\"");
        LocalDateTime before = LocalDateTime.now();
        // The event's executionTime lies far in the past, so passing the check below shows the
        // listener replaces it with the current time.
        publisher.publishEvent(new LogEvent("{\"opeName\":\"login\",\"executionTime\":\"2000-01-01T00:00:00\"}"));
        // Checked right after publishing, so this relies on the listener sending the log before
        // publishEvent returns.
        assertThat(method + " " + uri).isEqualTo("POST /system/sysLogs/v1");
        assertThat(sentJson().get("opeName").asText()).isEqualTo("login");
        assertThat(LocalDateTime.parse(sentJson().get("executionTime").asText())).isAfterOrEqualTo(before);
    }

    @Test
    void logFailuresAreLoggedAndNeverReachThePublisher(CapturedOutput output) {
        answer(200, "\"SUCCESS\"");
        // Text that is not JSON fails before any request is made, so method stays null from
        // answer().
        publisher.publishEvent(new LogEvent("not json"));
        assertThat(method).isNull();
        // A 500 reply: the request is sent, so method becomes POST, but saving fails.
        answer(500, "{}");
        publisher.publishEvent(new LogEvent("{\"opeName\":\"login\"}"));
        assertThat(method).isEqualTo("POST");
        // Splitting with limit -1 gives one piece more than the number of times the message
        // occurs, so 3 pieces means it was logged exactly twice, once per failure.
        assertThat(output.getAll().split("日志转换或保存异常", -1)).hasSize(3);
    }
}
