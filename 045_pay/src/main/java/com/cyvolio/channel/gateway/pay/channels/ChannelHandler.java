package com.cyvolio.channel.gateway.pay.channels;

import com.cyvolio.channel.gateway.common.result.ReturnResult;
import com.cyvolio.channel.gateway.pay.pojo.UnitedPayRequest;

/**
 * T is shared by validateSpecialParams and generateChannelResult, so both return the same result
 * type for a channel.
 */
public interface ChannelHandler <T extends ReturnResult> {

    /**
     * 校验特定参数
     *
     * @param unitedPayRequest
     * @return
     */
    T validateSpecialParams(UnitedPayRequest unitedPayRequest);

    /**
     * 解析支付扩展信息
     * @param unitedPayRequest
     * @return
     */
    String analyzeExtParams(UnitedPayRequest unitedPayRequest);

    /**
     * 生成渠道返回值
     *
     * @param unitedPayRequest
     * @return
     */
    T generateChannelResult(UnitedPayRequest unitedPayRequest);

    /**
     * 获取渠道的remark
     * @param payRequest
     * @return
     */
    String generateRemark(UnitedPayRequest payRequest);

}
