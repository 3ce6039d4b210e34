/*
 * Wraps one SmsMessageRequest as a queue element and copies its sequence id onto the request's id,
 * whichever of the two is set first. Equality and hash code depend only on the wrapped request, so
 * two elements with different sequence ids but equal requests compare as equal.
 */
package com.cyvolio.channel.sms.core;

import com.cyvolio.channel.sms.entity.SmsMessageRequest;
import com.cyvolio.channel.sms.queue.QueueElement;

public class SmsMessageQueueElement implements QueueElement<SmsMessageRequest> {
    private SmsMessageRequest smsMessageRequest;
    private Long sequenceId;

    public SmsMessageQueueElement() {
    }

    public SmsMessageQueueElement(SmsMessageRequest smsMessageRequest) {
        this.smsMessageRequest = smsMessageRequest;
    }

    public void setSequenceId(Long sequenceId) {
        this.sequenceId = sequenceId;
        // The id is copied onto the request only when a request is present; otherwise a later
        // setData applies it.
        if(smsMessageRequest != null) smsMessageRequest.setId(sequenceId);
    }

    public Long getSequenceId() {
        return sequenceId;
    }

    @Override
    public SmsMessageRequest getData() {
        return smsMessageRequest;
    }

    public void setData(SmsMessageRequest data) {
        this.smsMessageRequest = data;
        // A null id leaves the new request's id untouched; once an id is set, data must be
        // non-null or this line throws NullPointerException.
        if(this.sequenceId != null) smsMessageRequest.setId(sequenceId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SmsMessageQueueElement)) return false;

        SmsMessageQueueElement that = (SmsMessageQueueElement) o;

        return smsMessageRequest != null ? smsMessageRequest.equals(that.smsMessageRequest) : that.smsMessageRequest == null;
    }

    @Override
    public int hashCode() {
        return smsMessageRequest != null ? smsMessageRequest.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "SmsMessageQueueElement{" +
                "smsMessageRequest=" + smsMessageRequest +
                '}';
    }
}
