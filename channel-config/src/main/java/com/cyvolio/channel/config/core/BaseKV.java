package com.cyvolio.channel.config.core;

/**
 * One key of the config centre. The value is read from the store on each call, so a changed
 * value is seen at once.
 */
public abstract class BaseKV<T> {
    protected final String key;

    protected BaseKV(String key) {
        this.key = key;
    }

    public String key() {
        return key;
    }

    public abstract T val();

    public String getStringVal() {
        T v = val();
        return v == null ? null : v.toString();
    }

    @Override
    public String toString() {
        return key + "=" + val();
    }
}
