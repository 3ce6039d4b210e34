/*
 * Contract for Adinfo business operations: lookup by example or by id, a paged query returning a
 * Sheet, insert, update, and delete either by example or by a list of ids.
 */
package com.cyvolio.channel.xlbizpay.bo;

import com.cyvolio.channel.xlbizpay.vo.Adinfo;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IAdinfoBo{
	
	public Adinfo findAdinfo(Adinfo data);
	
	public Adinfo findAdinfoById(long id) ;
	
	public Sheet<Adinfo> queryAdinfo(Adinfo data, PagedFliper pager);
	
	public void insertAdinfo(Adinfo data) ;
	
	public void updateAdinfo(Adinfo data);
	
	public void deleteAdinfo(Adinfo data);
	
	public void deleteAdinfoByIds(long... ids);
	
}
