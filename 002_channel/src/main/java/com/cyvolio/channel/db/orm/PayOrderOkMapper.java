/*
 * Declares the PayOrderOk persistence contract: insert, update, lookups by several keys, a
 * per-order send-notice status, and counts and sums over a date range. Counts and sums return a
 * boxed Integer or Long, so a caller that unboxes them must allow for null. The first and last
 * lookups each return one PayOrderOk for a given xunleiId and payType.
 */
package com.cyvolio.channel.db.orm;

import com.cyvolio.channel.db.pojo.PayOrderOk;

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
     * Returns only ids, as Strings, for a given sendNoticeStatus between two times.
     */
    public List<String> listUnsuccessNoticeXunleiPayId(String sendNoticeStatus,
            Date minTime, Date maxTime);

    public Integer getCountByPhoneBizNoAndDate(String phone, String bizNo,
            Date beginDate, Date endDate);

    /**xunleiId支付总额*/
    public Integer getSumPayAmountByXunleiIdBizNoAndDate(String xunleiId, String bizNo,
            Date beginDate, Date endDate);

    /**xunleiId支付笔数*/
    public Integer getCountByXunleiIdBizNoAndDate(String xunleiId, String bizNo,
            Date beginDate, Date endDate);

    public PayOrderOk getPayOrderOkByPayTypeAndChannelOrderId(String payType, String channelOrderId);

    public PayOrderOk getFirstPayOrderOkByXunleiIdAndPayType(String xunleiId, String payType);

    public PayOrderOk getLastPayOrderOkByXunleiIdAndPayType(String xunleiId, String payType);

    /**
     * Totals come back as Long here but as Integer from getSumPayAmountByXunleiIdBizNoAndDate.
     */
    public Long getSumOfOrderByXunleiIdAndDate(String xunleiId, Date beginDate,
            Date endDate);

    public Long getSumOfOrderByXunleiIdPayTypeAndDate(String xunleiId, String payType,
            Date beginDate, Date endDate);

}
