/*
 * Declares the persistence operations for Yydirectbuyok records: lookup by sequence id, by example
 * object, by external or internal order id, insert, update and delete, a paged query returning a
 * Sheet, and a statistics list driven by a filter object.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Yydirectbuyok;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public interface IYydirectbuyokDao {
	
	public Yydirectbuyok getYydirectbuyokById(long seqid);
	
	public Yydirectbuyok findYydirectbuyok(Yydirectbuyok data);
	
	public void insertYydirectbuyok(Yydirectbuyok data);
	
	public void updateYydirectbuyok(Yydirectbuyok data);
	
	/**
	 * The varargs form lets a single call delete several seqids.
	 */
	public void deleteYydirectbuyokById(long... id);
	
	public void deleteYydirectbuyok(Yydirectbuyok data);

	public Sheet<Yydirectbuyok> queryYydirectbuyok(Yydirectbuyok data,PagedFliper pagedFliper);
	
	public List<Yydirectbuyok> getYydirectbuyokByExtOrderId(String extorderid);
	public List<Yydirectbuyok> getYydirectbuyokOrderId(String orderid);
	
	public List<Yydirectbuyok> getYydirectbuyokStatList(Yydirectbuyok data);
}
