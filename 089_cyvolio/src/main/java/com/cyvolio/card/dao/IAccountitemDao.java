/*
 * Declares data access for Accountitem records: lookup by id or by an example object, insert,
 * update, delete by ids or by object, and a paged query taking a PagedFliper and returning a
 * Sheet. It adds several list reads and a double sum, each taking an Accountitem as its filter.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Accountitem;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public interface IAccountitemDao {

	public Accountitem getAccountitemById(long id);

	public Accountitem findAccountitem(Accountitem accountitem);

	public void insertAccountitem(Accountitem accountitem);

	public void updateAccountitem(Accountitem accountitem);

	public void deleteAccountitemById(long... id);

	public void deleteAccountitem(Accountitem accountitem);

	public Sheet<Accountitem> queryAccountitem(Accountitem idata, PagedFliper fliper);
	
	public List<Accountitem> getAccountitemSumList(Accountitem accountitem);
	
	public List<Accountitem> getRechargePaihangbangList(Accountitem accountitem);
	
	public double getAccountitemSum(Accountitem accountitem);
	
	public List<Accountitem> getCopartnerStatList(Accountitem item);
	
	public List<Accountitem> getCopartnerStatNewList(Accountitem item);
}
