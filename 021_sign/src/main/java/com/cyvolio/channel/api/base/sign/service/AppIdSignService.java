package com.cyvolio.channel.api.base.sign.service;

/**
 * 签名校验服务
 */
public interface AppIdSignService {

    /**
     * 检查签名是否正确
     * @param timestamp 当前时间戳
     * @param appId appid值
     * @param sign 签名值
     * @return true:通过
     */
    public boolean checkSign(String timestamp, String appId, String sign);
}
