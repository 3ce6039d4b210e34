/*
 * Stores, changes and fetches cancelled auto-pay records by passing each call unchanged to
 * ChannelAutoPayQuitMapper. Save and update each open a Spring transaction, or join the caller's,
 * so a failed write rolls back with the caller's other work. The lookup has no transaction of its
 * own.
 */
package com.cyvolio.channel.db.dao.impl;

import com.cyvolio.channel.db.dao.ChannelAutoPayQuitDAO;
import com.cyvolio.channel.db.orm.ChannelAutoPayQuitMapper;
import com.cyvolio.channel.db.pojo.ChannelAutoPayQuit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Cancelled auto-pay contracts over ChannelAutoPayQuitMapper (quitId = xunleiPayId).
 */
@Service
public class ChannelAutoPayQuitDAOImpl implements ChannelAutoPayQuitDAO {
    private static final Logger logger = LoggerFactory.getLogger(ChannelAutoPayQuitDAOImpl.class);
    @Autowired
    private ChannelAutoPayQuitMapper channelAutoPayQuitMapper;

    @Override
    @Transactional(readOnly = false)
    public void saveChannelAutoPayQuit(ChannelAutoPayQuit quit) throws DataAccessException {
        channelAutoPayQuitMapper.saveChannelAutoPayQuit(quit);
    }

    /**
     * The whole quit object goes to the mapper, so which columns change and which key selects the
     * row are decided there, not here.
     */
    @Override
    @Transactional(readOnly = false)
    public void updateChannelAutoPayQuit(ChannelAutoPayQuit quit) throws DataAccessException {
        channelAutoPayQuitMapper.updateChannelAutoPayQuit(quit);
    }

    @Override
    public ChannelAutoPayQuit getChannelAutoPayQuit(String quitId) throws DataAccessException {
        return channelAutoPayQuitMapper.getChannelAutoPayQuit(quitId);
    }

}
