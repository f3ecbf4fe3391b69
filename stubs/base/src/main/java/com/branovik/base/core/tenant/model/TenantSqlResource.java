package com.branovik.base.core.tenant.model;

/**
 * Stand-in for the base framework's tenant init SQL, which can't be had: the SQL for one db type.
 */
public class TenantSqlResource {
    private String dbType;
    private String sql;

    public TenantSqlResource() {
    }

    public TenantSqlResource(String dbType, String sql) {
        this.dbType = dbType;
        this.sql = sql;
    }

    public String getDbType() {
        return dbType;
    }

    public void setDbType(String dbType) {
        this.dbType = dbType;
    }

    public String getSql() {
        return sql;
    }

    public void setSql(String sql) {
        this.sql = sql;
    }
}
