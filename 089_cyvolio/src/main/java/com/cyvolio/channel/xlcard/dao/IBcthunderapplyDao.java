/*
 * Declares storage access for Bcthunderapply records: lookup by numeric id or by example, insert,
 * update, delete by record or by a varargs id list, and a paged query that takes a PagedFliper and
 * returns a Sheet.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Bcthunderapply;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * 前台，迅雷币申请表DAO接口
 */
public interface IBcthunderapplyDao {

	/**
	 * 根据编号查找前台，迅雷币申请表
	 */
	public abstract Bcthunderapply getBcthunderapplyById(long id);

	/**
	 * 查找前台，迅雷币申请表
	 */
	public abstract Bcthunderapply findBcthunderapply(
			Bcthunderapply bcthunderapply);

	/**
	 * 添加前台，迅雷币申请表
	 */
	public abstract void insertBcthunderapply(Bcthunderapply bcthunderapply);

	/**
	 * 修改前台，迅雷币申请表
	 */
	public abstract void updateBcthunderapply(Bcthunderapply bcthunderapply);

	/**
	 * 根据编号删除前台，迅雷币申请表
	 */
	public abstract void deleteBcthunderapplyById(long... id);

	/**
	 * 删除前台，迅雷币申请表
	 */
	public abstract void deleteBcthunderapply(Bcthunderapply bcthunderapply);

	/**
	 * 分页查询前台，迅雷币申请表
	 */
	public abstract Sheet<Bcthunderapply> queryBcthunderapply(
			Bcthunderapply bcthunderapply, PagedFliper pageInfo);
	
	/**
	 * Returns its aggregate as a Bcthunderapply rather than a number, so callers read the totals
	 * from that object's fields.
	 */
	public Bcthunderapply queryBcthunderapplySum(Bcthunderapply bcthunderapply);
	
}
