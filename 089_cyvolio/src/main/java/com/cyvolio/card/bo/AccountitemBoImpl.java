/*
 * Account item operations are passed unchanged to the IAccountitemDao held in one field, with no
 * checks, conversion or caching here. Every method reaches the DAO through getAccountitemDao, so
 * setAccountitemDao must be called first. A subclass that overrides the getter redirects every
 * call.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.dao.IAccountitemDao;
import com.cyvolio.card.vo.Accountitem;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

/**
* @see com.cyvolio.card.bo.IAccountitemBo
*/
public class AccountitemBoImpl extends BaseBo implements IAccountitemBo {
	
	/**
	 * Stays null until the setter is called, so any business call made before that throws
	 * NullPointerException on the getter's result.
	 */
	private IAccountitemDao accountitemDao;
	
	/**
	 * The varargs ids reach the DAO as one array, so a call with no ids passes an empty array, not
	 * null.
	 */
	public void deleteAccountitemById(long ...seqids) {
		getAccountitemDao().deleteAccountitemById(seqids);
	}
	
	public void deleteAccountitem(Accountitem data) {
		getAccountitemDao().deleteAccountitem(data);
	}
	
	
	public Accountitem findAccountitem(Accountitem data) {
		return getAccountitemDao().findAccountitem(data);
	}
	
	public Accountitem getAccountitemById(long seqid) {
		return getAccountitemDao().getAccountitemById(seqid);
	}
	
	public void insertAccountitem(Accountitem data) {
		getAccountitemDao().insertAccountitem(data);
	}
	
	
	public Sheet<Accountitem> queryAccountitem(Accountitem data, PagedFliper pignation) {
		return getAccountitemDao().queryAccountitem(data,pignation);
	}
	
	public void updateAccountitem(Accountitem data) {
		getAccountitemDao().updateAccountitem(data);
	}
	
		
	
	public IAccountitemDao getAccountitemDao() {
		return  accountitemDao;
	}
	public void setAccountitemDao(IAccountitemDao d) {
		accountitemDao =d;
	}

	/**
	 * These reporting queries take a filter object and return the DAO's list or summed double
	 * exactly as produced.
	 */
	public List<Accountitem> getAccountitemSumList(Accountitem idata) {
		return getAccountitemDao().getAccountitemSumList(idata);
	}

	public List<Accountitem> getRechargePaihangbangList(Accountitem idata) {
		return getAccountitemDao().getRechargePaihangbangList(idata);
	}

	public double getAccountitemSum(Accountitem idata) {
		return getAccountitemDao().getAccountitemSum(idata);
	}

	public List<Accountitem> getCopartnerStatList(Accountitem idata) {
		return getAccountitemDao().getCopartnerStatList(idata);
	}

	public List<Accountitem> getCopartnerStatNewList(Accountitem idata) {
		return getAccountitemDao().getCopartnerStatNewList(idata);
	}
	
}
