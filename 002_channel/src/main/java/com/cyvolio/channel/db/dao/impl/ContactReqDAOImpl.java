/*
 * Saves, updates and reads contract requests through ContactReqMapper. Writes run in a Spring
 * transaction; the two reads do not. One read goes by a single request id, the other by the pair
 * of business id and signing number, so a request can be found from either side.
 */
package com.cyvolio.channel.db.dao.impl;

import com.cyvolio.channel.db.dao.ContactReqDAO;
import com.cyvolio.channel.db.orm.ContactReqMapper;
import com.cyvolio.channel.db.pojo.ContactReq;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Contract requests over ContactReqMapper (reqId = xunleiId).
 */
@Service
public class ContactReqDAOImpl implements ContactReqDAO {
    private static final Logger logger = LoggerFactory.getLogger(ContactReqDAOImpl.class);
    @Autowired
    private ContactReqMapper contactReqMapper;

    @Override
    @Transactional(readOnly = false)
    public void saveContactReq(ContactReq req) throws DataAccessException {
        contactReqMapper.saveContactReq(req);
    }

    @Override
    @Transactional(readOnly = false)
    public void updateContactReq(ContactReq req) throws DataAccessException {
        contactReqMapper.updateContactReq(req);
    }

    @Override
    public ContactReq getContactReq(String reqId) throws DataAccessException {
        return contactReqMapper.getContactReq(reqId);
    }

    /**
     * Argument order is bizId then signNo, passed to the mapper unchanged; neither is trimmed or
     * checked for null here.
     */
    @Override
    public ContactReq getContactReqbySignNo(String bizId, String signNo) throws DataAccessException {
        return contactReqMapper.getContactReqbySignNo(bizId, signNo);
    }

}
