/*
 * Stores and fetches failed-order rows through PayOrderFailMapper and reads them by xunleiPayId.
 * Save and update each run in a Spring write transaction that joins any transaction the caller
 * holds, so a runtime exception from the mapper also rolls back the caller's work.
 */
package com.cyvolio.channel.db.dao.impl;

import com.cyvolio.channel.db.dao.PayOrderFailDAO;
import com.cyvolio.channel.db.orm.PayOrderFailMapper;
import com.cyvolio.channel.db.pojo.PayOrderFail;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Failed orders over PayOrderFailMapper.
 */
@Service
public class PayOrderFailDAOImpl implements PayOrderFailDAO {
    private static final Logger logger = LoggerFactory.getLogger(PayOrderFailDAOImpl.class);
    @Autowired
    private PayOrderFailMapper payOrderFailMapper;

    @Override
    @Transactional(readOnly = false)
    public void savePayOrderFail(PayOrderFail payOrderFail) throws DataAccessException {
        payOrderFailMapper.savePayOrderFail(payOrderFail);
    }

    @Override
    @Transactional(readOnly = false)
    public void updatePayOrderFail(PayOrderFail payOrderFail) throws DataAccessException {
        payOrderFailMapper.updatePayOrderFail(payOrderFail);
    }

    /**
     * Takes the same xunleiPayId key as PayOrderDAOImpl.getPayOrder, so a failed order can be
     * matched to its pay order.
     */
    @Override
    public PayOrderFail getPayOrderFail(String xunleiPayId) throws DataAccessException {
        return payOrderFailMapper.getPayOrderFail(xunleiPayId);
    }

}
