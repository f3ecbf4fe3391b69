/*
 * Holds a request to send a message from a template: the template key, the receivers and the
 * values for the template's variables, with the key and receivers marked for bean validation.
 */
package com.branovik.tenant.feign.client.dto;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotEmpty;

import java.util.List;
import java.util.Map;

/**
 * <pre>
 * 描述：业务(模板)消息请求对象
 * </pre>
 */
@Schema(name = "业务消息请求对象")
public class BizMsgRequestDTO {
    /** 消息模板key*/
    @NotBlank
    protected String templateKey;
    /** 接收人*/
    @NotEmpty
    protected List<String> receivers;
    /** 模板变量*/
    protected Map<String, String> variables;

    public String getTemplateKey() {
        return templateKey;
    }

    public void setTemplateKey(String templateKey) {
        this.templateKey = templateKey;
    }

    public List<String> getReceivers() {
        return receivers;
    }

    /**
     * The list is stored as given, not copied; an empty or null list is refused only where a
     * validator checks this object.
     */
    public void setReceivers(List<String> receivers) {
        this.receivers = receivers;
    }

    public Map<String, String> getVariables() {
        return variables;
    }

    public void setVariables(Map<String, String> variables) {
        this.variables = variables;
    }
}
