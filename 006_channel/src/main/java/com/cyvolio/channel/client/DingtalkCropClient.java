/*
 * Feign client that maps the inherited DingtalkCorp operations, keyed by Long, onto the
 * /dingtalkCorps path of the shared service.
 */
package com.cyvolio.channel.client;

import com.cyvolio.channel.AbstractDBServiceClient;
import com.cyvolio.channel.dto.DingtalkCorp;

import org.springframework.cloud.netflix.feign.FeignClient;

@FeignClient(name = "https://database-service-alarm", path = "/dingtalkCorps")
public interface DingtalkCropClient extends AbstractDBServiceClient<DingtalkCorp, Long> {

}
