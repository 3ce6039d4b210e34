/*
 * Defines persistence for Accountitem records: lookup by seqid or by example, insert, update,
 * deletion by seqids or by object, and a paged query returning a Sheet. It also declares several
 * list queries and a double-valued sum, each taking an Accountitem whose fields serve as filters.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Accountitem;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public interface IAccountitemDao {

	public Accountitem getAccountitemById(long seqid);

	public Accountitem findAccountitem(Accountitem data);
	
	public void insertAccountitem(Accountitem data);
	
	public void updateAccountitem(Accountitem data);
	
	public void deleteAccountitemById(long... seqids);

	public void deleteAccountitem(Accountitem data);
	
	public Sheet<Accountitem> queryAccountitem(Accountitem data,
			PagedFliper fliper);
	
	public List<Accountitem> getAccountitemSumList(Accountitem data); 

	public List<Accountitem> getRechargePaihangbangList(Accountitem idata);
	
	public double getAccountitemSum(Accountitem idata);
	
	public List<Accountitem> getCopartnerStatList(Accountitem idata);
	
	public List<Accountitem> getCopartnerStatNewList(Accountitem idata);
}
