/*
 * Signs a request by MD5-hashing the inherited sorted parameter string with a key appended,
 * returning the result in uppercase.
 */
package com.cyvolio.channel.predefine.request.wechat.uniorder;

import com.cyvolio.channel.common.http.core.RequestMetaData;
import com.cyvolio.channel.common.http.utils.CommonMD5SignUtil;
import com.cyvolio.channel.common.http.utils.Md5Encrypt;

public class WechatSignUtil extends CommonMD5SignUtil {
  /**
   * 微信生成签名的方式同CommonMD5SignUtil，
   * 不过最后加上了key
   */
  public String sign(RequestMetaData requestMetaData, String key) {
    String sorted = sortParams(requestMetaData);
    // With key "abc", the hashed input is the sorted string followed by "&key=abc", and the digest
    // is then uppercased.
    return Md5Encrypt.md5(sorted + "&key=" + key).toUpperCase();
  }
}
