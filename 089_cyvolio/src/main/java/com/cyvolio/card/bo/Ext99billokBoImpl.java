/*
 * Passes Ext99billok records straight to the DAO for writing, removing, looking up and paging, and
 * adds no checks of its own.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.dao.IExt99billokDao;
import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Ext99billok;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import org.apache.log4j.Logger;

public class Ext99billokBoImpl extends BaseBo implements IExt99billokBo{
	private static Logger logger = Logger.getLogger(Ext99billokBoImpl.class);
	
	/**
	 * Set through setExt99billokDao. Every method reads it through the getter, so each call throws
	 * NullPointerException until it is set.
	 */
	private IExt99billokDao ext99billokDao;

	public IExt99billokDao getExt99billokDao() {
		return ext99billokDao;
	}

	public void setExt99billokDao(IExt99billokDao ext99billokDao) {
		this.ext99billokDao = ext99billokDao;
	}
	
	public void insertExt99billok(Ext99billok data) throws XLCardRuntimeException{
		getExt99billokDao().insertExt99billok(data);
	}
	public void updateExt99billok(Ext99billok data) throws XLCardRuntimeException{
		getExt99billokDao().updateExt99billok(data);
	}
	
	public void deleteExt99billok(long... id) throws XLCardRuntimeException{
		getExt99billokDao().deleteExt99billok(id);
	}
	
	public Ext99billok findExt99billok(long id) {
		return getExt99billokDao().findExt99billok(id);
	}
	
	/**
	 * idata and fliper are passed on unchanged, and the DAO builds the returned Sheet.
	 */
	public Sheet<Ext99billok> queryExt99billok(Ext99billok idata, PagedFliper fliper) {
		return getExt99billokDao().queryExt99billok(idata,fliper);
	}

}
