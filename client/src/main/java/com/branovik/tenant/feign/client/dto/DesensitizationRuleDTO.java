/*
 * Describes one masking rule under an id and a name: a regular expression to match and the content
 * that replaces a match.
 */
package com.branovik.tenant.feign.client.dto;

import io.swagger.v3.oas.annotations.media.Schema;

/**
 * <pre>
 * 描述：脱敏规则DTO对象
 * </pre>
 */
@Schema(name = "脱敏规则DTO对象")
public class DesensitizationRuleDTO {
    /** 规则id*/
    protected String id;
    /** 规则名称*/
    protected String name;
    /** 匹配的正则*/
    protected String regex;
    /** 替换内容*/
    protected String replacement;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRegex() {
        return regex;
    }

    /**
     * The pattern is kept as plain text and not compiled here, so this setter accepts any string,
     * an invalid regex included.
     */
    public void setRegex(String regex) {
        this.regex = regex;
    }

    public String getReplacement() {
        return replacement;
    }

    public void setReplacement(String replacement) {
        this.replacement = replacement;
    }
}
