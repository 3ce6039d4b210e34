/*
 * Declares persistence calls for successful pay orders: save and update, lookups by pay id,
 * business keys or channel order id, reading and writing the notice status, and counts and sums
 * over a date window by phone or xunleiId.
 */
package com.cyvolio.channel.db.riskcontrol.orm;

import com.cyvolio.channel.db.riskcontrol.pojo.PayOrderOk;

import java.util.Date;
import java.util.List;

public interface PayOrderOkMapper {
	public void savePayOrderOk(PayOrderOk payOrderOk);

	public void updatePayOrderOk(PayOrderOk payOrderOk);

	public PayOrderOk getPayOrderOk(String xunleiPayId);

	public PayOrderOk getPayOrderOkByBizNoAndBizOrderId(String bizNo, String bizOrderId);

	public PayOrderOk getPayOrderOkByBizOrderId(String bizOrderId);

	public String getPayOrderOkSendNoticeStatus(String xunleiPayId);

	public void updateSendNoticeStatus(String xunleiPayId, String sendNoticeStatus);

	/**
	 * Returns pay ids, for one category code within the date window, whose notice was not sent
	 * successfully.
	 */
	public List<String> listUnsuccessNoticeXunleiPayId(String categoryCode, Date startDate, Date endDate);

	public Integer getCountByPhoneBizNoAndDate(String phone, String bizNo, Date startDate, Date endDate);
	
	public Integer getSumPayAmountByXunleiIdBizNoAndDate(String xunleiId, String bizNo, Date startDate, Date endDate);
	
	public Integer getCountByXunleiIdBizNoAndDate(String xunleiId, String bizNo, Date startDate, Date endDate);

    public PayOrderOk getPayOrderOkByPayTypeAndChannelOrderId(String payType, String channelOrderId);

    /**
     * Pairs with the last variant below; both take the same keys and return a single order.
     */
    public PayOrderOk getFirstPayOrderOkByXunleiIdAndPayType(String xunleiId, String payType);

    public PayOrderOk getLastPayOrderOkByXunleiIdAndPayType(String xunleiId, String payType);
    
    /**
     * Returns a boxed Long, so a caller that unboxes it should check for null first.
     */
    public Long getSumOfOrderByXunleiIdAndDate(String xunleiId, Date startDate, Date endDate);
    
    public Long getSumOfOrderByXunleiIdPayTypeAndDate(String xunleiId, String payType, Date startDate, Date endDate);
}
