/*
 * Declares a Feign client that forwards alarm-item creation, update and filtered listing to the
 * remote service named by the feign.name property. Create and update post the same
 * AlarmItemRequest type, and each call returns the remote AlarmReceiveResult or item list.
 */
package com.cyvolio.channel.api;

import com.cyvolio.channel.dto.AlarmItem;
import com.cyvolio.channel.dto.AlarmItemRequest;
import com.cyvolio.channel.dto.AlarmReceiveResult;

import java.util.List;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * The service name is resolved from the feign.name property, which the alarm, contact and DingTalk
 * clients also use, so one setting retargets them all together.
 */
@FeignClient(path = "/", name = "${feign.name}")
public interface AlarmItemClient {

    /**
     * 发送告警项申请
     *
     * @param alarmItemRequest
     * @return
     */
    @PostMapping("/alarmItem/request")
    AlarmReceiveResult addAlarmItem(@RequestBody AlarmItemRequest alarmItemRequest);

    /**
     * 修改告警项申请
     *
     * @param alarmItemUpdateRequest
     * @return
     */
    @PostMapping("/alarmItem/update")
    AlarmReceiveResult updateAlarmItem(@RequestBody AlarmItemRequest alarmItemUpdateRequest);

    /**
     * 根据条件查询告警项
     *
     * @param alarmItemListRequest
     * @return
     */
    @GetMapping("/alarmItem/list")
    List<AlarmItem> listAlarmItem(AlarmItemRequest alarmItemListRequest);

}
