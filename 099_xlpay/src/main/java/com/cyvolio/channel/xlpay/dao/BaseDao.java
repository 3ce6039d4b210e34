/*
 * Package-level base that adds nothing to the common BaseDao.
 */
package com.cyvolio.channel.xlpay.dao;

public abstract class BaseDao extends com.cyvolio.common.dao.BaseDao {
	
}
