/*
 * An empty abstract subtype that inherits every BaseDao helper.
 */
package com.cyvolio.common.dao;

public abstract class JdbcBaseDao extends BaseDao {
}
