/*
 * Spring service whose one operation stores a User through the injected UserMapper inside a
 * writable transaction, after rejecting a null user with IllegalArgumentException.
 */
package com.cyvolio.channel.db.dao.impl;

import com.cyvolio.channel.db.dao.UserDAO;
import com.cyvolio.channel.db.orm.UserMapper;
import com.cyvolio.channel.db.pojo.User;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;

@Service
public class UserDAOImpl implements UserDAO {
    /**
     * Spring injects this field, and the service cannot save until that wiring has set it.
     */
    @Autowired
    private UserMapper userMapper;

    /**
     * <pre>
     * Method 添加对象
     * </pre>
     */
    @Override
    @Transactional(readOnly = false)
    public void saveUser(User user) throws DataAccessException {
        Assert.notNull(user);

        userMapper.saveUser(user);
    }
}
