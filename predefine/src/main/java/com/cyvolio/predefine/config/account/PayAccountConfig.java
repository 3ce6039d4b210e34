package com.cyvolio.predefine.config.account;

import com.cyvolio.channel.config.Config;
import com.cyvolio.channel.config.core.ListKV;

import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Config-centre bean of the pay accounts in use, one list per business and channel (pay type):
 * written by the channel admin API, read by the gateway's account validation.
 */
@Component
public class PayAccountConfig {

    public static String combineKey(String bizNo, String channelNo) {
        return bizNo + "_" + channelNo;
    }

    public void updateAccountList(List<String> accountNos, String key) {
        Config.putList(PayAccountConfig.class, key, accountNos);
    }

    public ListKV<String> getAccountList(String bizNo, String payType) {
        return Config.listKV(PayAccountConfig.class, combineKey(bizNo, payType));
    }
}
