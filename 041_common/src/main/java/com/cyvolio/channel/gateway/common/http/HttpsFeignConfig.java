package com.cyvolio.channel.gateway.common.http;

import org.springframework.cloud.netflix.ribbon.RibbonClientSpecification;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class HttpsFeignConfig {

    @Bean
    public RibbonClientSpecification clientSpecification(){
        // Spring Cloud applies specifications whose name starts with "default." to every named
        // Ribbon client, so each client context gets SSLClientConfig's beans.
        return new RibbonClientSpecification("default.custom", new Class[]{SSLClientConfig.class});
    }


}
