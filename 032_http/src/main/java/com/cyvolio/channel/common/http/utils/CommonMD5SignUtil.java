/*
 * Signs request data by appending the key to the sortParams string and hashing the result with
 * Md5Encrypt.md5.
 */
package com.cyvolio.channel.common.http.utils;

import com.cyvolio.channel.common.http.core.RequestMetaData;

public class CommonMD5SignUtil implements SignUtil{

    @Override
    public String sign(RequestMetaData data, String key) {
        String sorted = sortParams(data);
        return Md5Encrypt.md5(sorted+key);
    }

}
