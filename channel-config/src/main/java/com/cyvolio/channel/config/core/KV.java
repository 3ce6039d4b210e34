package com.cyvolio.channel.config.core;

import com.cyvolio.channel.config.Config;

/**
 * A plain string value; val() is null when the key is not set.
 */
public class KV extends BaseKV<Object> {
    private final String storeKey;

    public KV(String key, String storeKey) {
        super(key);
        this.storeKey = storeKey;
    }

    @Override
    public Object val() {
        return Config.store().get(storeKey);
    }
}
