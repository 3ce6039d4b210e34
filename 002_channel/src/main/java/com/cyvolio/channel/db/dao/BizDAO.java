/*
 * Stores business entries and reads them back either singly by id or all at once as a list.
 */
package com.cyvolio.channel.db.dao;

import com.cyvolio.channel.db.pojo.Biz;

import java.util.List;

import org.springframework.dao.DataAccessException;

public interface BizDAO {

	// 查询所有的业务
	List<Biz> listAllBizs() throws DataAccessException;

	// 保存业务
	void saveBiz(Biz biz) throws DataAccessException;

	// 查询业务
	Biz getBiz(String bizId) throws DataAccessException;

}
