package com.cyvolio.channel.task.gateway.application;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.boot.autoconfigure.jdbc.DataSourceTransactionManagerAutoConfiguration;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.ImportResource;

/**
 * Start of the task scheduler: loads the active task_config rows, schedules them and serves the
 * task control URLs (/runningInfos, /start, /stop, /test, /listTaskStatistic).
 */
@EnableAutoConfiguration(exclude = {DataSourceAutoConfiguration.class,DataSourceTransactionManagerAutoConfiguration.class})
@SpringBootApplication
@ComponentScan(basePackages={"com.cyvolio.channel.taskschedule",
							 "com.cyvolio.channel.task.gateway",
							 "com.cyvolio.channel.db.task"
							 })
@ImportResource("classpath:taskschedule-context.xml")
public class Application{

	public static void main(String[] args) {
		SpringApplication.run(Application.class, args);
	}

}
