package com.cyvolio.channel.xlpay.dao;

import com.cyvolio.channel.xlpay.vo.Gamepay;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * 游戏购买流水。用于记录所有提交过来的订单，但不一定有发货。
 * 
 */
public interface IGamepayDao {
	
	/**
	 * 根据ID查找单个对象
	 */
	Gamepay getGamepayById(long seqid);
	
	/**
	 * 根据条件查找单个对象
	 */
	Gamepay findGamepay(Gamepay data);

	/**
	 * 插入信息
	 */
	void insertGamepay(Gamepay data);

	/**
	 * 修改信息
	 */
	void updateGamepay(Gamepay data);

	/**
	 * 删除单个信息
	 */
	void deleteGamepayById(long... seqid);
	
	/**
	 * 删除信息
	 */
	void deleteGamepay(Gamepay data);
	
	/**
	 * 分页查询
	 */
	Sheet<Gamepay> queryGamepay(Gamepay data, PagedFliper fliper);
}
