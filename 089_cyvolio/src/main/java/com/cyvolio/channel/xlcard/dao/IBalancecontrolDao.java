package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Balancecontrol;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * 余额控制表DAO接口
 */
public interface IBalancecontrolDao {

	/**
	 * 根据编号查找余额控制表
	 */
	public abstract Balancecontrol getBalancecontrolById(long id);

	/**
	 * 查找余额控制表
	 */
	public abstract Balancecontrol findBalancecontrol(Balancecontrol balancecontrol);

	/**
	 * 添加余额控制表
	 */
	public abstract void insertBalancecontrol(Balancecontrol balancecontrol);

	/**
	 * 修改余额控制表
	 */
	public abstract void updateBalancecontrol(Balancecontrol balancecontrol);

	/**
	 * 根据编号删除余额控制表
	 */
	public abstract void deleteBalancecontrolById(long... id);

	/**
	 * 删除余额控制表
	 */
	public abstract void deleteBalancecontrol(Balancecontrol balancecontrol);

	/**
	 * 分页查询余额控制表
	 */
	public abstract Sheet<Balancecontrol> queryBalancecontrol(
			Balancecontrol balancecontrol, PagedFliper pageInfo);
}
