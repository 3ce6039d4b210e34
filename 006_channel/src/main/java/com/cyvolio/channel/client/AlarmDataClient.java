/*
 * Feign-generated proxy that turns calls into HTTP requests to the named service under
 * /alarmDatas, typed for AlarmData entities with Long ids.
 */
package com.cyvolio.channel.client;

import com.cyvolio.channel.AbstractDBServiceClient;
import com.cyvolio.channel.dto.AlarmData;

import java.util.List;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "https://database-service-alarm", path = "/alarmDatas")
public interface AlarmDataClient extends AbstractDBServiceClient<AlarmData, Long> {

    /**
     * Posts to /alarmDatas/updateStatus, sending the flag and the id list as request parameters
     * rather than a body, and expects no result.
     */
    @RequestMapping(method = RequestMethod.POST, path = "/updateStatus")
    public void updateStatus(@RequestParam("status") boolean status,
            @RequestParam("ids") List<Long> ids);

}
