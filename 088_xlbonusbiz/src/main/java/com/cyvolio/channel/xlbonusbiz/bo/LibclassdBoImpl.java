/*
 * Business object for code-class items that forwards each call unchanged to the injected libclassd
 * DAO. Paging and filtering happen in the DAO.
 */
package com.cyvolio.channel.xlbonusbiz.bo;

import com.cyvolio.channel.xlbonusbiz.dao.ILibclassdDao;
import com.cyvolio.channel.xlbonusbiz.vo.Libclassd;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class LibclassdBoImpl extends BaseBo implements ILibclassdBo {

	/**
	 * Injected DAO; must be set through the setter before any method is called.
	 */
	private ILibclassdDao libclassdDao;

	public ILibclassdDao getLibclassdDao() {
		return libclassdDao;
	}

	public void setLibclassdDao(ILibclassdDao libclassdDao) {
		this.libclassdDao = libclassdDao;
	}

	public Libclassd getLibclassdById(long seqid) {
		return getLibclassdDao().getLibclassdById(seqid);
	}

	public Libclassd findLibclassd(Libclassd data) {
		return getLibclassdDao().findLibclassd(data);
	}

	public void insertLibclassd(Libclassd data) {
		getLibclassdDao().insertLibclassd(data);
	}

	public void updateLibclassd(Libclassd data) {
		getLibclassdDao().updateLibclassd(data);
	}

	public void deleteLibclassdById(long... seqids) {
		getLibclassdDao().deleteLibclassdById(seqids);
	}

	public void deleteLibclassd(Libclassd data) {
		getLibclassdDao().deleteLibclassd(data);
	}

	/**
	 * A null pager goes through to the DAO as well.
	 */
	public Sheet<Libclassd> queryLibclassd(Libclassd data, PagedFliper fliper) {
		return getLibclassdDao().queryLibclassd(data, fliper);
	}

}
