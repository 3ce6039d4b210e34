/*
 * Spring service that passes each ConfigInfo operation straight to the injected ConfigInfoMapper.
 * Save, update and delete run in writable transactions, and because DataAccessException is
 * unchecked it rolls such a write back. Lookup and delete reject a null argument with
 * IllegalArgumentException, while save and update forward it without a check.
 */
package com.cyvolio.channel.db.dao.impl;

import com.cyvolio.channel.db.dao.ConfigInfoDAO;
import com.cyvolio.channel.db.orm.ConfigInfoMapper;
import com.cyvolio.channel.db.pojo.ConfigInfo;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;

@Service
public class ConfigInfoDAOImpl implements ConfigInfoDAO {
    private static final Logger logger = LoggerFactory.getLogger(ConfigInfoDAOImpl.class);
    @Autowired
    private ConfigInfoMapper configInfoMapper;

    @Override
    @Transactional(readOnly = false)
    public void saveConfigInfo(ConfigInfo configInfo) throws DataAccessException {
        configInfoMapper.saveConfigInfo(configInfo);
    }

    @Override
    @Transactional(readOnly = false)
    public void updateConfigInfo(ConfigInfo configInfo) throws DataAccessException {
        configInfoMapper.updateConfigInfo(configInfo);
    }

    /**
     * No transaction is declared here, and the list comes back exactly as the mapper returns it.
     */
    @Override
    public List<ConfigInfo> getConfigInfo(ConfigInfo configInfo) throws DataAccessException {
        Assert.notNull(configInfo);

        return configInfoMapper.getConfigInfo(configInfo);
    }

    @Override
    @Transactional(readOnly = false)
    public void deleteConfigInfo(ConfigInfo configInfo) throws DataAccessException {
        Assert.notNull(configInfo);
        // The debug line runs only after the null check has passed.
        logger.debug("deleteConfigInfo");
        configInfoMapper.deleteConfigInfo(configInfo);
    }
}
