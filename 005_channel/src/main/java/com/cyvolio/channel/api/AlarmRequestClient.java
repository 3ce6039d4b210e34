/*
 * Declares a Feign client for submitting alarm requests and querying stored alarm data on the
 * service named by feign.name. The list call reuses AlarmData itself as its filter object rather
 * than a separate request type.
 */
package com.cyvolio.channel.api;

import com.cyvolio.channel.dto.AlarmData;
import com.cyvolio.channel.dto.AlarmReceiveResult;
import com.cyvolio.channel.dto.AlarmRequest;

import java.util.List;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Resolved like the other clients from the feign.name property, with paths rooted at /.
 */
@FeignClient(path = "/", name = "${feign.name}")
public interface AlarmRequestClient {

    /**
     * xml请求告警
     *
     * @param alarmRequest
     * @return
     */
    @PostMapping("/alarm/request")
    AlarmReceiveResult alarmRequestByXml(@RequestBody AlarmRequest alarmRequest);


    /**
     * 根据条件查询告警信息
     *
     * @param alarmDataListRequest
     * @return
     */
    @GetMapping("/alarm/list")
    List<AlarmData> listAlarmData(AlarmData alarmDataListRequest);
}
