/*
 * Supplies the SQL initialization resource for a database type by forwarding the request to the
 * system service over the Feign client given at construction.
 */
package com.branovik.tenant.feign.client.tenant;

import com.branovik.base.core.tenant.TenantSqlResourceContext;
import com.branovik.base.core.tenant.model.TenantSqlResource;
import com.branovik.tenant.feign.client.restful.SystemFeignClient;

/**
 * system服务下获取 sql 初始化资源
 */
public class SystemTenantSqlResourceContext implements TenantSqlResourceContext {
    private final SystemFeignClient systemFeignClient;

    public SystemTenantSqlResourceContext(SystemFeignClient systemFeignClient) {
        this.systemFeignClient = systemFeignClient;
    }

    @Override
    public TenantSqlResource getServiceInitSqlResource(String dbType) {
        // There is no local fallback, so the remote result or its exception reaches the caller
        // unchanged.
        return systemFeignClient.getServiceInitSqlResource(dbType);
    }
}
