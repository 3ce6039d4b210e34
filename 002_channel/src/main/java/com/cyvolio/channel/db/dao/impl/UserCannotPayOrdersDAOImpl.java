/*
 * Records requests that could not be paid and tells whether a business order is already recorded.
 * isExist turns the mapper's count into a boolean through toInt, and saving runs in a Spring write
 * transaction.
 */
package com.cyvolio.channel.db.dao.impl;

import com.cyvolio.channel.db.dao.UserCannotPayOrdersDAO;
import com.cyvolio.channel.db.orm.UserCannotPayOrdersMapper;
import com.cyvolio.channel.db.pojo.UserCannotPayOrders;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Refused requests over UserCannotPayOrdersMapper.
 */
@Service
public class UserCannotPayOrdersDAOImpl implements UserCannotPayOrdersDAO {
    private static final Logger logger = LoggerFactory.getLogger(UserCannotPayOrdersDAOImpl.class);
    @Autowired
    private UserCannotPayOrdersMapper userCannotPayOrdersMapper;

    /**
     * A count of 0 or a null count gives false; any positive count, whether 1 or a duplicate 2,
     * gives true.
     */
    @Override
    public boolean isExist(String bizNo, String orderId) throws DataAccessException {
        return toInt(userCannotPayOrdersMapper.getCountByBizNoAndOrderId(bizNo, orderId)) > 0;
    }

    @Override
    @Transactional(readOnly = false)
    public void saveUserCannotPayOrders(UserCannotPayOrders userCannotPayOrders) throws DataAccessException {
        userCannotPayOrdersMapper.saveUserCannotPayOrders(userCannotPayOrders);
    }


    /**
     * Turns null into 0 so the comparison above never unboxes null.
     */
    private static int toInt(Integer value) {
        return value == null ? 0 : value;
    }
}
