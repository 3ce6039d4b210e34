/*
 * Feign client that maps the inherited DingtalkMapper operations, keyed by Long, onto the
 * /dingtalkMappers path of the shared service.
 */
package com.cyvolio.channel.client;

import com.cyvolio.channel.AbstractDBServiceClient;
import com.cyvolio.channel.dto.DingtalkMapper;

import org.springframework.cloud.netflix.feign.FeignClient;

@FeignClient(name = "https://database-service-alarm", path = "/dingtalkMappers")
public interface DingtalkMapperClient extends AbstractDBServiceClient<DingtalkMapper, Long> {

}
