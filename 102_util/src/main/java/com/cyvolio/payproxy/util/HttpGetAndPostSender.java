package com.cyvolio.payproxy.util;

/**
 * The pay proxy's HTTP GET/POST (sendGet, sendPost): the same sender as xlpayproxyutil's. Used by 018 and 059's
 * report screens.
 */
public class HttpGetAndPostSender extends com.cyvolio.channel.xlpayproxyutil.common.util.HttpGetAndPostSender {
}
