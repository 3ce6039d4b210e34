package com.cyvolio.channel.config;

import org.springframework.cloud.netflix.feign.EnableFeignClients;
import org.springframework.context.annotation.Configuration;

/**
 * Only interfaces under com.cyvolio.channel.api become Feign client beans.
 */
@Configuration
@EnableFeignClients(basePackages = {"com.cyvolio.channel.api"})
public class FeignAutoConfig {
}
