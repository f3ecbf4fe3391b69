package com.branovik.base.core.tenant;

import com.branovik.base.core.tenant.model.TenantSqlResource;

/**
 * Stand-in for the base framework's source of a tenant's init SQL, which can't be had.
 */
public interface TenantSqlResourceContext {
    TenantSqlResource getServiceInitSqlResource(String dbType);
}
