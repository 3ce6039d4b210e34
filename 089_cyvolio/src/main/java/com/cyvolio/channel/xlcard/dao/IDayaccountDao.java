package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Dayaccount;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * 幸运抽奖额日终统计 添加删除修改查询接口
 */
public interface IDayaccountDao {
	

	/**
	 * 根据主键获取
	 * @param id
	 * @return
	 */
	Dayaccount getDayaccountById(long id);

	/**
	 * 查找单个对象
	 * @param vo
	 * @return
	 */
	Dayaccount findDayaccount(Dayaccount vo);
	
	/**
	 * 插入对象
	 * @param vo
	 */
	void insertDayaccount(Dayaccount vo);
	
	/**
	 * 更新对象
	 * @param vo
	 */
	void updateDayaccount(Dayaccount vo);
	
	/**
	 * 根据主键删除
	 * @param id
	 */
	void deleteDayaccountById(long... id);
	
	/**
	 * 删除对象
	 * @param vo
	 */
	void deleteDayaccount(Dayaccount vo);
	
	/**
	 * 查询合计
	 * @param vo
	 */
	int sumDayaccount(Dayaccount vo) ;
	
	/**
	 * 分页查询
	 * @param vo
	 * @param pageInfo
	 */
	Sheet<Dayaccount> queryDayaccount(Dayaccount vo, PagedFliper pageInfo);

	

}
