/*
 * Reads and updates pay orders by delegating to PayOrderMapper. Each single-field update (extra
 * JSON, business extension, remark, status with channel id) picks the row by xunleiPayId and runs
 * in its own Spring write transaction, or joins the caller's. Lookups go by payment id, by
 * business number with business order id, or by pay type with channel order id. Counts pass
 * through toInt, so a null from the mapper becomes 0 instead of failing on unboxing.
 */
package com.cyvolio.channel.db.dao.impl;

import com.cyvolio.channel.db.dao.PayOrderDAO;
import com.cyvolio.channel.db.orm.PayOrderMapper;
import com.cyvolio.channel.db.pojo.PayOrder;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Pay orders over PayOrderMapper; counts that find no row give 0.
 */
@Service
public class PayOrderDAOImpl implements PayOrderDAO {
    private static final Logger logger = LoggerFactory.getLogger(PayOrderDAOImpl.class);
    @Autowired
    private PayOrderMapper payOrderMapper;

    @Override
    @Transactional(readOnly = false)
    public void savePayOrder(PayOrder payOrder) throws DataAccessException {
        payOrderMapper.savePayOrder(payOrder);
    }

    @Override
    public PayOrder getPayOrder(String xunleiPayId) throws DataAccessException {
        return payOrderMapper.getPayOrder(xunleiPayId);
    }

    @Override
    @Transactional(readOnly = false)
    public void updateExtraJsonByXunleiPayId(String xunleiPayId, String extraJson) {
        payOrderMapper.updateExtraJsonByXunleiPayId(xunleiPayId, extraJson);
    }

    @Override
    @Transactional(readOnly = false)
    public void updateBizExtByXunleiPayId(String xunleiPayId, String bizExt) {
        payOrderMapper.updateBizExtByXunleiPayId(xunleiPayId, bizExt);
    }

    @Override
    @Transactional(readOnly = false)
    public void updatePayOrderRemark(String xunleiPayId, String remark) {
        payOrderMapper.updatePayOrderRemark(xunleiPayId, remark);
    }

    @Override
    public PayOrder getPayOrderByBizNoAndBizOrderId(String bizNo, String bizOrderId) throws DataAccessException {
        return payOrderMapper.getPayOrderByBizNoAndBizOrderId(bizNo, bizOrderId);
    }

    /**
     * Lets a caller test whether a business order was already placed: 0 means none, and a null
     * count from the mapper also reads as 0.
     */
    @Override
    public int getCountByBizNoAndBizOrderId(String bizNo, String bizOrderId) throws DataAccessException {
        return toInt(payOrderMapper.getCountByBizNoAndBizOrderId(bizNo, bizOrderId));
    }

    /**
     * The debug line records the id and the new status before the write, so a failed update still
     * leaves a trace of the attempt; channelId is not logged.
     */
    @Override
    @Transactional(readOnly = false)
    public void updatePayOrderStatusAndChannelId(String xunleiPayId, String status, String channelId) throws DataAccessException {
        logger.debug("updatePayOrderStatusAndChannelId...xunleiPayId:{},status:{}", xunleiPayId, status);
        payOrderMapper.updatePayOrderStatusAndChannelId(xunleiPayId, status, channelId);
    }

    /**
     * The id floor, the status array and the row limit are forwarded unchanged; an empty or null
     * array reaches the mapper as given.
     */
    @Override
    public List<PayOrder> getPayOrderByMinIdAndStatus(long minId, String[] status, int limit) throws DataAccessException {
        return payOrderMapper.getPayOrderByMinIdAndStatus(minId, status, limit);
    }

    /**
     * Here the dates arrive as strings, unlike the Date parameters of the count query below, so
     * their format must match what the mapper expects.
     */
    @Override
    public List<PayOrder> getPayOrderByCreateTime(String fromDate, String toDate, String[] status, long minId, int limit) throws DataAccessException {
        return payOrderMapper.getPayOrderByCreateTime(fromDate, toDate, status, minId, limit);
    }

    @Override
    public int getCountOfOrderRequestByXunleiIdBizNoAndDate(String xunleiId, String bizCode, Date fromDate, Date toDate) {
        return toInt(payOrderMapper.getCountOfOrderRequestByXunleiIdBizNoAndDate(xunleiId, bizCode, fromDate, toDate));
    }

    @Override
    @Transactional(readOnly = false)
    public void updatePayOrderExtraJsonAndChannelId(String xunleiPayId, String extraJson, String channelId) throws DataAccessException {
        payOrderMapper.updatePayOrderExtraJsonAndChannelId(xunleiPayId, extraJson, channelId);
    }

    @Override
    public PayOrder getPayOrderByPayTypeAndChannelOrderId(String payType, String channelOrderId) throws DataAccessException {
        return payOrderMapper.getPayOrderByPayTypeAndChannelOrderId(payType, channelOrderId);
    }


    /**
     * Maps a null Integer to 0 and returns any other value unboxed: toInt(null) gives 0 and
     * toInt(5) gives 5. Unboxing null directly would throw NullPointerException.
     */
    private static int toInt(Integer value) {
        return value == null ? 0 : value;
    }
}
