/*
 * Starts the alarm centre as a Spring Boot application. Components come only from the alarmcenter
 * package, and alarmcenter-context.xml adds the beans declared in XML.
 */
package com.cyvolio.channel.alarmcenter;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.ImportResource;

/**
 * 告警中心：接收告警（/alarm/request）、维护告警项和联系人，定时评分并通过短信和邮件发送告警。
 */
@SpringBootApplication
@ComponentScan(basePackages = {"com.cyvolio.channel.alarmcenter"})
@ImportResource("classpath:alarmcenter-context.xml")
public class Application {

	public static void main(String[] args) {
		SpringApplication.run(Application.class, args);
	}

}
