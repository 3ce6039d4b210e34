/*
 * Declares Copthunderstat operations: insert, update, a paged query, date-range statistics,
 * single-date gathering, and list and chart builders. Dates pass as Strings, and the chart methods
 * take a Copthunderstat with a PagedFliper and return a Copthunderstat.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.vo.Copthunderstat;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public interface ICopthunderstatBo {

	public void insertCopthunderstat(Copthunderstat copthunderstat);

	public void updateCopthunderstat(Copthunderstat copthunderstat);
	
	/**
	 * The second parameter has the type PagedFliper, like the paged queries in the other
	 * interfaces.
	 */
	public Sheet<Copthunderstat> queryCopthunderstat(Copthunderstat s, PagedFliper pageFliper);

	/**
	 * 按例逗进行合计
	 * @param startdate
	 * @param enddate
	 */
	Sheet<Copthunderstat> statCopThunder(String startdate, String enddate);

	/**
	 * 指定日期按家合计	
	 * @param date YYYYMMdd
	 */
	public Copthunderstat gatherCopthunderstat(String date);
	
	/**
	 * 加逗宝统计
	 */
	public List<Copthunderstat> getCopartnercostStatList(Copthunderstat t);
	
	
	/**
	 * 图表统计数据
	 * @param startdate
	 * @param enddate
	 * @param copartnerId
	 * @param bizChannel
	 */
	Copthunderstat getCopthunderstatsum(String startdate, String enddate,
			String copartnerId, String bizChannel) ;
	
	
	/**
	 * 客户消费
	 */
	public Copthunderstat getCopthunderstatChart(Copthunderstat t,PagedFliper p);
	
	/**
	 * 加逗宝
	 */
	public Copthunderstat getAddthunderChart(Copthunderstat t,PagedFliper p);

	/**
	 * Returns a single Copthunderstat for a Copthunderstat argument.
	 */
	public Copthunderstat findCopthunderstat(Copthunderstat t);

}
