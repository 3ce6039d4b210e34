/*
 * Balancecontrol records are stored, looked up, changed, removed and paged purely by delegation to
 * the injected DAO. Access always goes through getBalancecontrolDao, so the setter must run before
 * the first call.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.dao.IBalancecontrolDao;
import com.cyvolio.card.vo.Balancecontrol;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
* @see com.cyvolio.card.bo.IBalancecontrolBo
*/
public class BalancecontrolBoImpl extends BaseBo implements IBalancecontrolBo {
	
	/**
	 * Holds the only collaborator; it stays null until injected.
	 */
	private IBalancecontrolDao balancecontrolDao;
			
	public void deleteBalancecontrolById(long ...seqids) {
		getBalancecontrolDao().deleteBalancecontrolById(seqids);
	}
	
	public void deleteBalancecontrol(Balancecontrol data) {
		getBalancecontrolDao().deleteBalancecontrol(data);
	}
	
	
	public Balancecontrol findBalancecontrol(Balancecontrol data) {
		return getBalancecontrolDao().findBalancecontrol(data);
	}
	
	public Balancecontrol getBalancecontrolById(long seqid) {
		return getBalancecontrolDao().getBalancecontrolById(seqid);
	}
	
	public void insertBalancecontrol(Balancecontrol data) {
		getBalancecontrolDao().insertBalancecontrol(data);
	}
	
	
	public Sheet<Balancecontrol> queryBalancecontrol(Balancecontrol data, PagedFliper pignation) {
		return getBalancecontrolDao().queryBalancecontrol(data,pignation);
	}
	
	public void updateBalancecontrol(Balancecontrol data) {
		getBalancecontrolDao().updateBalancecontrol(data);
	}
	
		
	
	public IBalancecontrolDao getBalancecontrolDao() {
		return  balancecontrolDao;
	}
	/**
	 * Replaces the DAO used by all later calls, with no null check.
	 */
	public void setBalancecontrolDao(IBalancecontrolDao d) {
		balancecontrolDao =d;
	}
	
}
