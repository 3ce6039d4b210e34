/*
 * Copies the matching bean properties of an MoMessageRequest into a new MoMessage; a null request
 * makes Spring's copyProperties throw IllegalArgumentException.
 */
package com.cyvolio.channel.sms.support;

import com.cyvolio.channel.sms.entity.MoMessageRequest;
import com.cyvolio.channel.sms.vo.MoMessage;

import org.springframework.beans.BeanUtils;

public abstract class MoMessageRequestReConvertUtil {

    public static MoMessage MoMessageRequestToSmsMessage(MoMessageRequest moMessageRequest) {
        MoMessage moMessage = new MoMessage();
        BeanUtils.copyProperties(moMessageRequest, moMessage);
        return moMessage;
    }

}
