/*
 * A plain data carrier for one operation-log record, with Jackson JSON names and OpenAPI schema
 * descriptions on every field. Each field is protected and reached only through its getter and
 * setter, and each JSON property name equals its field name, so a JSON object with keys such as
 * "opeName" or "tenantId" binds straight onto it. LogEventListener builds an instance from an
 * event's JSON text, overwrites executionTime with the current date, and posts it through
 * SystemFeignClient.createLog.
 */
package com.branovik.tenant.feign.client.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.time.LocalDateTime;

/**
 * <pre>
 * 描述：系统操作日志VO对象
 * </pre>
 */

@Schema(name = "系统操作日志VO对象", description = "系统操作日志前端控制器对接实体")
public class SysLogDTO {

    /**
     * Nothing in this class generates or checks the id; it carries whatever the JSON or a setter
     * supplies, and stays null otherwise.
     */
    @Schema(description = "ID_")
    @JsonProperty("id")
    protected String id;
    /** 操作名称*/
    @Schema(description = "操作名称")
    @JsonProperty("opeName")
    protected String opeName;
    /** EXECUTION_TIME_*/
    @Schema(description = "EXECUTION_TIME_")
    @JsonProperty("executionTime")
    protected LocalDateTime executionTime;
    /** 执行人*/
    @Schema(description = "执行人")
    @JsonProperty("executor")
    protected String executor;
    /** ip地址*/
    @Schema(description = "ip地址")
    @JsonProperty("ip")
    protected String ip;
    /** 日志类型*/
    @Schema(description = "日志类型")
    @JsonProperty("logType")
    protected String logType;
    /** 模块*/
    @Schema(description = "模块")
    @JsonProperty("moduleType")
    protected String moduleType;
    /** 请求地址*/
    @Schema(description = "请求地址")
    @JsonProperty("reqUrl")
    protected String reqUrl;
    /** 操作内容*/
    @Schema(description = "操作内容")
    @JsonProperty("opeContent")
    protected String opeContent;
    /** TENANT_ID_*/
    @Schema(description = "TENANT_ID_")
    @JsonProperty("tenantId")
    protected String tenantId;
    /** 外部系统来源*/
    @Schema(description = "外部系统来源")
    @JsonProperty("systemType")
    protected String systemType;
    /** 接口耗时（单位：秒）*/
    @Schema(description = "接口耗时（单位：秒）")
    @JsonProperty("elapsedTime")
    protected Double elapsedTime;
    /** 终端*/
    @Schema(description = "终端")
    @JsonProperty("operatingTerminal")
    protected char operatingTerminal;
    /** 链路ID*/
    @Schema(description = "链路ID")
    @JsonProperty("traceId")
    protected String traceId;

    /**
     * traceId is the one field that toString leaves out, so it never appears when this object is
     * printed or logged.
     */
    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    /**
     * Leaves every reference field null and operatingTerminal at the char default, letting Jackson
     * create an empty instance before filling in the properties found in the JSON.
     */
    public SysLogDTO() {
    }

    /**
     * 设置ID_
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * 获取ID_
     */
    public String getId() {
        return this.id;
    }

    /**
     * 设置操作名称
     */
    public void setOpeName(String opeName) {
        this.opeName = opeName;
    }

    /**
     * 获取操作名称
     */
    public String getOpeName() {
        return this.opeName;
    }

    /**
     * 设置EXECUTION_TIME_
     */
    public void setExecutionTime(LocalDateTime executionTime) {
        // Whatever the JSON carries here is replaced by LogEventListener, which calls this setter
        // with the current date right after parsing.
        this.executionTime = executionTime;
    }

    /**
     * 获取EXECUTION_TIME_
     */
    public LocalDateTime getExecutionTime() {
        return this.executionTime;
    }

    /**
     * 设置执行人
     */
    public void setExecutor(String executor) {
        this.executor = executor;
    }

    /**
     * 获取执行人
     */
    public String getExecutor() {
        return this.executor;
    }

    /**
     * 设置ip地址
     */
    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * 获取ip地址
     */
    public String getIp() {
        return this.ip;
    }

    /**
     * 设置日志类型
     */
    public void setLogType(String logType) {
        this.logType = logType;
    }

    /**
     * 获取日志类型
     */
    public String getLogType() {
        return this.logType;
    }

    /**
     * 设置模块
     */
    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    /**
     * 获取模块
     */
    public String getModuleType() {
        return this.moduleType;
    }

    /**
     * 设置请求地址
     */
    public void setReqUrl(String reqUrl) {
        this.reqUrl = reqUrl;
    }

    /**
     * 获取请求地址
     */
    public String getReqUrl() {
        return this.reqUrl;
    }

    /**
     * 设置操作内容
     */
    public void setOpeContent(String opeContent) {
        this.opeContent = opeContent;
    }

    /**
     * 获取操作内容
     */
    public String getOpeContent() {
        return this.opeContent;
    }

    /**
     * 设置TENANT_ID_
     */
    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * 获取TENANT_ID_
     */
    public String getTenantId() {
        return this.tenantId;
    }

    /**
     * 设置外部系统来源
     */
    public void setSystemType(String systemType) {
        this.systemType = systemType;
    }

    /**
     * 获取外部系统来源
     */
    public String getSystemType() {
        return this.systemType;
    }

    /**
     * 设置接口耗时（单位：秒）
     */
    public void setElapsedTime(Double elapsedTime) {
        // The field is a boxed Double, so a missing or null "elapsedTime" in the JSON stays null;
        // callers must check for null before unboxing.
        this.elapsedTime = elapsedTime;
    }

    /**
     * 获取接口耗时（单位：秒）
     */
    public Double getElapsedTime() {
        return this.elapsedTime;
    }

    /**
     * 设置终端
     */
    public void setOperatingTerminal(char operatingTerminal) {
        this.operatingTerminal = operatingTerminal;
    }

    /**
     * 获取终端
     */
    public char getOperatingTerminal() {
        return this.operatingTerminal;
    }

    @Override
    public String toString() {
        // The label reads "SysLogVO", not the class name. String fields are wrapped in single
        // quotes even when null, so an unset id prints as id='null', while executionTime,
        // elapsedTime and operatingTerminal print bare.
        return "SysLogVO{" +
                "id='" + id + '\'' +
                ", opeName='" + opeName + '\'' +
                ", executionTime=" + executionTime +
                ", executor='" + executor + '\'' +
                ", ip='" + ip + '\'' +
                ", logType='" + logType + '\'' +
                ", moduleType='" + moduleType + '\'' +
                ", reqUrl='" + reqUrl + '\'' +
                ", opeContent='" + opeContent + '\'' +
                ", tenantId='" + tenantId + '\'' +
                ", systemType='" + systemType + '\'' +
                ", elapsedTime=" + elapsedTime +
                ", operatingTerminal=" + operatingTerminal +
                '}';
    }
}
