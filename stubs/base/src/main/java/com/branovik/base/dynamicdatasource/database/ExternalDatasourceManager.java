package com.branovik.base.dynamicdatasource.database;

import com.branovik.base.dynamicdatasource.model.ExternalDatasource;

/**
 * Stand-in for the base framework's source of external datasources, which can't be had.
 */
public abstract class ExternalDatasourceManager {
    public abstract ExternalDatasource getExternalDatasource(String dataSourceAlias);
}
