/*
 * Builds a new MtStatusMessage from an MtStatusMessageRequest by copying the same-named,
 * type-assignable bean properties; a null source makes copyProperties throw
 * IllegalArgumentException.
 */
package com.cyvolio.channel.sms.support;

import com.cyvolio.channel.sms.entity.MtStatusMessageRequest;
import com.cyvolio.channel.sms.vo.MtStatusMessage;

import org.springframework.beans.BeanUtils;

public abstract class MtStatusMessageRequestReConvertUtil {

    public static MtStatusMessage MtStatusMessageRequestToSmsMessage(MtStatusMessageRequest mtStatusMessageRequest) {
        MtStatusMessage mtStatusMessage = new MtStatusMessage();
        BeanUtils.copyProperties(mtStatusMessageRequest, mtStatusMessage);
        return mtStatusMessage;
    }

}
