package com.cyvolio.channel.api;

import com.cyvolio.channel.dto.AlarmReceiveResult;
import com.cyvolio.channel.dto.Contact;
import com.cyvolio.channel.dto.ContactRequest;

import java.util.List;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Registered by the package scan in FeignAutoConfig, so moving this interface out of
 * com.cyvolio.channel.api stops it from being created. Add and update both post a ContactRequest
 * body.
 */
@FeignClient(path = "/", name = "${feign.name}")
public interface ContactsClient {

    /**
     * 添加通讯录
     *
     * @param contactRequest
     * @return
     */
    @PostMapping("/contacts/request")
    AlarmReceiveResult addContact(@RequestBody ContactRequest contactRequest);

    /**
     * 查询通讯录
     *
     * @param contactQueryRequest
     * @return
     */
    @GetMapping("/contacts/list")
    List<Contact> listContacts(ContactRequest contactQueryRequest);

    /**
     * 更新通讯录
     *
     * @param contactUpdateRequest
     * @return
     */
    @PostMapping("/contacts/update")
    AlarmReceiveResult updateContact(@RequestBody ContactRequest contactUpdateRequest);

}
