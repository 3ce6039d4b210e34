/*
 * Business layer for external product exchange records, which keeps the pair of external product
 * number and external product type unique across records before passing writes to the injected
 * DAO. Both insert and update first query the DAO for rows with the incoming pair and raise
 * XLCardRuntimeException on a clash. Update then loads the stored row by seqid, merges the
 * incoming bean into it and writes the loaded row back. Delete, find and query are plain
 * delegations with no checks.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.dao.IExtproductexchangeDao;
import com.cyvolio.card.util.Utility;
import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Extproductexchange;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public class ExtproductexchangeBoImpl extends BaseBo implements IExtproductexchangeBo
{
	/**
	 * Injected through the setter; every method reaches the DAO through the getter, so it must be
	 * set before any call.
	 */
	private IExtproductexchangeDao extproductexchangeDao;

	public IExtproductexchangeDao getExtproductexchangeDao()
	{
		return extproductexchangeDao;
	}

	public void setExtproductexchangeDao(IExtproductexchangeDao extproductexchangeDao)
	{
		this.extproductexchangeDao = extproductexchangeDao;
	}

	public void insertExtproductexchange(Extproductexchange data) throws XLCardRuntimeException
	{
		List list = this.getExtproductexchangeDao().getExtproductexchangeByExtProductNo(data.getExtproductno(),data.getExtproducttype());
		// Any existing row with the same number and type blocks the insert, so the DAO insert runs
		// only when the lookup returns an empty list.
		if(list.size() > 0)
            throw new XLCardRuntimeException("外部产品编号和外部产品类型不能同时相等");
        else
            this.getExtproductexchangeDao().insertExtproductexchange(data);
	}

	public void updateExtproductexchange(Extproductexchange data) throws XLCardRuntimeException
	{
		List list = this.getExtproductexchangeDao().getExtproductexchangeByExtProductNo(data.getExtproductno(),data.getExtproducttype());
		// A match is allowed only when the first row found is the record being updated. For
		// example, with a stored row seqid 5 holding ("A", "1"), updating seqid 5 while keeping
		// ("A", "1") passes, but updating seqid 7 to ("A", "1") throws.
		if(list.size() > 0 && ((Extproductexchange)list.get(0)).getSeqid() != data.getSeqid())
            throw new XLCardRuntimeException("外部产品编号和外部产品类型不能同时相等");
        // The row written is the one loaded by seqid, after Utility.copyProperties has merged the
        // incoming bean into it, rather than the caller's object.
        Extproductexchange data2 = this.getExtproductexchangeDao().findExtproductexchange(data.getSeqid());
		Utility.copyProperties(data2,data);
		getExtproductexchangeDao().updateExtproductexchange(data2);
	}

	/**
	 * The varargs ids go to the DAO unchanged, with no uniqueness or existence check here.
	 */
	public void deleteExtproductexchange(long... id) throws XLCardRuntimeException
	{
		getExtproductexchangeDao().deleteExtproductexchange(id);
	}

	public Extproductexchange findExtproductexchange(long id)
	{
		return getExtproductexchangeDao().findExtproductexchange(id);
	}

	public List getExtproductexchangeByExtProductNo(String extProductNo, String extproducttype)
	{
		return getExtproductexchangeDao().getExtproductexchangeByExtProductNo(extProductNo, extproducttype);
	}

	public Sheet<Extproductexchange> queryExtproductexchange(Extproductexchange idata, PagedFliper fliper)
	{
		return getExtproductexchangeDao().queryExtproductexchange(idata, fliper);
	}

}
