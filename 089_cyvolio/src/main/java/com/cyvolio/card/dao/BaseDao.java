package com.cyvolio.card.dao;

/**
 * 自定义dao基类
 * 
 */
public abstract class BaseDao extends com.cyvolio.common.dao.BaseDao {	

}
