/*
 * Declares the standard operations for Copthunderstat values plus several statistics calls that
 * take dates and times as strings. The signatures do not fix a date format, so callers and
 * implementations must agree on one.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Copthunderstat;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public interface ICopthunderstatDao {
	public Copthunderstat getCopthunderstatById(long id);

	public Copthunderstat findCopthunderstat(Copthunderstat copthunderstat);

	public void insertCopthunderstat(Copthunderstat copthunderstat);

	public void updateCopthunderstat(Copthunderstat copthunderstat);

	public void deleteCopthunderstatById(long... ids);

	public void deleteCopthunderstat(Copthunderstat copthunderstat);

	public Sheet<Copthunderstat> queryCopthunderstat(Copthunderstat copthunderstat, PagedFliper pager);

	/**
	 * Returns a Sheet without taking a PagedFliper, unlike queryCopthunderstat.
	 */
	public Sheet<Copthunderstat> statCopThunder(String beginDate, String endDate);

	public Copthunderstat gatherCopthunderstat(String beginDate);

	/**
	 * Takes an example object and returns a plain List with no paging.
	 */
	public List<Copthunderstat> getCopartnercostStatList(Copthunderstat copthunderstat);

	/**
	 * Takes dates and times as four separate strings and returns one Copthunderstat rather than a
	 * list.
	 */
	public Copthunderstat getCopthunderstatsum(String beginDate, String endDate, String beginTime, String endTime);

	/**
	 * Returns a single Copthunderstat even though it takes a pager, as does getAddthunderChart
	 * below.
	 */
	public Copthunderstat getCopthunderstatChart(Copthunderstat c, PagedFliper pager);

	public Copthunderstat getAddthunderChart(Copthunderstat c, PagedFliper pager);
}
