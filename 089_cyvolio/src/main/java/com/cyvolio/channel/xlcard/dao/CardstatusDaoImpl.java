/*
 * Card status data access that adds no members of its own to BaseDao.
 */
package com.cyvolio.channel.xlcard.dao;

public class CardstatusDaoImpl extends BaseDao implements ICardstatusDao {
	
}
