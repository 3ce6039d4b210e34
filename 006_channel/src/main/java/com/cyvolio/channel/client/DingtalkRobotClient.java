/*
 * Feign client that maps the inherited DingtalkRobot operations, keyed by Long, onto the
 * /dingtalkRobots path of the shared service.
 */
package com.cyvolio.channel.client;

import com.cyvolio.channel.AbstractDBServiceClient;
import com.cyvolio.channel.dto.DingtalkRobot;

import org.springframework.cloud.netflix.feign.FeignClient;

@FeignClient(name = "https://database-service-alarm", path = "/dingtalkRobots")
public interface DingtalkRobotClient extends AbstractDBServiceClient<DingtalkRobot, Long> {

}
