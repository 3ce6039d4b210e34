package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Copthunderstat;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

/**
 * 合作商迅雷币统计表DAO接口
 */
public interface ICopthunderstatDao {

	/**
	 * 根据编号查找合作商迅雷币统计表
	 */
	public abstract Copthunderstat getCopthunderstatById(long id);

	/**
	 * 查找合作商迅雷币统计表
	 */
	public abstract Copthunderstat findCopthunderstat(Copthunderstat copthunderstat);

	/**
	 * 添加合作商迅雷币统计表
	 */
	public abstract void insertCopthunderstat(Copthunderstat copthunderstat);

	/**
	 * 修改合作商迅雷币统计表
	 */
	public abstract void updateCopthunderstat(Copthunderstat copthunderstat);

	/**
	 * 根据编号删除合作商迅雷币统计表
	 */
	public abstract void deleteCopthunderstatById(long... id);

	/**
	 * 删除合作商迅雷币统计表
	 */
	public abstract void deleteCopthunderstat(Copthunderstat copthunderstat);

	/**
	 * 分页查询合作商迅雷币统计表
	 */
	public abstract Sheet<Copthunderstat> queryCopthunderstat(Copthunderstat copthunderstat,
			PagedFliper pageInfo);
	
	/**
	 * 汇总日统计表到月统计
	 */
	public Sheet<Copthunderstat> statCopThunder(String beginTime, String endTime );
	
	/**
	 * 汇总合作商费用月统计表
	 */
	public abstract Copthunderstat gatherCopthunderstat(String pdate);
	
	/**
	 * 合作商费用月统计表查询
	 */
	public List<Copthunderstat> getCopartnercostStatList(Copthunderstat copthunderstat);
	
	/**
	 * 按时间范围合计出合作商迅雷币余额情况
	 */
	public abstract Copthunderstat getCopthunderstatsum(String startMonth,String endMonth,String startMonth1,String endMonth1);
	
	/**
	 * 按时间段获取合作商月账单账单走势图
	 */
	public abstract Copthunderstat getCopthunderstatChart(Copthunderstat copthunderstat, PagedFliper pageInfo);
	
	/**
	 * 按时间和合作商号获取扩充迅雷率
	 * @param copthunderstat
	 * @return
	 */
	public abstract Copthunderstat getAddthunderChart(Copthunderstat copthunderstat, PagedFliper pageInfo);
		
}
