/*
 * Tracks custom orders by payment id. The listing of waiting ids and both status changes pair a
 * status constant with Constants.CUSTOM_ORDER_TYPE_REPAIR. The listing returns ids in the wait
 * status, and the two outcome methods send an id to the mapper with the success or fail status.
 * Only the save and the two status changes run in a Spring write transaction.
 */
package com.cyvolio.channel.db.dao.impl;

import com.cyvolio.channel.db.common.Constants;
import com.cyvolio.channel.db.dao.CustomOrderDAO;
import com.cyvolio.channel.db.orm.CustomOrderMapper;
import com.cyvolio.channel.db.pojo.CustomOrder;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Custom orders over CustomOrderMapper; the waiting ones are the repair orders (type R).
 */
@Service
public class CustomOrderDAOImpl implements CustomOrderDAO {
    private static final Logger logger = LoggerFactory.getLogger(CustomOrderDAOImpl.class);
    @Autowired
    private CustomOrderMapper customOrderMapper;

    @Override
    public CustomOrder getCustomOrder(String xunleiPayId) {
        return customOrderMapper.getCustomOrder(xunleiPayId);
    }

    @Override
    @Transactional(readOnly = false)
    public void saveCustomOrder(CustomOrder customOrder) {
        customOrderMapper.saveCustomOrder(customOrder);
    }

    /**
     * Only ids are returned, not rows; use getCustomOrder to fetch a full record.
     */
    @Override
    public List<String> listWaitedXunleiPayId() {
        return customOrderMapper.getXunleiPayIdByTypeAndStatus(Constants.CUSTOM_ORDER_TYPE_REPAIR, Constants.CUSTOM_ORDER_STATUS_WAIT);
    }

    @Override
    @Transactional(readOnly = false)
    public void customOrderSuccess(String xunleiPayId) {
        customOrderMapper.updateCustomOrderStatus(xunleiPayId, Constants.CUSTOM_ORDER_STATUS_SUCCESS, Constants.CUSTOM_ORDER_TYPE_REPAIR);
    }

    /**
     * failReason is only written to the warning log; the mapper receives the id, the fail status
     * and the type, so this call does not store the reason.
     */
    @Override
    @Transactional(readOnly = false)
    public void customOrderfailed(String xunleiPayId, String failReason) {
        logger.warn("customOrderfailed...xunleiPayId:{},reason:{}", xunleiPayId, failReason);
        customOrderMapper.updateCustomOrderStatus(xunleiPayId, Constants.CUSTOM_ORDER_STATUS_FAIL, Constants.CUSTOM_ORDER_TYPE_REPAIR);
    }

}
