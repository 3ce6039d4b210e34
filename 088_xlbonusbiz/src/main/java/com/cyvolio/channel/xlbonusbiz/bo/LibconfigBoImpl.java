/*
 * Business object for libconfig settings that forwards each call unchanged to the injected
 * libconfig DAO. The DAO must be set before use.
 */
package com.cyvolio.channel.xlbonusbiz.bo;

import com.cyvolio.channel.xlbonusbiz.dao.ILibconfigDao;
import com.cyvolio.channel.xlbonusbiz.vo.Libconfig;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class LibconfigBoImpl extends BaseBo implements ILibconfigBo {

	/**
	 * Injected DAO; null until the setter runs.
	 */
	private ILibconfigDao libconfigDao;

	public ILibconfigDao getLibconfigDao() {
		return libconfigDao;
	}

	public void setLibconfigDao(ILibconfigDao libconfigDao) {
		this.libconfigDao = libconfigDao;
	}

	public Sheet<Libconfig> queryLibconfig(Libconfig data, PagedFliper fliper) {
		return getLibconfigDao().queryLibconfig(data, fliper);
	}

	public Libconfig findLibconfig(Libconfig data) {
		return getLibconfigDao().findLibconfig(data);
	}

	public Libconfig getLibconfigById(long seqid) {
		return getLibconfigDao().getLibconfigById(seqid);
	}

	public void insertLibconfig(Libconfig data) {
		getLibconfigDao().insertLibconfig(data);
	}

	public void updateLibconfig(Libconfig data) {
		getLibconfigDao().updateLibconfig(data);
	}

	public void deleteLibconfigById(long... seqids) {
		getLibconfigDao().deleteLibconfigById(seqids);
	}

}
