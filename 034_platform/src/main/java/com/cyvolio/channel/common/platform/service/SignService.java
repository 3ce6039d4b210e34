package com.cyvolio.channel.common.platform.service;

import com.cyvolio.channel.common.platform.entity.BizRequestBase;

/**
 * 验签接口
 */
public interface SignService {

    /**
     * 请求校验签名
     */
    boolean checkSign(BizRequestBase bizRequestBase);

}
