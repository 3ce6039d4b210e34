/*
 * Declares a Feign client that creates an alarm item and sends alarm data to the remote service,
 * both posted as request bodies and answered with ResponseMessage.
 */
package com.cyvolio.channel.api;

import com.cyvolio.channel.dto.AlarmData;
import com.cyvolio.channel.dto.AlarmItem;
import com.cyvolio.channel.dto.ResponseMessage;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Targets the same feign.name service and / root as the other clients in this package.
 */
@FeignClient(path = "/", name = "${feign.name}")
public interface NewAlarmItemConrollerClient {

    /*
     * 新增告警项目
     *
     * @param alarmItem
     * @return
     * */
    @PostMapping("/alarmItem/add")
    ResponseMessage createIfNeed(@RequestBody AlarmItem alarmItem);

    /*
     * 发送告警
     * @param alarmData
     * @return
     * */
    @PostMapping("/data")
    ResponseMessage alarm(@RequestBody AlarmData alarmData);
}
