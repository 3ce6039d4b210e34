/*
 * Lists the exception kinds that are counted, each with a numeric code, a code string and a
 * description. The three-argument constructor, which every constant here uses, copies the
 * description into both sortDescribe and describe. The cache key is built from name(), not from
 * type or message.
 */
package com.cyvolio.channel.sms.health.exception;

/**
 * @description 异常类型枚举类
 */
public enum ExceptionType {
    /**
     * 把数据放入到队列出现异常
     */
    PUSH_TO_QUEUE_ERROR(1001, "PUSH_TO_QUEUE_ERROR", "Error when push to queue."),

    /**
     * 从队列中取出数据出现异常
     */
    PULL_FROM_QUEUE_ERROR(1003, "PULL_FROM_QUEUE_ERROR", "Error when pull from queue."),

    /**
     * 队列中存在的数据量过多，但是没有消费
     */
    TOO_MUCH_DATA_IN_QUEUE(1004, "TOO_MUCH_DATA_IN_QUEUE", "There are to much data in queue but not consumed."),

    /**
     * 保存到DB失败
     */
    SAVE_TO_DB_ERROR(2001, "SAVE_TO_DB_ERROR", "Error when save to db."),

    /**
     * 缓存服务不可用
     */
    CACHE_OUT_OF_SERVICE_ERROR(3001, "CACHE_OUT_OF_SERVICE_ERROR", "There are to much data in queue but not consumed.");

    private int type;

    private String message;

    private String sortDescribe;

    private String describe;

    private ExceptionType(int type, String message, String sortDescribe, String describe) {
        this.type = type;
        this.message = message;
        this.sortDescribe = sortDescribe;
        this.describe = describe;
    }

    /**
     * Example: SAVE_TO_DB_ERROR gets sortDescribe and describe both equal to Error when save to
     * db.
     */
    private ExceptionType(int type, String message, String describe) {
        this.type = type;
        this.message = message;
        this.sortDescribe = describe;
        this.describe = describe;
    }

    public int getType() {
        return type;
    }

    /**
     * The setters change the single shared enum constant, so any change is seen by every user of
     * it in the JVM, including messages the health indicator builds later.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSortDescribe() {
        return sortDescribe;
    }

    public void setSortDescribe(String sortDescribe) {
        this.sortDescribe = sortDescribe;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    @Override
    public String toString() {
        // Includes all four fields for logging.
        return "ExceptionType{" +
                "type=" + type +
                ", message='" + message + '\'' +
                ", sortDescribe='" + sortDescribe + '\'' +
                ", describe='" + describe + '\'' +
                '}';
    }
}
