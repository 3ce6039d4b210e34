/*
 * Declares a Feign HTTP client for the service named by the feign.name property, so each method
 * call becomes a request to it: reading a cache-manager string, posting a status for alarm records
 * by id, and fetching contacts by id.
 */
package com.cyvolio.channel.api;

import com.cyvolio.channel.dto.Contact;

import java.util.List;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "${feign.name}", path = "/")
public interface Controller {

    /**
     * No HTTP method is set here, so Feign's Spring contract sends this as a GET.
     */
    @RequestMapping("/getCacheManager")
    String getCacheManager();

    @RequestMapping(method = RequestMethod.POST, value = "/alarmDatas/updateStatus")
    void updateStatus(@RequestParam("ids") List<Long> ids, @RequestParam("status")boolean status);

    @RequestMapping(method = RequestMethod.GET, value = "/contacts/getByIds")
    List<Contact> getContactsByIds(@RequestParam("ids") List<Long> ids);
}
