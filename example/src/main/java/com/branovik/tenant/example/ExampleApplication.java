package com.branovik.tenant.example;

import com.branovik.base.core.event.LogEvent;
import com.branovik.base.core.tenant.TenantSqlResourceContext;
import com.branovik.base.core.tenant.model.TenantSqlResource;
import com.branovik.base.dynamicdatasource.database.ExternalDatasourceManager;

import org.springframework.boot.CommandLineRunner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.context.annotation.Bean;

/**
 * A service that uses the library: prints the datasource whose alias is its first argument and the
 * init SQL for the db type in its second, publishes one operation log, then exits.
 */
@SpringBootApplication
public class ExampleApplication {

    /**
     * SpringApplication.exit closes the context once the runner returns and gives back an exit
     * code. System.exit then ends the process with that code.
     */
    public static void main(String[] args) {
        System.exit(SpringApplication.exit(SpringApplication.run(ExampleApplication.class, args)));
    }

    @Bean
    CommandLineRunner lookUp(ExternalDatasourceManager datasourceManager, TenantSqlResourceContext sqlResourceContext,
                             ApplicationEventPublisher publisher) {
        // Two arguments are needed, e.g. main mysql. With fewer, args[0] or args[1] throws
        // ArrayIndexOutOfBoundsException.
        return args -> {
            System.out.println("datasource " + args[0] + ": " + datasourceManager.getExternalDatasource(args[0]));
            TenantSqlResource resource = sqlResourceContext.getServiceInitSqlResource(args[1]);
            // A null resource prints as null instead of failing on getSql.
            System.out.println("init SQL for " + args[1] + ": " + (resource == null ? null : resource.getSql()));
            // The log is published only after both lookups have returned.
            publisher.publishEvent(new LogEvent("{\"opeName\":\"example lookup\",\"moduleType\":\"example\"}"));
        };
    }
}
