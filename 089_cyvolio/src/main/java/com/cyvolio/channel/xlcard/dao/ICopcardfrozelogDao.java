package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Copcardfrozelog;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * 合作商冻结记录表DAO接口
 */
public interface ICopcardfrozelogDao {

	/**
	 * 添加合作商冻结记录表
	 */
	public abstract void insertCopcardfrozelog(Copcardfrozelog copcardfrozelog);

	/**
	 * 修改合作商冻结记录表
	 */
	public abstract void updateCopcardfrozelog(Copcardfrozelog copcardfrozelog);

	/**
	 * 根据编号删除合作商冻结记录表
	 */
	public abstract void deleteCopcardfrozelog(long... id);

	/**
	 * 根据编号查找合作商冻结记录表
	 */
	public abstract Copcardfrozelog findCopcardfrozelog(long id);

	/**
	 * 分页查询合作商冻结记录表
	 */
	public abstract Sheet<Copcardfrozelog> queryCopcardfrozelog(
			Copcardfrozelog copcardfrozelog, PagedFliper pageInfo);
}
