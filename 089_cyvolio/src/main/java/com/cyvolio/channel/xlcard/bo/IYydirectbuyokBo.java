/*
 * Declares business operations on Yydirectbuyok records: id and template lookups, insert, update,
 * deletion by ids or template, paged querying, list lookups by order id or external order id, and
 * a list filtered by a template.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.vo.Yydirectbuyok;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public interface IYydirectbuyokBo {

	public Yydirectbuyok getYydirectbuyokById(long seqid);

	public Yydirectbuyok findYydirectbuyok(Yydirectbuyok data);

	public void insertYydirectbuyok(Yydirectbuyok data);

	public void updateYydirectbuyok(Yydirectbuyok data);

	public void deleteYydirectbuyokById(long... seqids);

	public void deleteYydirectbuyok(Yydirectbuyok template);

	public Sheet<Yydirectbuyok> queryYydirectbuyok(Yydirectbuyok data,
			PagedFliper pagedFliper);

	/**
	 * Has no public modifier, but interface methods are implicitly public, so it is callable like
	 * the rest.
	 */
	List<Yydirectbuyok> getYydirectbuyokByExtOrderId(String extorderid);

	public List<Yydirectbuyok> getYYdirectbuyokByOrderId(String orderid);
	
	public List<Yydirectbuyok> getYydirectbuyokStatList(Yydirectbuyok data);
}
