/*
 * Declares the Copthunderstat operations: insert, update, lookup and a paged query, plus
 * statistics keyed by date strings, a cost list, a summary, and two chart methods that take a
 * PagedFliper. No delete is declared.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.vo.Copthunderstat;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public interface ICopthunderstatBo {

	void insertCopthunderstat(Copthunderstat entity);

	void updateCopthunderstat(Copthunderstat entity);

	Sheet<Copthunderstat> queryCopthunderstat(Copthunderstat param, PagedFliper pagedFliper);

	/**
	 * Takes the date range as two strings with no paging argument, unlike queryCopthunderstat.
	 */
	Sheet<Copthunderstat> statCopThunder(String beginDate, String endDate);

	Copthunderstat gatherCopthunderstat(String date);

	List<Copthunderstat> getCopartnercostStatList(Copthunderstat copthunderstat);

	/**
	 * Takes a date range, a copartnerId and a channelNo, all as strings, and returns a single
	 * Copthunderstat.
	 */
	Copthunderstat getCopthunderstatsum(String beginDate, String endDate,String copartnerId, String channelNo);
	
	Copthunderstat getCopthunderstatChart(Copthunderstat copthunderstat,PagedFliper pagedFliper);
	
	Copthunderstat getAddthunderChart(Copthunderstat copthunderstat,PagedFliper pagedFliper);

	Copthunderstat findCopthunderstat(Copthunderstat copthunderstat);
}
