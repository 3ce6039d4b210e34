/*
 * Business layer for fixed accounts that keeps account numbers unique. Insert and update look up
 * existing rows by account number through IFacade.INSTANCE rather than through this class's own
 * DAO, then write through the injected IFixedaccountDao. An update merges the incoming bean into
 * the stored row loaded by seqid and writes that row. The remaining methods delegate reads, counts
 * and paging to the DAO directly.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.dao.IFixedaccountDao;
import com.cyvolio.card.facade.IFacade;
import com.cyvolio.card.util.Utility;
import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Fixedaccount;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public class FixedaccountBoImpl extends BaseBo implements IFixedaccountBo
{
	private IFixedaccountDao fixedaccountDao;

	public IFixedaccountDao getFixedaccountDao()
	{
		return fixedaccountDao;
	}

	public void setFixedaccountDao(IFixedaccountDao fixedaccountDao)
	{
		this.fixedaccountDao = fixedaccountDao;
	}

	public void insertFixedaccount(Fixedaccount data) throws XLCardRuntimeException
	{
		// The duplicate lookup goes through the shared facade instance, so the facade must be
		// available at the time of the call, not just the DAO.
		List list = IFacade.INSTANCE.getFixedaccountByAccountNo(data.getAccountno());
		if(list.size() > 0)
			throw new XLCardRuntimeException("固定账户["+data.getAccountno()+"]已经存在");
		// Reached only when no row holds this account number; otherwise the exception is thrown
		// first.
		this.getFixedaccountDao().insertFixedaccount(data);
	}

	public void updateFixedaccount(Fixedaccount data) throws XLCardRuntimeException
	{
		List<Fixedaccount> list = IFacade.INSTANCE.getFixedaccountByAccountNo(data.getAccountno());
		// The same account number is accepted only when the first match is this record. For
		// example, account "X" stored under seqid 3 lets seqid 3 update, but seqid 4 changing to
		// "X" throws.
		if(list.size() > 0 && list.get(0).getSeqid() != data.getSeqid())
			throw new XLCardRuntimeException("固定账户["+data.getAccountno()+"]已经存在");
		// The stored row is loaded through the facade and receives the caller's fields through
		// Utility.copyProperties; that loaded row is what gets written.
		Fixedaccount data2 = IFacade.INSTANCE.findFixedaccount(data.getSeqid());
		Utility.copyProperties(data2,data);
		this.getFixedaccountDao().updateFixedaccount(data2);
	}

	/**
	 * Deletion applies no existence or dependency checks here.
	 */
	public void deleteFixedaccount(long... id) throws XLCardRuntimeException
	{
		this.getFixedaccountDao().deleteFixedaccount(id);
	}

	public Fixedaccount findFixedaccount(long id)
	{
		return this.getFixedaccountDao().findFixedaccount(id);
	}

	public List getFixedaccountByAccountNo(String accountNo)
	{
		return this.getFixedaccountDao().getFixedaccountByAccountNo(accountNo);
	}

	public int getFixedaccountViewCount(Fixedaccount idata)
	{
		return this.getFixedaccountDao().getFixedaccountViewCount(idata);
	}

	/**
	 * Raw paging parameters go through unchanged; getFixedaccountViewCount supplies the total that
	 * callers can pass as rowcount.
	 */
	public List<Fixedaccount> getFixedaccountView(Fixedaccount idata, String orderfield,
			int rowcount, int pagesize, int pageno)
	{
		return this.getFixedaccountDao().getFixedaccountView(idata, orderfield, rowcount, pagesize, pageno);
	}

	public Sheet<Fixedaccount> queryFixedaccount(Fixedaccount idata, PagedFliper fliper)
	{
		return this.getFixedaccountDao().queryFixedaccount(idata, fliper);
	}

}
