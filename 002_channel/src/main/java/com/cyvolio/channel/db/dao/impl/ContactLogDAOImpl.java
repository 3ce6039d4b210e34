/*
 * Writes contract log rows and nothing else: saveContactLog hands the log to ContactLogMapper
 * inside a Spring transaction, so a runtime failure rolls back the insert together with any caller
 * transaction it joined.
 */
package com.cyvolio.channel.db.dao.impl;

import com.cyvolio.channel.db.dao.ContactLogDAO;
import com.cyvolio.channel.db.orm.ContactLogMapper;
import com.cyvolio.channel.db.pojo.ContactLog;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Contract log over ContactLogMapper.
 */
@Service
public class ContactLogDAOImpl implements ContactLogDAO {
    private static final Logger logger = LoggerFactory.getLogger(ContactLogDAOImpl.class);
    @Autowired
    private ContactLogMapper contactLogMapper;

    /**
     * No null check is made here; the log object reaches the mapper exactly as given.
     */
    @Override
    @Transactional(readOnly = false)
    public void saveContactLog(ContactLog log) throws DataAccessException {
        contactLogMapper.saveContactLog(log);
    }

}
