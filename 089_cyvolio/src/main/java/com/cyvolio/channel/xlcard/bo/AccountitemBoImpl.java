/*
 * Service layer for Accountitem records that forwards every call, including the paged query and
 * the sum, statistics and ranking queries, to the IAccountitemDao held in one field. No method
 * adds checks or logic of its own, so results, nulls and exceptions are exactly what the DAO gives
 * back. The DAO must be set through setAccountitemDao before any other method runs, since each
 * call reaches it through getAccountitemDao.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.dao.IAccountitemDao;
import com.cyvolio.channel.xlcard.vo.Accountitem;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

/**
 * <p>
 * Title:AccountitemBoImpl.java
 * </p>
 *
 * <p>
 * Description:Accountitem业务层接口实现
 * </p>
 *
 */
public class AccountitemBoImpl extends BaseBo implements IAccountitemBo {

	/**
	 * Stays null until setAccountitemDao is called; any forwarding method used before that throws
	 * NullPointerException.
	 */
	private IAccountitemDao accountitemDao;

	/**
	 * The varargs array goes to the DAO as is, so a call with no ids passes an empty array.
	 */
	public void deleteAccountitemById(long... seqids) {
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

	public Sheet<Accountitem> queryAccountitem(Accountitem data,
			PagedFliper fliper) {
		return getAccountitemDao().queryAccountitem(data, fliper);
	}

	public void updateAccountitem(Accountitem data) {
		getAccountitemDao().updateAccountitem(data);
	}

	/**
	 * All forwarding methods read the DAO through this getter, so a subclass overriding it
	 * redirects every one of them.
	 */
	public IAccountitemDao getAccountitemDao() {
		return accountitemDao;
	}

	public void setAccountitemDao(IAccountitemDao accountitemDao) {
		this.accountitemDao = accountitemDao;
	}

	/**
	 * The filter object is handed to the DAO unchanged; the sum, ranking and statistics queries
	 * below follow the same pattern.
	 */
	public List<Accountitem> getAccountitemSumList(Accountitem idata) {
		return getAccountitemDao().getAccountitemSumList(idata);
	}
	/**
	 * 充值排行榜
	 * @param idata
	 */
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
