/*
 * Channel-local abstract DAO base that adds nothing to the shared common BaseDao it extends.
 */
package com.cyvolio.channel.xlthundercore.dao;

abstract public class BaseDao extends com.cyvolio.common.dao.BaseDao {
	
}
