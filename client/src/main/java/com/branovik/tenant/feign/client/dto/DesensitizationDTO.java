/*
 * Describes the masking of one physical table in one datasource, as a map from column name to the
 * id of the rule for that column.
 */
package com.branovik.tenant.feign.client.dto;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Map;

/**
 * <pre>
 * 描述：脱敏规则-表信息DTO对象
 * </pre>
 */
@Schema(name = "脱敏规则-表信息DTO对象")
public class DesensitizationDTO {
    /** 数据源名称*/
    protected String datasource;
    /** 物理表名*/
    protected String table;
    /** 列名 -> 脱敏规则id*/
    protected Map<String, String> columnRules;

    public String getDatasource() {
        return datasource;
    }

    public void setDatasource(String datasource) {
        this.datasource = datasource;
    }

    public String getTable() {
        return table;
    }

    public void setTable(String table) {
        this.table = table;
    }

    public Map<String, String> getColumnRules() {
        return columnRules;
    }

    /**
     * The map is stored as given, not copied, so later changes to it show through the getter.
     */
    public void setColumnRules(Map<String, String> columnRules) {
        this.columnRules = columnRules;
    }
}
