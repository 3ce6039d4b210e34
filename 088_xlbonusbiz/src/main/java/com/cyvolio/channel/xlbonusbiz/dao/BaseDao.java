/*
 * Gives this module's data-access classes a shared base over the common DAO.
 */
package com.cyvolio.channel.xlbonusbiz.dao;

public abstract class BaseDao extends com.cyvolio.common.dao.BaseDao {
}
