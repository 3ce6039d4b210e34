package com.cyvolio.predefine.config.zuul;

import com.cyvolio.channel.config.Config;

/**
 * Config-centre bean of the fallback API gateway of each data centre: key "ZuulConfig." + idc,
 * value "host:port".
 */
public class ZuulConfig {

    /**
     * null when the data centre has no gateway configured.
     */
    public ZuulEndPoints getFallbackZuulEndPoints(String idc) {
        String v = Config.kv(ZuulConfig.class, idc).getStringVal();
        if (v == null || v.lastIndexOf(':') < 0) {
            return null;
        }
        int i = v.lastIndexOf(':');
        return new ZuulEndPoints(idc, v.substring(0, i), Integer.parseInt(v.substring(i + 1).trim()));
    }
}
