package com.cyvolio.channel.example;

import com.cyvolio.channel.config.EnableDBService;

import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.ComponentScan;

/**
 * Example DB service over the alarm centre's database (alarmcenter): the repositories of the paths that 006's clients
 * call, served over HTTPS with Basic auth by 008's framework. Arguments: --server.port=, --server.ssl.key-store=file:..,
 * --server.ssl.key-store-password= (a keystore made for the run), --dbservice.key.<client name>= (each client's key).
 */
@SpringBootApplication
@EnableDBService
@ComponentScan({"com.cyvolio.channel.example", "com.cyvolio.channel.auth", "com.cyvolio.channel.controller"})
public class AlarmDBServiceApplication {

	public static ConfigurableApplicationContext start(String... args) {
		return new SpringApplicationBuilder(AlarmDBServiceApplication.class)
				.properties("spring.datasource.url=jdbc:mysql://127.0.0.1:3306/alarmcenter?useSSL=false&characterEncoding=utf8",
						"spring.datasource.username=root", "spring.datasource.password=",
						"spring.jpa.hibernate.ddl-auto=none", "spring.data.rest.return-body-on-create=true",
						"server.address=127.0.0.1", "server.ssl.key-store-type=JKS")
				.run(args);
	}

	public static void main(String[] args) {
		start(args);
	}
}
