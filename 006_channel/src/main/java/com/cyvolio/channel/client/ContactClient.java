/*
 * Feign client for /contacts on the shared service, typed for Contact with Long ids, plus one
 * batch lookup.
 */
package com.cyvolio.channel.client;

import com.cyvolio.channel.AbstractDBServiceClient;
import com.cyvolio.channel.dto.Contact;

import java.util.List;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "https://database-service-alarm", path = "/contacts")
public interface ContactClient extends AbstractDBServiceClient<Contact, Long> {

    /**
     * Issues GET /contacts/getByIds with the ids as a request parameter and maps the response body
     * to a list of Contact.
     */
    @RequestMapping(method = RequestMethod.GET, path = "/getByIds")
    public List<Contact> getContactsByIds(@RequestParam("ids") List<Long> ids);
}
