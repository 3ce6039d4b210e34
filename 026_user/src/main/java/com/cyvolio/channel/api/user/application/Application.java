/*
 * Boots the Spring application for the user statistics API. It scans the listed controller, aop,
 * service, dao and query packages and publishes Swagger 2 docs. Data sources come from the
 * imported interface-db-context.xml rather than from auto-configuration.
 */
package com.cyvolio.channel.api.user.application;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.boot.autoconfigure.jdbc.DataSourceTransactionManagerAutoConfiguration;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.ImportResource;

import springfox.documentation.swagger2.annotations.EnableSwagger2;

/**
 * Spring Boot's own DataSource and transaction-manager auto-configuration is switched off, so any
 * database bean must be defined in interface-db-context.xml. The wildcard scan packages pick up
 * matching subpackages under any module of the API.
 */
@EnableAutoConfiguration(exclude = {DataSourceAutoConfiguration.class,DataSourceTransactionManagerAutoConfiguration.class})
@SpringBootApplication
@ComponentScan(basePackages={"com.cyvolio.channel.api.user",
							 "com.cyvolio.channel.api.config",
							 "com.cyvolio.channel.api.**.controller",
							 "com.cyvolio.channel.api.**.aop",
							 "com.cyvolio.channel.api.**.service",
							 "com.cyvolio.channel.api.**.dao",
							 "com.cyvolio.channel.api.**.query"
							 })

@ImportResource("classpath*:interface-db-context.xml")
@EnableSwagger2
public class Application{

	public static void main(String[] args) {
		SpringApplication.run(Application.class, args);
	}

}
