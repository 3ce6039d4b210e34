/*
 * Receives status updates for sent messages in three shapes: a single request with its status,
 * each request mapped to its results, or a flat list of results.
 */
package com.cyvolio.channel.sms.mt;

import com.cyvolio.channel.sms.constants.SmsStatus;
import com.cyvolio.channel.sms.entity.MtResult;
import com.cyvolio.channel.sms.entity.SmsMessageRequest;

import java.util.List;
import java.util.Map;

public interface MtStatusCallback {
	
    void statusUpdated(SmsMessageRequest originalMessage, SmsStatus smsStatus);
    
    void statusUpdated(Map<SmsMessageRequest, List<MtResult> > requestToMtResult);
    
    void statusUpdated(List<MtResult>  results);
}
