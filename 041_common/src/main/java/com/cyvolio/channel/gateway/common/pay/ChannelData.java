package com.cyvolio.channel.gateway.common.pay;

public interface ChannelData {

    /**
     * 渠道的订单号
     * 
     * @return
     */
    String getChannelOrderId();

    /**
     * 支付成功后要存放的信息
     * 
     * @return
     */
    String generateOkExtJson();

    /**
     * 营业厅交易用 返回渠道交易欲支付的金额，单位是分 营业厅优惠之后的金额
     * 
     * @return
     */
    int getFareAmt();

    /**
     * 取得渠道实际的支付金额 单位：分
     * 
     * @return
     */
    int getFactAmt();
}
