/*
 * Supplies external datasource settings to the dynamic-datasource base by forwarding each alias
 * lookup to the system service through the injected Feign client.
 */
package com.branovik.tenant.feign.client.service;

import com.branovik.base.dynamicdatasource.database.ExternalDatasourceManager;
import com.branovik.base.dynamicdatasource.model.ExternalDatasource;
import com.branovik.tenant.feign.client.restful.SystemFeignClient;

import jakarta.annotation.Resource;

/**
 * 通过 feign client 获取外部数据源配置信息
 */
public class FeignExternalDatasourceManagerImpl extends ExternalDatasourceManager {
    /**
     * Field injection means the class only works as a container-managed bean.
     */
    @Resource
    SystemFeignClient systemFeignClient;

    @Override
    public ExternalDatasource getExternalDatasource(String dataSourceAlias) {
        return systemFeignClient.getSysDataSourceByAlias(dataSourceAlias);
    }
}
