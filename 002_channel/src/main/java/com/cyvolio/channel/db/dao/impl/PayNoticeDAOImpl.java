/*
 * Reads, saves and updates notice records by passing each call unchanged to PayNoticeMapper, and
 * returns filtered lists of notices. Save and update run inside a Spring write transaction; the
 * reads run without one.
 */
package com.cyvolio.channel.db.dao.impl;

import com.cyvolio.channel.db.dao.PayNoticeDAO;
import com.cyvolio.channel.db.orm.PayNoticeMapper;
import com.cyvolio.channel.db.pojo.PayNotice;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Merchant notices over PayNoticeMapper, one row per order (noticeId = xunleiPayId).
 */
@Service
public class PayNoticeDAOImpl implements PayNoticeDAO {
    private static final Logger logger = LoggerFactory.getLogger(PayNoticeDAOImpl.class);
    @Autowired
    private PayNoticeMapper payNoticeMapper;

    @Override
    public PayNotice getPayNotice(String noticeId) throws DataAccessException {
        return payNoticeMapper.getPayNotice(noticeId);
    }

    @Override
    @Transactional(readOnly = false)
    public void savePayNotice(PayNotice payNotice) throws DataAccessException {
        payNoticeMapper.savePayNotice(payNotice);
    }

    @Override
    @Transactional(readOnly = false)
    public void updatePayNotice(PayNotice payNotice) throws DataAccessException {
        payNoticeMapper.updatePayNotice(payNotice);
    }

    /**
     * The four filters are forwarded in the order orderMin, noticeTime, noticeCount, sendNum, and
     * the list comes back as the mapper builds it. noticeCount and sendNum are primitive ints, so
     * they can never be null.
     */
    @Override
    public List<PayNotice> getPayNoticeList(String orderMin, Date noticeTime, int noticeCount, int sendNum) throws DataAccessException {
        // status, noticed at or before noticeTime, fail times between noticeCount and sendNum
        return payNoticeMapper.getPayNoticeList(orderMin, noticeTime, noticeCount, sendNum);
    }

}
