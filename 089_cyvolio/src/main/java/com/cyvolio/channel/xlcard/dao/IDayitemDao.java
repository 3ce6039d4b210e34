package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Dayitem;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * 每日充值余额取汇总数据数据 添加删除修改查询接口
 */
public interface IDayitemDao {
	

	/**
	 * 根据主键获取
	 * @param id
	 * @return
	 */
	Dayitem getDayitemById(long id);

	/**
	 * 查找单个对象
	 * @param vo
	 * @return
	 */
	Dayitem findDayitem(Dayitem vo);
	
	/**
	 * 插入对象
	 * @param vo
	 */
	void insertDayitem(Dayitem vo);
	
	/**
	 * 更新对象
	 * @param vo
	 */
	void updateDayitem(Dayitem vo);
	
	/**
	 * 根据主键删除
	 * @param id
	 */
	void deleteDayitemById(long... id);
	
	/**
	 * 删除对象
	 * @param vo
	 */
	void deleteDayitem(Dayitem vo);
	
	/**
	 * 分页查询
	 * @param vo
	 * @param pageInfo
	 */
	Sheet<Dayitem> queryDayitem(Dayitem vo, PagedFliper pageInfo);
	
	/**
	 * 查询合计
	 */
	double sumDayitem(Dayitem vo) ;
}
