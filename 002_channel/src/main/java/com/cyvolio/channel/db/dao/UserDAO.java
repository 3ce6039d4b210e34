/*
 * Declares only the insertion of a user, with no lookup or update.
 */
package com.cyvolio.channel.db.dao;

import com.cyvolio.channel.db.pojo.User;

import org.springframework.dao.DataAccessException;

public interface UserDAO {

	// 添加用户
	public void saveUser(User user) throws DataAccessException;

}
