/*
 * Spring service over ContactResultMapper that adds argument checks and transactions to
 * ContactResult storage. Save and update run in writable transactions, while the three lookups
 * declare none and each returns a single ContactResult. Every lookup asserts each of its String
 * arguments non-null, so a null key throws IllegalArgumentException before any query runs.
 */
package com.cyvolio.channel.db.dao.impl;

import com.cyvolio.channel.db.dao.ContactResultDAO;
import com.cyvolio.channel.db.orm.ContactResultMapper;
import com.cyvolio.channel.db.pojo.ContactResult;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;

@Service
public class ContactResultDAOImpl implements ContactResultDAO {
    private static final Logger logger = LoggerFactory.getLogger(ContactResultDAOImpl.class);
    /**
     * The field shares the mapper interface's name, and in the calls below Java resolves that name
     * to this injected field, not the type.
     */
    @Autowired
    private ContactResultMapper ContactResultMapper;

    /**
     * <pre>
     * Method 添加对象
     * </pre>
     */
    @Override
    @Transactional(readOnly = false)
    public void saveContactResult(ContactResult contactResult) throws DataAccessException {
        ContactResultMapper.saveContactResult(contactResult);
    }

    /**
     * The null check must come first because the log line dereferences the object.
     */
    @Override
    @Transactional(readOnly = false)
    public void updateContactResult(ContactResult contactResult) throws DataAccessException {
        Assert.notNull(contactResult);
        logger.debug("updateContactResult...xunleiPayId:{}", contactResult.getXunleiId());
        ContactResultMapper.updateContactResult(contactResult);
    }

    @Override
    public ContactResult getContactResultbySignNo(String xunleiId, String signNo) throws DataAccessException {
        Assert.notNull(xunleiId);
        Assert.notNull(signNo);

        return ContactResultMapper.getContactResultbySignNo(xunleiId, signNo);
    }

    /**
     * All four arguments are Strings and are forwarded in the mapper's order, so swapping two
     * would still compile.
     */
    @Override
    public ContactResult getTheContactResult(String xunleiId, String payType, String contactType, String status) {
        Assert.notNull(xunleiId);
        Assert.notNull(payType);
        Assert.notNull(contactType);
        Assert.notNull(status);

        return ContactResultMapper.getTheContactResult(xunleiId, payType, contactType, status);
    }

    @Override
    public ContactResult getContactResultByXunleiIdAndPayType(String xunleiId, String payType) throws DataAccessException {
        Assert.notNull(xunleiId);
        Assert.notNull(payType);

        return ContactResultMapper.getContactResultByXunleiIdAndPayType(xunleiId, payType);
    }

}
