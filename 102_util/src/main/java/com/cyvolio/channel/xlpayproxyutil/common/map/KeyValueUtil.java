package com.cyvolio.channel.xlpayproxyutil.common.map;

/**
 * "k1=v1&k2=v2" strings for signing: the pay proxy's name of xlcommons' KeyValueUtil.
 */
public class KeyValueUtil extends com.cyvolio.xlcommons.util.Map.KeyValueUtil {
}
