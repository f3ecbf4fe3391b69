/*
 * Holds a request to send a message the caller writes in full, with its own subject, content and
 * receivers, all three marked for bean validation.
 */
package com.branovik.tenant.feign.client.dto;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotEmpty;

import java.util.List;

/**
 * <pre>
 * 描述：自定义消息请求对象
 * </pre>
 */
@Schema(name = "自定义消息请求对象")
public class CustomMsgRequestDTO {
    /** 主题*/
    @NotBlank
    protected String subject;
    /** 内容*/
    @NotBlank
    protected String content;
    /** 接收人*/
    @NotEmpty
    protected List<String> receivers;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getReceivers() {
        return receivers;
    }

    /**
     * The list is stored as given, not copied; blank or empty values pass every setter here and
     * are refused only by a validator.
     */
    public void setReceivers(List<String> receivers) {
        this.receivers = receivers;
    }
}
