/*
 * Declares data access for Gamepayok rows: id and example lookups, insert, update, deletes and a
 * paged Sheet query. It also declares a totals query that returns the sums in a single Gamepayok
 * and a count by remark.
 */
package com.cyvolio.channel.xlpay.dao;

import com.cyvolio.channel.xlpay.vo.Gamepayok;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * 游戏币购买后,发货流水表.
 */
public interface IGamepayokDao {
	

	/**
	 * 根据ID查找单个对象
	 */
	Gamepayok getGamepayokById(long seqid);
	
	/**
	 * 根据条件查找单个对象
	 */
	Gamepayok findGamepayok(Gamepayok data);

	/**
	 * 插入信息
	 */
	void insertGamepayok(Gamepayok data);

	/**
	 * 修改信息
	 */
	void updateGamepayok(Gamepayok data);

	/**
	 * 删除单个信息
	 */
	void deleteGamepayokById(long... seqid);
	
	/**
	 * 删除信息
	 */
	void deleteGamepayok(Gamepayok data);
	
	/**
	 * 分页查询
	 */
	Sheet<Gamepayok> queryGamepayok(Gamepayok data, PagedFliper fliper);
	
	/**
	 * 游戏币充值统计查询
	 */
	Gamepayok queryGamepayokSum(Gamepayok data);

	/**
	 * Returns how many rows carry exactly the given remark. The implementation escapes the remark
	 * and compares it as a quoted string.
	 */
	int countGamepayokByRemark(String remark);
	
}
