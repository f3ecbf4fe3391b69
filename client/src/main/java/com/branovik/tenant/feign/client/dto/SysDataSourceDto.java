package com.branovik.tenant.feign.client.dto;

import com.branovik.base.dynamicdatasource.model.ExternalDatasource;

import io.swagger.v3.oas.annotations.media.Schema;

/**
 * <pre>
 * 描述：系统数据源DTO对象, the system service's datasource as the base framework's connection settings
 * </pre>
 */
@Schema(name = "系统数据源DTO对象")
public class SysDataSourceDto extends ExternalDatasource {
}
