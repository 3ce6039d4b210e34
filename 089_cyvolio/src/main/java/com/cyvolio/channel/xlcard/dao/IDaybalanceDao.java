package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Daybalance;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * 每日充值余额 导入回盘 添加删除修改查询接口
 */
public interface IDaybalanceDao {

	/**
	 * 根据主键获取
	 * 
	 * @param id
	 * @return
	 */
	Daybalance getDaybalanceById(long id);

	/**
	 * 查找单个对象
	 * 
	 * @param vo
	 * @return
	 */
	Daybalance findDaybalance(Daybalance vo);

	/**
	 * 插入对象
	 * 
	 * @param vo
	 */
	void insertDaybalance(Daybalance vo);

	/**
	 * 更新对象
	 * 
	 * @param vo
	 */
	void updateDaybalance(Daybalance vo);

	/**
	 * 根据主键删除
	 * 
	 * @param id
	 */
	void deleteDaybalanceById(long... id);

	/**
	 * 删除对象
	 * 
	 * @param vo
	 */
	void deleteDaybalance(Daybalance vo);

	/**
	 * 分页查询
	 * 
	 * @param vo
	 * @param pageInfo
	 */
	Sheet<Daybalance> queryDaybalance(Daybalance vo, PagedFliper pageInfo);

}
