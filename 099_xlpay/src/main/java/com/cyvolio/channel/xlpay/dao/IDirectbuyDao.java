package com.cyvolio.channel.xlpay.dao;

import com.cyvolio.channel.xlpay.vo.Directbuy;
import com.cyvolio.channel.xlpay.vo.GoodsExchange;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * U点直充订单表
 */
public interface IDirectbuyDao {
	
	/**
	 * 根据ID查找单个对象
	 */
	Directbuy getDirectbuyById(long seqid);
	
	/**
	 * 根据条件查找单个对象
	 */
	Directbuy findDirectbuy(Directbuy data);

	/**
	 * 插入信息
	 */
	void insertDirectbuy(Directbuy data);

	/**
	 * 修改信息
	 */
	void updateDirectbuy(Directbuy data);

	/**
	 * 删除单个信息
	 */
	void deleteDirectbuyById(long... seqid);
	
	/**
	 * 删除信息
	 */
	void deleteDirectbuy(Directbuy data);
	
	/**
	 * 分页查询
	 */
	Sheet<Directbuy> queryDirectbuy(Directbuy data, PagedFliper fliper);
	
	/**
	 * 分页查询
	 */
	Sheet<GoodsExchange> queryAllgoodsExchange(Directbuy data, PagedFliper fliper);
	
	/**
	 * 日结 删除
	 */
	void dayendDeleteDirectbuy(Directbuy data);
}
