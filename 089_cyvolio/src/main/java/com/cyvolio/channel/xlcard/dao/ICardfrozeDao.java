package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Cardfroze;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * 冻结的会卡信息DAO接口
 */
public interface ICardfrozeDao {

	/**
	 * 添加冻结的会卡信息
	 */
	public abstract void insertCardfroze(Cardfroze cardfroze);

	/**
	 * 修改冻结的会卡信息
	 */
	public abstract void updateCardfroze(Cardfroze cardfroze);

	/**
	 * 根据编号删除冻结的会卡信息
	 */
	public abstract void deleteCardfroze(long... id);

	/**
	 * 根据编号查找冻结的会卡信息
	 */
	public abstract Cardfroze findCardfroze(long id);

	/**
	 * 分页查询冻结的会卡信息
	 */
	public abstract Sheet<Cardfroze> queryCardfroze(Cardfroze cardfroze,
			PagedFliper pageInfo);
	
	/**
	 * 查找冻结的会卡信息
	 */
	public abstract Cardfroze findCardfroze(Cardfroze cardfroze);

	/**
	 * 根据编号获取冻结的会卡信息
	 */
	public abstract Cardfroze getCardfrozeById(long id);
}
