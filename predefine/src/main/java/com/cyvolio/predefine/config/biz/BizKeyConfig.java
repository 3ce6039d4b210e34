package com.cyvolio.predefine.config.biz;

import com.cyvolio.channel.config.Config;
import com.cyvolio.channel.config.core.KV;

import org.springframework.stereotype.Component;

/**
 * Config-centre bean of the signing key of each business (key "BizKeyConfig." + bizNo).
 */
@Component
public class BizKeyConfig {

    public KV getKey(String bizNo) {
        return Config.kv(BizKeyConfig.class, bizNo);
    }
}
