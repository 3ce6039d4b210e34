package com.cyvolio.payproxy.util;

/**
 * The pay proxy's HTTP GET/POST (sendGet, sendPost): the same sender as xlpayproxyutil's.
 */
public class HttpGetAndPostSender extends com.cyvolio.channel.xlpayproxyutil.common.util.HttpGetAndPostSender {
}
