/*
 * Contract for the Accountitem business layer, which covers the usual lookup, insert, update,
 * delete and paged query operations, plus several aggregate and ranking list queries driven by an
 * example bean.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.vo.Accountitem;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public interface IAccountitemBo
{
	Accountitem getAccountitemById(long id);
	Accountitem findAccountitem (Accountitem accountitem);
	void insertAccountitem(Accountitem accountitem);
	void updateAccountitem (Accountitem accountitem);
	void deleteAccountitemById (long... seqids);
	void deleteAccountitem (Accountitem accountitem);
	Sheet<Accountitem> queryAccountitem(Accountitem idata, PagedFliper fliper);
	List<Accountitem> getAccountitemSumList(Accountitem idata);
	List<Accountitem> getRechargePaihangbangList(Accountitem idata);
	/**
	 * Returns a single double sum for the records matching the example bean; the list variants
	 * above return rows instead.
	 */
	double getAccountitemSum(Accountitem idata);
	List<Accountitem> getCopartnerStatList(Accountitem idata);
	List<Accountitem> getCopartnerStatNewList(Accountitem idata);
	
}
