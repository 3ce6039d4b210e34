/*
 * Contract for Switchpic records: lookup by example or id, a paged query returning a Sheet,
 * insert, update, and delete by example or by ids.
 */
package com.cyvolio.channel.xlbizpay.bo;

import com.cyvolio.channel.xlbizpay.vo.Switchpic;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface ISwitchpicBo{
	
	
	public Switchpic findSwitchpic(Switchpic data);
	
	public Switchpic findSwitchpicById(long id) ;
	
	public Sheet<Switchpic> querySwitchpic(Switchpic data, PagedFliper pager);
	
	public void insertSwitchpic(Switchpic data) ;
	
	public void updateSwitchpic(Switchpic data);
	
	public void deleteSwitchpic(Switchpic data);
	
	public void deleteSwitchpicByIds(long... ids);
	
}
