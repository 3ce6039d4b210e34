/*
 * Business layer for Extproductexchange records that forwards storage work to an injected DAO and
 * adds one uniqueness rule on writes. Insert and update first ask the DAO for rows with the same
 * external product number and type. Insert refuses any match. Update refuses a match whose seqid
 * differs, then loads the stored row by seqid, passes it with the incoming data to
 * Utility.copyProperties, and saves the loaded row. The remaining methods pass straight through.
 * The DAO must be set before any call.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.dao.IExtproductexchangeDao;
import com.cyvolio.channel.xlcard.util.Utility;
import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Extproductexchange;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public class ExtproductexchangeBoImpl extends BaseBo implements
		IExtproductexchangeBo {
	/**
	 * Filled only through the setter; every method reads it through the getter.
	 */
	private IExtproductexchangeDao extproductexchangeDao;

	public IExtproductexchangeDao getExtproductexchangeDao() {
		return extproductexchangeDao;
	}

	public void setExtproductexchangeDao(
			IExtproductexchangeDao extproductexchangeDao) {
		this.extproductexchangeDao = extproductexchangeDao;
	}

	public void insertExtproductexchange(Extproductexchange data)
			throws XLCardRuntimeException {
		List list = this.getExtproductexchangeDao()
				.getExtproductexchangeByExtProductNo(data.getExtproductno(),
						data.getExtproducttype());

		// One matching row is enough to reject; the message says number and type may not both be
		// equal to an existing record.
		if (list.size() > 0) {
			throw new XLCardRuntimeException("外部产品编号和外部产品类型不能同时相等");
		} else {
			this.getExtproductexchangeDao().insertExtproductexchange(data);
		}
	}

	public void updateExtproductexchange(Extproductexchange data)
			throws XLCardRuntimeException {
		List list = this.getExtproductexchangeDao()
				.getExtproductexchangeByExtProductNo(data.getExtproductno(),
						data.getExtproducttype());

		// Only the first returned row is compared, so keeping a record's own number and type
		// passes, while taking a pair held by another seqid is rejected.
		if (list.size() > 0 && ((Extproductexchange) list.get(0)).getSeqid() != data.getSeqid()) {
			throw new XLCardRuntimeException("外部产品编号和外部产品类型不能同时相等");
		}

		Extproductexchange data2 = this.getExtproductexchangeDao()
				.findExtproductexchange(data.getSeqid());
		Utility.copyProperties(data2, data);
		// The object saved is the one loaded from storage, not the argument.
		this.getExtproductexchangeDao().updateExtproductexchange(data2);
	}

	/**
	 * Variable arguments: all given ids go to the DAO in one call.
	 */
	public void deleteExtproductexchange(long... id) throws XLCardRuntimeException {
		this.getExtproductexchangeDao().deleteExtproductexchange(id);
	}

	public Extproductexchange findExtproductexchange(long id) {
		return this.getExtproductexchangeDao().findExtproductexchange(id);
	}

	public List getExtproductexchangeByExtProductNo(String extProductNo,
			String extproducttype) {
		return this.getExtproductexchangeDao()
				.getExtproductexchangeByExtProductNo(extProductNo,
						extproducttype);
	}

	public Sheet<Extproductexchange> queryExtproductexchange(Extproductexchange idata, PagedFliper fliper) {
		return this.getExtproductexchangeDao().queryExtproductexchange(idata, fliper);
	}
}
