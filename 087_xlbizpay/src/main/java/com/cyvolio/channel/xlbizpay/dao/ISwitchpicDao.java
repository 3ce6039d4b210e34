/*
 * Declares data access for Switchpic records: lookup by example or id, a paged Sheet query, and
 * insert, update and delete by object or id list.
 */
package com.cyvolio.channel.xlbizpay.dao;

import com.cyvolio.channel.xlbizpay.vo.Switchpic;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

//开关控制表
public interface ISwitchpicDao {

	public Switchpic findSwitchpic(Switchpic data);

	public Switchpic findSwitchpicById(long id);
	
	public Sheet<Switchpic> querySwitchpic(Switchpic data, PagedFliper fliper);

	public void insertSwitchpic(Switchpic data);

	public void updateSwitchpic(Switchpic data);

	public void deleteSwitchpic(Switchpic data);

	public void deleteSwitchpicByIds(long... ids);

}
