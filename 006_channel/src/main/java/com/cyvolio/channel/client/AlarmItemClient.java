/*
 * Feign client for /alarmItems on the same service as the other clients, adding nothing to the
 * inherited AlarmItem operations.
 */
package com.cyvolio.channel.client;

import com.cyvolio.channel.AbstractDBServiceClient;
import com.cyvolio.channel.dto.AlarmItem;

import org.springframework.cloud.netflix.feign.FeignClient;

@FeignClient(name = "https://database-service-alarm", path = "/alarmItems")
public interface AlarmItemClient extends AbstractDBServiceClient<AlarmItem, Long> {

}
