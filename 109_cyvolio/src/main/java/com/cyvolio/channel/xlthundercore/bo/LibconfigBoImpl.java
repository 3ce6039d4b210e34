/*
 * Implements ILibconfigBo by forwarding to an injected ILibconfigDao. Insert adds one rule: it
 * refuses a new record whose configno is already stored. Lookups, updates, deletes, the paged
 * query and the by-key list pass straight through.
 */
package com.cyvolio.channel.xlthundercore.bo;

import com.cyvolio.channel.xlthundercore.dao.ILibconfigDao;
import com.cyvolio.channel.xlthundercore.vo.Libconfig;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public class LibconfigBoImpl extends BaseBo implements ILibconfigBo {

	/**
	 * Set through setLibconfigDao and read through the getter in every method, so it must be
	 * injected first.
	 */
	private ILibconfigDao libconfigDao;

	public void deleteLibconfigById(long... seqids) {
		this.getLibconfigDao().deleteLibconfigById(seqids);
	}

	public void deleteLibconfig(Libconfig data) {
		this.getLibconfigDao().deleteLibconfig(data);
	}

	public Libconfig findLibconfig(Libconfig data) {
		return this.getLibconfigDao().findLibconfig(data);
	}

	public Libconfig getLibconfigById(long seqid) {
		return this.getLibconfigDao().getLibconfigById(seqid);
	}
	
	/**
	 * Returns every Libconfig matching configno as a List, with no paging.
	 */
	public List<Libconfig> getLibConfigByConfigNo(String configno) {
		return this.getLibconfigDao().getLibConfigByConfigNo(configno);
	}

	public void insertLibconfig(Libconfig data) {
		// The probe holds only configno, so existence is judged on that key alone.
		Libconfig libconfig = new Libconfig();
		libconfig.setConfigno(data.getConfigno());
		if (this.getLibconfigDao().findLibconfig(libconfig) != null) {
			// An unchecked exception that ends the call before the DAO insert runs.
			throw new RuntimeException("编号：[" + data.getConfigno() + "]已经存在");
		}
		this.getLibconfigDao().insertLibconfig(data);
	}

	public Sheet<Libconfig> queryLibconfig(Libconfig data, PagedFliper fliper) {
		return this.getLibconfigDao().queryLibconfig(data, fliper);
	}

	/**
	 * No duplicate check on update, so changing configno here is not tested against existing rows.
	 */
	public void updateLibconfig(Libconfig data) {
		this.getLibconfigDao().updateLibconfig(data);
	}

	public ILibconfigDao getLibconfigDao() {
		return libconfigDao;
	}

	public void setLibconfigDao(ILibconfigDao libconfigDao) {
		this.libconfigDao = libconfigDao;
	}

}
