/*
 * Serves successful orders. It saves and updates rows, looks one up by several keys, tracks the
 * notice-sending status per payment id, and answers count and sum queries by user, business and
 * date range. Every call delegates to PayOrderOkMapper, and writes run in a Spring write
 * transaction. Integer results pass through toInt and Long sums through an inline null check, so a
 * query with no match returns 0 instead of null.
 */
package com.cyvolio.channel.db.dao.impl;

import com.cyvolio.channel.db.common.Constants;
import com.cyvolio.channel.db.dao.PayOrderOkDAO;
import com.cyvolio.channel.db.orm.PayOrderOkMapper;
import com.cyvolio.channel.db.pojo.PayOrderOk;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Successful orders over PayOrderOkMapper; counts and sums that find no row give 0.
 */
@Service
public class PayOrderOkDAOImpl implements PayOrderOkDAO {
    private static final Logger logger = LoggerFactory.getLogger(PayOrderOkDAOImpl.class);
    @Autowired
    private PayOrderOkMapper payOrderOkMapper;

    @Override
    @Transactional(readOnly = false)
    public void savePayOrderOk(PayOrderOk payOrderOk) throws DataAccessException {
        payOrderOkMapper.savePayOrderOk(payOrderOk);
    }

    @Override
    @Transactional(readOnly = false)
    public void updatePayOrderOk(PayOrderOk payOrderOk) throws DataAccessException {
        payOrderOkMapper.updatePayOrderOk(payOrderOk);
    }

    @Override
    public PayOrderOk getPayOrderOk(String xunleiPayId) throws DataAccessException {
        return payOrderOkMapper.getPayOrderOk(xunleiPayId);
    }

    @Override
    public PayOrderOk getPayOrderOkByBizNoAndBizOrderId(String bizNo, String bizOrderId) throws DataAccessException {
        return payOrderOkMapper.getPayOrderOkByBizNoAndBizOrderId(bizNo, bizOrderId);
    }

    @Override
    public PayOrderOk getPayOrderOkByBizOrderId(String bizOrderId) {
        return payOrderOkMapper.getPayOrderOkByBizOrderId(bizOrderId);
    }

    /**
     * Returns the stored status string as the mapper gives it; unlike the counts, a missing row is
     * not turned into a default here.
     */
    @Override
    public String getPayOrderOkSendNoticeStatus(String xunleiPayId) throws DataAccessException {
        return payOrderOkMapper.getPayOrderOkSendNoticeStatus(xunleiPayId);
    }

    @Override
    @Transactional(readOnly = false)
    public void updateSendNoticeStatus(String xunleiPayId, String status) throws DataAccessException {
        payOrderOkMapper.updateSendNoticeStatus(xunleiPayId, status);
    }

    /**
     * The status sent to the mapper is always Constants.SEND_NOTICE_STATUS_FAIL; callers choose
     * only the two dates.
     */
    @Override
    public List<String> listUnsuccessNoticeXunleiPayId(Date createTime, Date endTime) throws DataAccessException {
        return payOrderOkMapper.listUnsuccessNoticeXunleiPayId(Constants.SEND_NOTICE_STATUS_FAIL, createTime, endTime);
    }

    /**
     * payerAcctId is forwarded as the first filter; a null count becomes 0.
     */
    @Override
    public int getCountByPhoneBizNoAndDate(String payerAcctId, String bizNo, Date fromDate, Date toDate) throws DataAccessException {
        return toInt(payOrderOkMapper.getCountByPhoneBizNoAndDate(payerAcctId, bizNo, fromDate, toDate));
    }

    /**
     * The sum arrives as Integer and is returned as int, unlike the two long sums below. A null
     * sum, as SQL SUM gives over no rows, becomes 0.
     */
    @Override
    public int getSumPayAmountByXunleiIdBizNoAndDate(String xunleiId, String bizNo, Date fromDate, Date toDate) throws DataAccessException {
        return toInt(payOrderOkMapper.getSumPayAmountByXunleiIdBizNoAndDate(xunleiId, bizNo, fromDate, toDate));
    }

    @Override
    public int getCountByXunleiIdBizNoAndDate(String xunleiId, String bizNo, Date fromDate, Date toDate) throws DataAccessException {
        return toInt(payOrderOkMapper.getCountByXunleiIdBizNoAndDate(xunleiId, bizNo, fromDate, toDate));
    }

    @Override
    public PayOrderOk getPayOrderOkByPayTypeAndChannelOrderId(String payType, String channelNo) throws DataAccessException {
        return payOrderOkMapper.getPayOrderOkByPayTypeAndChannelOrderId(payType, channelNo);
    }

    /**
     * The first and last lookups take the same arguments; which row counts as first or last is
     * decided by the mapper.
     */
    @Override
    public PayOrderOk getFirstPayOrderOkByXunleiIdAndPayType(String xunleiId, String payType) throws DataAccessException {
        return payOrderOkMapper.getFirstPayOrderOkByXunleiIdAndPayType(xunleiId, payType);
    }

    @Override
    public PayOrderOk getLastPayOrderOkByXunleiIdAndPayType(String xunleiId, String payType) throws DataAccessException {
        return payOrderOkMapper.getLastPayOrderOkByXunleiIdAndPayType(xunleiId, payType);
    }

    /**
     * A null Long from the mapper becomes 0L. For example, a user with no matching orders in the
     * range gets 0 instead of a NullPointerException on unboxing.
     */
    @Override
    public long getSumOfOrderByXunleiIdAndDate(String xunleiId, Date beginDate, Date endDate) {
        Long sum = payOrderOkMapper.getSumOfOrderByXunleiIdAndDate(xunleiId, beginDate, endDate);
        return sum == null ? 0L : sum;
    }

    @Override
    public long getSumOfOrderByXunleiIdPayTypeAndDate(String xunleiId, String payType, Date beginDate, Date endDate) {
        Long sum = payOrderOkMapper.getSumOfOrderByXunleiIdPayTypeAndDate(xunleiId, payType, beginDate, endDate);
        return sum == null ? 0L : sum;
    }


    /**
     * The same null-to-zero rule as the long sums above, for Integer results: toInt(null) is 0 and
     * toInt(7) is 7.
     */
    private static int toInt(Integer value) {
        return value == null ? 0 : value;
    }
}
