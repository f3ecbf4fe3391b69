package com.branovik.tenant.feign.client.config;

import com.branovik.base.core.tenant.TenantSqlResourceContext;
import com.branovik.base.dynamicdatasource.database.ExternalDatasourceManager;
import com.branovik.tenant.feign.client.listener.LogEventListener;
import com.branovik.tenant.feign.client.restful.SystemFeignClient;
import com.branovik.tenant.feign.client.service.FeignExternalDatasourceManagerImpl;
import com.branovik.tenant.feign.client.tenant.SystemTenantSqlResourceContext;

import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Import;

/**
 * Joins the library to a service that has it on its classpath: the system client, the datasource
 * manager and the init SQL context built on it, and the operation-log listener.
 */
@AutoConfiguration
@EnableFeignClients(basePackageClasses = SystemFeignClient.class)
@Import(LogEventListener.class)
public class SystemFeignClientAutoConfiguration {

    /**
     * FeignExternalDatasourceManagerImpl takes no arguments here. The test checks that a lookup by
     * alias through it reaches GET /system/sysDataSource/v1/datasource/{alias}.
     */
    @Bean
    public ExternalDatasourceManager externalDatasourceManager() {
        return new FeignExternalDatasourceManagerImpl();
    }

    @Bean
    public TenantSqlResourceContext tenantSqlResourceContext(SystemFeignClient systemFeignClient) {
        return new SystemTenantSqlResourceContext(systemFeignClient);
    }
}
