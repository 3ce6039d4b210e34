/*
 * Business layer for Fixedaccount records that keeps account numbers unique on insert and update.
 * The uniqueness lookups and the load of the stored row go through IFacade.INSTANCE, while the
 * writes themselves go through this object's injected DAO. Update loads the stored row by seqid,
 * passes it with the incoming data to Utility.copyProperties, and saves the loaded row. Listing is
 * offered both as a PagedFliper query and as a separate count plus explicit paging arguments.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.dao.IFixedaccountDao;
import com.cyvolio.channel.xlcard.facade.IFacade;
import com.cyvolio.channel.xlcard.util.Utility;
import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Fixedaccount;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public class FixedaccountBoImpl extends BaseBo implements IFixedaccountBo {
	private IFixedaccountDao fixedaccountDao;

	public IFixedaccountDao getFixedaccountDao() {
		return fixedaccountDao;
	}

	public void setFixedaccountDao(IFixedaccountDao fixedaccountDao) {
		this.fixedaccountDao = fixedaccountDao;
	}

	public void insertFixedaccount(Fixedaccount data)
			throws XLCardRuntimeException {
		List<Fixedaccount> list = IFacade.INSTANCE.getFixedaccountByAccountNo(data.getAccountno());

		// One existing row with this account number rejects the insert; the message names the
		// number.
		if (list.size() > 0) {
			throw new XLCardRuntimeException("固定账户["+data.getAccountno()+"]已经存在");
		} else {
			this.getFixedaccountDao().insertFixedaccount(data);
		}
	}

	public void updateFixedaccount(Fixedaccount data)
			throws XLCardRuntimeException {
		List<Fixedaccount> list = IFacade.INSTANCE.getFixedaccountByAccountNo(data.getAccountno());

		// Only the first row found is compared, so keeping a record's own number passes, while
		// taking a number held by another seqid fails.
		if (list.size() > 0 && list.get(0).getSeqid() != data.getSeqid()) {
			throw new XLCardRuntimeException("固定账户["+data.getAccountno()+"]已经存在");
		}

		// Loaded through the facade, then saved through the DAO below.
		Fixedaccount data2 = IFacade.INSTANCE.findFixedaccount(data.getSeqid());
		Utility.copyProperties(data2, data);
		this.getFixedaccountDao().updateFixedaccount(data2);
	}

	public void deleteFixedaccount(long... id) throws XLCardRuntimeException {
		this.getFixedaccountDao().deleteFixedaccount(id);
	}

	public Fixedaccount findFixedaccount(long id) {
		return this.getFixedaccountDao().findFixedaccount(id);
	}

	/**
	 * Raw list returned, hence the unchecked suppression.
	 */
	@SuppressWarnings("unchecked")
	public List getFixedaccountByAccountNo(String accountNo) {
		return this.getFixedaccountDao().getFixedaccountByAccountNo(accountNo);
	}

	public int getFixedaccountViewCount(Fixedaccount idata) {
		return this.getFixedaccountDao().getFixedaccountViewCount(idata);
	}

	/**
	 * All five arguments go to the DAO unchanged; ordering and page arithmetic happen there.
	 */
	public List<Fixedaccount> getFixedaccountView(Fixedaccount idata,
			String orderfield, int rowcount, int pagesize, int pageno) {
		return this.getFixedaccountDao().getFixedaccountView(idata, orderfield,
				rowcount, pagesize, pageno);
	}

	public Sheet<Fixedaccount> queryFixedaccount(Fixedaccount idata,
			PagedFliper fliper) {
		return this.getFixedaccountDao().queryFixedaccount(idata, fliper);
	}
}
