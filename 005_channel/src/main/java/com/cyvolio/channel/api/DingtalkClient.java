/*
 * Declares a Feign client that registers DingTalk corporations and robots on the remote service
 * and lists each kind. Every call answers with the generic ResponseMessage rather than a typed
 * result, so callers read the outcome from that wrapper.
 */
package com.cyvolio.channel.api;

import com.cyvolio.channel.dto.DingtalkCorp;
import com.cyvolio.channel.dto.DingtalkRobot;
import com.cyvolio.channel.dto.ResponseMessage;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(path = "/", name = "${feign.name}")
public interface DingtalkClient {

    /**
     * 钉钉注册
     *
     * @param dingtalkRegister
     * @return
     */
    @PostMapping("/dingtalk/corp")
    ResponseMessage addDingtalkCorp(@RequestBody DingtalkCorp dingtalkRegister);

    /*
     * 钉钉机器人注册
     * */
    @PostMapping("/dingtalk/robot")
    ResponseMessage addDingtalkRobot(@RequestBody DingtalkRobot dingtalkRobot);

    /**
     * Takes no parameters, so the remote corporation list is requested unfiltered.
     */
    @GetMapping("/dingtalk/corp/list")
    ResponseMessage listCorp();

    /**
     * Same parameterless shape as listCorp, applied to robot registrations.
     */
    @GetMapping("/dingtalk/robot/list")
    ResponseMessage listRobot();


}
