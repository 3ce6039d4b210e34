package com.cyvolio.channel.config;

import org.springframework.cloud.netflix.feign.EnableFeignClients;
import org.springframework.context.annotation.Configuration;

/**
 * Registers Feign clients found only under com.cyvolio.channel.api.
 */
@Configuration
@EnableFeignClients(basePackages = "com.cyvolio.channel.api")
public class GatewayFeignAutoConfig {
}
