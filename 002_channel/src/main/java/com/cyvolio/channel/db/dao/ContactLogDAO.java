package com.cyvolio.channel.db.dao;

import com.cyvolio.channel.db.pojo.ContactLog;

import org.springframework.dao.DataAccessException;

/**
 * 签约日志
 */
public interface ContactLogDAO {

	// 保存签约日志
	void saveContactLog(ContactLog log) throws DataAccessException;
}
