package com.cyvolio.payproxy.util;

/**
 * The pay proxy's MD5 (md5(String) in UTF-8, md5(String, charset)): the same digests as
 * xlpayproxyutil's.
 */
public class Md5Encrypt extends com.cyvolio.channel.xlpayproxyutil.common.encrypt.Md5Encrypt {
}
