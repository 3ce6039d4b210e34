/*
 * Persists auto-pay charge results and looks one up through ChannelAutoPayResultMapper, adding
 * only transaction boundaries. Save and update run in a Spring write transaction, joining one the
 * caller holds; the read runs without one.
 */
package com.cyvolio.channel.db.dao.impl;

import com.cyvolio.channel.db.dao.ChannelAutoPayResultDAO;
import com.cyvolio.channel.db.orm.ChannelAutoPayResultMapper;
import com.cyvolio.channel.db.pojo.ChannelAutoPayResult;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Auto-pay charges over ChannelAutoPayResultMapper; looked up by xunleiId and xunleiPayId.
 */
@Service
public class ChannelAutoPayResultDAOImpl implements ChannelAutoPayResultDAO {
    private static final Logger logger = LoggerFactory.getLogger(ChannelAutoPayResultDAOImpl.class);
    @Autowired
    private ChannelAutoPayResultMapper channelAutoPayResultMapper;

    @Override
    @Transactional(readOnly = false)
    public void saveChannelAutoPayResult(ChannelAutoPayResult result) throws DataAccessException {
        channelAutoPayResultMapper.saveChannelAutoPayResult(result);
    }

    @Override
    @Transactional(readOnly = false)
    public void updateChannelAutoPayResult(ChannelAutoPayResult result) throws DataAccessException {
        channelAutoPayResultMapper.updateChannelAutoPayResult(result);
    }

    /**
     * The keys are forwarded as bizNo then signNo. Both are String, so swapping them at a call
     * site still compiles but asks the mapper for a different pair.
     */
    @Override
    public ChannelAutoPayResult getChannelAutoPayResult(String bizNo, String signNo) throws DataAccessException {
        return channelAutoPayResultMapper.getChannelAutoPayResult(bizNo, signNo);
    }

}
