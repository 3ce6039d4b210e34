/*
 * Passes Ext99billok inserts, updates, deletes, single lookups and paged queries straight to the
 * injected DAO, adding no checks of its own. Any exception a caller sees comes from the DAO call.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.dao.IExt99billokDao;
import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Ext99billok;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import org.apache.log4j.Logger;

public class Ext99billokBoImpl extends BaseBo implements IExt99billokBo {
	private static Logger logger = Logger.getLogger(Ext99billokBoImpl.class);
	/**
	 * Injected through setExt99billokDao; every method reaches it through the getter.
	 */
	private IExt99billokDao ext99billokDao;

	public IExt99billokDao getExt99billokDao() {
		return ext99billokDao;
	}

	public void setExt99billokDao(IExt99billokDao ext99billokDao) {
		this.ext99billokDao = ext99billokDao;
	}

	@Override
	public void insertExt99billok(Ext99billok data)
			throws XLCardRuntimeException {
		this.getExt99billokDao().insertExt99billok(data);
	}

	@Override
	public void updateExt99billok(Ext99billok data)
			throws XLCardRuntimeException {
		this.getExt99billokDao().updateExt99billok(data);
	}

	@Override
	public void deleteExt99billok(long... id) throws XLCardRuntimeException {
		// Deletes all given ids in one DAO call; the varargs array is handed on unchanged, even
		// when empty.
		this.getExt99billokDao().deleteExt99billok(id);
	}

	@Override
	public Ext99billok findExt99billok(long id) {
		return this.getExt99billokDao().findExt99billok(id);
	}

	@Override
	public Sheet<Ext99billok> queryExt99billok(Ext99billok idata,
			PagedFliper fliper) {
		return this.getExt99billokDao().queryExt99billok(idata, fliper);
	}

}
