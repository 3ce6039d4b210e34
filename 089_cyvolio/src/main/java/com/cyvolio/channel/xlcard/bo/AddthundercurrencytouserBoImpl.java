/*
 * Service layer for Addthundercurrencytouser records in which each of the seven data methods
 * passes its arguments through getAddthundercurrencytouserDao to the DAO field and returns the
 * DAO's result unchanged. The DAO has to be injected with the setter before use. Null inputs,
 * missing rows and failures are handled only as the DAO handles them, because nothing here checks
 * or converts them.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.dao.IAddthundercurrencytouserDao;
import com.cyvolio.channel.xlcard.vo.Addthundercurrencytouser;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * <p>Title:AddthundercurrencytouserBoImpl.java</p>
 *
 * <p>Description:Addthundercurrencytouser业务接口实现</p>
 *
 */
public class AddthundercurrencytouserBoImpl extends BaseBo implements IAddthundercurrencytouserBo {

	/**
	 * Null until setAddthundercurrencytouserDao is called; calling a data method earlier throws
	 * NullPointerException.
	 */
	private IAddthundercurrencytouserDao addthundercurrencytouserDao;
	
	/**
	 * The varargs ids are passed on as one array, which is empty when the caller gives none.
	 */
	public void deleteAddthundercurrencytouserById(long... seqids) {
		getAddthundercurrencytouserDao().deleteAddthundercurrencytouserById(seqids);
	}

	public void deleteAddthundercurrencytouser(Addthundercurrencytouser data) {
		getAddthundercurrencytouserDao().deleteAddthundercurrencytouser(data);
	}

	public Addthundercurrencytouser findAddthundercurrencytouser(
			Addthundercurrencytouser data) {
		return getAddthundercurrencytouserDao().findAddthundercurrencytouser(data);
	}

	public Addthundercurrencytouser getAddthundercurrencytouserById(long seqid) {
		return getAddthundercurrencytouserDao().getAddthundercurrencytouserById(seqid);
	}

	public void insertAddthundercurrencytouser(Addthundercurrencytouser data) {
		getAddthundercurrencytouserDao().insertAddthundercurrencytouser(data);
	}

	/**
	 * The fliper's paging and sorting settings go to the DAO untouched, and the Sheet it builds is
	 * returned as is.
	 */
	public Sheet<Addthundercurrencytouser> queryAddthundercurrencytouser(
			Addthundercurrencytouser data, PagedFliper fliper) {
		return getAddthundercurrencytouserDao().queryAddthundercurrencytouser(data, fliper);
	}

	public void updateAddthundercurrencytouser(Addthundercurrencytouser data) {
		getAddthundercurrencytouserDao().updateAddthundercurrencytouser(data);
	}

	public IAddthundercurrencytouserDao getAddthundercurrencytouserDao() {
		return addthundercurrencytouserDao;
	}

	public void setAddthundercurrencytouserDao(
			IAddthundercurrencytouserDao addthundercurrencytouserDao) {
		this.addthundercurrencytouserDao = addthundercurrencytouserDao;
	}
}
