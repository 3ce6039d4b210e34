package com.cyvolio.channel.config.core;

import com.cyvolio.channel.config.Config;

import java.util.List;

/**
 * A list value; val() is an empty list when the key is not set.
 */
public class ListKV<T> extends BaseKV<List<T>> {
    private final String storeKey;

    public ListKV(String key, String storeKey) {
        super(key);
        this.storeKey = storeKey;
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<T> val() {
        return (List<T>) Config.store().list(storeKey);
    }
}
