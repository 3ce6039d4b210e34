package com.cyvolio.encrypt.util;

/**
 * MD5 of a text in a charset, as 32 lower-case hex digits: the pay proxy's Md5Encrypt.
 */
public class Md5Encrypt extends com.cyvolio.channel.xlpayproxyutil.common.encrypt.Md5Encrypt {
}
