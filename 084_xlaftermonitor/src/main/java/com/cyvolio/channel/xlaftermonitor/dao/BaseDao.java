/*
 * Gives this module's DAOs a common base over com.cyvolio.common.dao.BaseDao.
 */
package com.cyvolio.channel.xlaftermonitor.dao;

public abstract class BaseDao extends com.cyvolio.common.dao.BaseDao {
	
}
