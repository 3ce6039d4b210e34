package com.cyvolio.channel.config;

import org.springframework.cloud.netflix.feign.EnableFeignClients;
import org.springframework.context.annotation.Configuration;

/**
 * Only interfaces under com.cyvolio.channel.api are scanned as Feign clients.
 */
@Configuration
@EnableFeignClients(basePackages = "com.cyvolio.channel.api")
class FeignAutoConfig {

}
