/*
 * Implements ILibclassdBo by passing every call straight to an injected ILibclassdDao. It has no
 * checks of its own, and insert writes without first testing for an existing key.
 */
package com.cyvolio.channel.xlthundercore.bo;

import com.cyvolio.channel.xlthundercore.dao.ILibclassdDao;
import com.cyvolio.channel.xlthundercore.vo.Libclassd;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public class LibclassdBoImpl extends BaseBo implements ILibclassdBo {

	/**
	 * Supplied through setLibclassdDao and read through getLibclassdDao by every method; it must
	 * be set before use.
	 */
	private ILibclassdDao libclassdDao;

	public void deleteLibclassdById(long... seqids) {
		this.getLibclassdDao().deleteLibclassdById(seqids);
	}

	public void deleteLibclassd(Libclassd data) {
		this.getLibclassdDao().deleteLibclassd(data);
	}

	public Libclassd findLibclassd(Libclassd data) {
		return this.getLibclassdDao().findLibclassd(data);
	}

	public Libclassd getLibclassdById(long seqid) {
		return this.getLibclassdDao().getLibclassdById(seqid);
	}

	/**
	 * No duplicate check, so any uniqueness rule rests on the DAO or the database.
	 */
	public void insertLibclassd(Libclassd data) {
		this.getLibclassdDao().insertLibclassd(data);
	}

	public Sheet<Libclassd> queryLibclassd(Libclassd data, PagedFliper fliper) {
		return this.getLibclassdDao().queryLibclassd(data, fliper);
	}

	public void updateLibclassd(Libclassd data) {
		this.getLibclassdDao().updateLibclassd(data);
	}

	public ILibclassdDao getLibclassdDao() {
		return libclassdDao;
	}

	public void setLibclassdDao(ILibclassdDao libclassdDao) {
		this.libclassdDao = libclassdDao;
	}

	/**
	 * The interface name getLibClassDByClassNo maps to the DAO method getLibclassdByClassNo; the
	 * list comes back unchanged.
	 */
	public List<Libclassd> getLibClassDByClassNo(String classno) {
		return this.getLibclassdDao().getLibclassdByClassNo(classno);
	}

}
