/*
 * Declares the single insert that UserDAOImpl forwards each User to.
 */
package com.cyvolio.channel.db.orm;

import com.cyvolio.channel.db.pojo.User;

public interface UserMapper {
    public void saveUser(User user);
}
