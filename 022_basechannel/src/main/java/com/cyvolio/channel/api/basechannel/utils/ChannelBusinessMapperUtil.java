/*
 * Groups channel business records under a combined bizNo/channelNo key built by PayAccountConfig,
 * so records sharing both values land in one list. Records with a null or empty accountNo, bizNo
 * or channelNo are dropped, and a null or empty input yields a new empty map.
 */
package com.cyvolio.channel.api.basechannel.utils;

import com.cyvolio.channel.api.basechannel.entity.ChannelBusiness;
import com.cyvolio.predefine.config.account.PayAccountConfig;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class ChannelBusinessMapperUtil {

    public static Map<String, List<ChannelBusiness>> map(List<ChannelBusiness> list) {
        if(list==null||list.isEmpty())
            return new HashMap<>();
        return list.stream()
                .filter(r -> notEmpty(r.getAccountNo(), r.getBizNo(), r.getChannelNo()))
                .collect(
                        Collectors.groupingBy(c -> PayAccountConfig.combineKey(c.getBizNo(), c.getChannelNo()),
                                Collectors.toList()));
    }

    /**
     * True only when every argument is non-null and not ""; with zero arguments the reduce is
     * empty and orElse gives false.
     */
    private static boolean notEmpty(String... str){
        return Arrays.stream(str).map(s -> s!=null&&!s.equals(""))
                .reduce((a,b)-> a&&b)
                .orElse(false);
    }
}
