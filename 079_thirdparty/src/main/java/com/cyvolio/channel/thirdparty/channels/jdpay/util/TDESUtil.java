package com.cyvolio.channel.thirdparty.channels.jdpay.util;

import com.cyvolio.channel.common.http.utils.ThreeDesUtil;

/**
 * JD's 3DES text coding: 032_http's ThreeDesUtil (encrypt2HexStr / decrypt4HexStr).
 */
public class TDESUtil extends ThreeDesUtil {
}
