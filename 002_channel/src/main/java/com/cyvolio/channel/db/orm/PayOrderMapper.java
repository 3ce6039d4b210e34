/*
 * Declares the PayOrder persistence contract: insert, single-field updates keyed by xunleiPayId, a
 * delete, lookups by several keys, batch queries capped by a row limit, and request counts over a
 * date range. The DataAccessException clauses are unchecked and force no catch on callers. Many
 * methods take several Strings in a row, so argument order is checked only by position.
 */
package com.cyvolio.channel.db.orm;

import com.cyvolio.channel.db.pojo.PayOrder;

import java.util.Date;
import java.util.List;

import org.springframework.dao.DataAccessException;

public interface PayOrderMapper {
    public void savePayOrder(PayOrder payOrder);

    public void updatePayOrder(PayOrder payOrder);

    public PayOrder getPayOrder(String xunleiPayId);

    public PayOrder getPayOrderByBizNoAndBizOrderId(String bizNo, String bizOrderId);

    public PayOrder getPayOrderByBizOrderId(String bizOrderId);

    /**
     * Returns Integer, not int, so callers that unbox the result must allow for null.
     */
    public Integer getCountByBizNoAndBizOrderId(String bizNo, String bizOrderId);

    public void updatePayOrderStatusAndChannelId(String xunleiPayId, String status, String channelId);

    public void deletePayOrder(String xunleiPayId) throws DataAccessException;

    public List<PayOrder> getPayOrderByMinIdAndStatus(long minId, String[] statusArr, int limit)
            throws DataAccessException;

    /**
     * Begin and end times are Strings here, while the count methods below take Date.
     */
    public List<PayOrder> getPayOrderByCreateTime(String beginTime, String endTime,
            String[] statusArr, long minId, int limit) throws DataAccessException;

    public Integer getCountOfOrderRequestByXunleiIdBizNoAndDate(String xunleiId, String bizNo,
            Date beginDate, Date endDate);

    public Integer getCountOfOrderRequestByphoneAndDate(String phone, Date beginDate,
            Date endDate);

    public PayOrder findPayOrder(PayOrder payOrder);

    public void updateExtraJsonByXunleiPayId(String xunleiPayId, String extraJson);

    public void updateBizExtByXunleiPayId(String xunleiPayId, String ext);

    public void updatePayOrderRemark(String xunleiPayId, String remark);

    public void updatePayOrderExtraJsonAndChannelId(String xunleiPayId, String payInfo,
            String channelId) throws DataAccessException;

    public PayOrder getPayOrderByPayTypeAndChannelOrderId(String payType, String channelOrderId)
            throws DataAccessException;
}
