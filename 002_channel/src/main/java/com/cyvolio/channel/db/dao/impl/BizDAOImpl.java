/*
 * Reads and writes business rows by handing each call straight to the injected BizMapper. Only
 * saveBiz runs inside a Spring write transaction; the two reads run in whatever transaction the
 * caller already holds, if any.
 */
package com.cyvolio.channel.db.dao.impl;

import com.cyvolio.channel.db.dao.BizDAO;
import com.cyvolio.channel.db.orm.BizMapper;
import com.cyvolio.channel.db.pojo.Biz;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Businesses over BizMapper.
 */
@Service
public class BizDAOImpl implements BizDAO {
    private static final Logger logger = LoggerFactory.getLogger(BizDAOImpl.class);
    @Autowired
    private BizMapper bizMapper;

    @Override
    public List<Biz> listAllBizs() throws DataAccessException {
        return bizMapper.listAllBizs();
    }

    /**
     * A runtime exception from the mapper, such as DataAccessException, rolls this transaction
     * back under Spring's default rollback rule.
     */
    @Override
    @Transactional(readOnly = false)
    public void saveBiz(Biz biz) throws DataAccessException {
        bizMapper.saveBiz(biz);
    }

    @Override
    public Biz getBiz(String bizId) throws DataAccessException {
        return bizMapper.getBiz(bizId);
    }

}
