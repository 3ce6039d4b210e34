/*
 * Empty abstract layer over the common BaseDao, extended by this package's DAOs.
 */
package com.cyvolio.channel.xlcard.dao;

public abstract class BaseDao extends com.cyvolio.common.dao.BaseDao {
	

}
