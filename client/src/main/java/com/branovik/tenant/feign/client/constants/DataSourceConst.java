package com.branovik.tenant.feign.client.constants;

/**
 * @description 数据源静态类
 */
public interface DataSourceConst {

    /**
     * 数据源连接配置项 -- url
     */
    String DATA_SOURCE_CONFIG_FIELD_URL = "url";

    /**
     * 数据源连接配置项 -- username
     */
    String DATA_SOURCE_CONFIG_FIELD_USERNAME = "username";

    /**
     * 数据源连接配置项 -- password
     */
    String DATA_SOURCE_CONFIG_FIELD_PASSWORD = "password";


}
