package com.branovik.base.dynamicdatasource.model;

/**
 * Stand-in for the base framework's datasource connection settings, which can't be had.
 */
public class ExternalDatasource {
    private String alias;
    private String dbType;
    private String url;
    private String username;
    private String password;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getDbType() {
        return dbType;
    }

    public void setDbType(String dbType) {
        this.dbType = dbType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String toString() {
        return "ExternalDatasource{alias='" + alias + "', dbType='" + dbType + "', url='" + url
                + "', username='" + username + "'}";
    }
}
