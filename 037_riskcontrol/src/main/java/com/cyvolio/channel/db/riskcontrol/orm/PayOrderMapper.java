/*
 * Declares persistence calls for pay orders, keyed mostly by xunleiPayId. It also looks orders up
 * by business number and order id or by pay type and channel order id, and scans them in batches
 * by id or by creation time. Several update methods change only chosen columns of one order, found
 * by its pay id.
 */
package com.cyvolio.channel.db.riskcontrol.orm;

import com.cyvolio.channel.db.riskcontrol.pojo.PayOrder;

import java.util.Date;
import java.util.List;

import org.springframework.dao.DataAccessException;

public interface PayOrderMapper {
	public void savePayOrder(PayOrder payOrder);

	public void updatePayOrder(PayOrder payOrder);

	public PayOrder getPayOrder(String xunleiPayId);

	public PayOrder getPayOrderByBizNoAndBizOrderId(String bizNo, String bizOrderId);

	public PayOrder getPayOrderByBizOrderId(String bizOrderId);

	public Integer getCountByBizNoAndBizOrderId(String bizNo, String bizOrderId);

	public void updatePayOrderStatusAndChannelId(String xunleiPayId, String payResult, String channelId);

	public void updatePayOrderStatusAndChannelIdAndExtraJson(String xunleiPayId, String payResult, String channelId,
			String extraJson);
	
	public void deletePayOrder(String xunleiPayId) throws DataAccessException;

    /**
     * Returns at most limit orders whose status is in the given array, bounded below by minId,
     * which lets a caller walk the table in batches.
     */
    public List<PayOrder> getPayOrderByMinIdAndStatus(long minId, String[] status, int limit) throws DataAccessException;
    
    /**
     * Batches the same way as above, further bounded to creation times from createTimeGTE up to
     * but not including createTimeLT.
     */
    public List<PayOrder> getPayOrderByCreateTime(String createTimeGTE, String createTimeLT, String[] status, long minId, int limit) throws DataAccessException;

    public Integer getCountOfOrderRequestByXunleiIdBizNoAndDate(String xunleiId ,String bizNo,Date startDate, Date endDate);

    public Integer getCountOfOrderRequestByphoneAndDate(String phone,Date startDate, Date endDate);
    
    public PayOrder findPayOrder(PayOrder payOrder);
    
    public void updateExtraJsonByXunleiPayId(String xunleiPayId, String extraJson);
    
    public void updateBizExtByXunleiPayId(String xunleiPayId, String bizExt);

    public void updatePayOrderExtraJsonAndChannelId(String xunleiPayId, String extraJson, String channelId) throws DataAccessException;

    public PayOrder getPayOrderByPayTypeAndChannelOrderId(String payType, String channelOrderId) throws DataAccessException;
    
    public void updatePhoneByXunleiPayId(String xunleiPayId, String phone);
}
