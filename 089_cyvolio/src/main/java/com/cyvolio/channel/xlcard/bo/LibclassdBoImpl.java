/*
 * Implements ILibclassdBo as a pass-through to an injected ILibclassdDao. Each lookup, paged
 * query, insert, update, delete and class-number search forwards its arguments unchanged and
 * returns the DAO result, with no checks of its own.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.dao.ILibclassdDao;
import com.cyvolio.channel.xlcard.vo.Libclassd;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public class LibclassdBoImpl extends BaseBo implements ILibclassdBo {
	/**
	 * Set through setLibclassdDao and read through getLibclassdDao by every operation; a call made
	 * before injection hits a null reference.
	 */
	private ILibclassdDao libclassdDao;

	public void deleteLibclassdById(long... id) {
		this.getLibclassdDao().deleteLibclassdById(id);
	}

	public void deleteLibclassd(Libclassd idata) {
		this.getLibclassdDao().deleteLibclassd(idata);
	}

	public Libclassd findLibclassd(Libclassd idata) {
		return this.getLibclassdDao().findLibclassd(idata);
	}

	public Libclassd getLibclassdById(long id) {
		return this.getLibclassdDao().getLibclassdById(id);
	}

	public void insertLibclassd(Libclassd idata) {
		this.getLibclassdDao().insertLibclassd(idata);
	}

	public Sheet<Libclassd> queryLibclassd(Libclassd idata, PagedFliper fliper) {
		return this.getLibclassdDao().queryLibclassd(idata, fliper);
	}

	public void updateLibclassd(Libclassd idata) {
		this.getLibclassdDao().updateLibclassd(idata);
	}

	public ILibclassdDao getLibclassdDao() {
		return libclassdDao;
	}

	public void setLibclassdDao(ILibclassdDao libclassdDao) {
		this.libclassdDao = libclassdDao;
	}

	/**
	 * Returns a list because the DAO may find more than one row for a class number.
	 */
	public List<Libclassd> getLibclassdByClassNo(String classno) {
		return this.getLibclassdDao().getLibclassdByClassNo(classno);
	}

}
