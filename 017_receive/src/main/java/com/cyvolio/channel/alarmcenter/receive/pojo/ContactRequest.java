/*
 * Contact as a request, validated so that its name must not be blank.
 */
package com.cyvolio.channel.alarmcenter.receive.pojo;

import com.cyvolio.channel.alarmcenter.dbservice.pojo.Contact;

import org.hibernate.validator.constraints.NotBlank;

/**
 * 联系人请求参数，新增时 name 必填。
 */
public class ContactRequest extends Contact {

    /**
     * Placed on the getter override, since the name field belongs to the parent.
     */
    @NotBlank(message = "name must has text")
    @Override
    public String getName() {
        return super.getName();
    }
}
