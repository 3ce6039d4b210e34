package com.cyvolio.channel.sms;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.FilterType;
import org.springframework.context.annotation.ImportResource;

/**
 * Start of the SMS gateway. The SP clients (client.sp) are scanned apart, as prototypes, by
 * sms-gateway.xml, which also wires what annotations don't.
 */
@SpringBootApplication
@ComponentScan(basePackages = "com.cyvolio.channel.sms",
		excludeFilters = @ComponentScan.Filter(type = FilterType.REGEX, pattern = "com\\.cyvolio\\.channel\\.sms\\.client\\.sp\\..*"))
@ImportResource("classpath:sms-gateway.xml")
public class SmsGatewayApplication {

	public static void main(String[] args) {
		SpringApplication.run(SmsGatewayApplication.class, args);
	}
}
