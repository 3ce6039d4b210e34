/*
 * Maps one SP into a routing queue with a priority: each row ties a queueId and queueName to an
 * spId. It is a plain bean with getters, setters and a toString.
 */
package com.cyvolio.channel.sms.entity;

/**
 * One SP of a routing queue; the SPs of a queue are tried by ascending priority (table sms_queue).
 */
public class SmsQueue {
    /**
     * Boxed, so a row not yet stored can have a null id.
     */
    private Long id;
    private String queueId;
    private String queueName;
    private String spId;
    /**
     * A primitive int, so an unset priority reads as 0 and sorts first when the SPs are taken in
     * ascending priority.
     */
    private int priority;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getQueueId() {
        return queueId;
    }

    public void setQueueId(String queueId) {
        this.queueId = queueId;
    }

    public String getQueueName() {
        return queueName;
    }

    public void setQueueName(String queueName) {
        this.queueName = queueName;
    }

    public String getSpId() {
        return spId;
    }

    public void setSpId(String spId) {
        this.spId = spId;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    @Override
    public String toString() {
        return "SmsQueue{" + "id=" + id + ", " + "queueId=" + queueId + ", " + "queueName=" + queueName + ", " + "spId=" + spId + ", " + "priority=" + priority + '}';
    }
}
