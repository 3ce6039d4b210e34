package com.cyvolio.predefine.config.jd;

import com.cyvolio.channel.config.Config;
import com.cyvolio.channel.config.core.BaseKV;

/**
 * Config-centre bean of JD H5/QR pay (keys "JDH5Config." + name): api_uniorder_url, version,
 * merchant, orderType, currency, notifyUrl, desKey (base64 3DES key), rsaPrivateKey,
 * rsaPublicKey.
 */
public class JDH5Config {

    public BaseKV getDesKey() {
        return Config.kv(JDH5Config.class, "desKey");
    }

    public BaseKV getRsaPublicKey() {
        return Config.kv(JDH5Config.class, "rsaPublicKey");
    }
}
