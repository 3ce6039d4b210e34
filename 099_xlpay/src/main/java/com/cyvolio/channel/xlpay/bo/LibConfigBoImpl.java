/*
 * Hands configuration lookups and paged queries to the ILibConfigDao injected through
 * setLibConfigDao and returns the results as they come. Any call made before injection throws a
 * NullPointerException.
 */
package com.cyvolio.channel.xlpay.bo;

import com.cyvolio.channel.xlpay.dao.ILibConfigDao;
import com.cyvolio.channel.xlpay.vo.LibConfig;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public class LibConfigBoImpl extends BaseBo implements ILibConfigBo {

	/**
	 * The only state. It is null until setLibConfigDao runs.
	 */
	private ILibConfigDao libConfigDao;

	public List<LibConfig> getLibConfigByConfigNo(String configNo) {
		return libConfigDao.getLibConfigByConfigNo(configNo);
	}

	public Sheet<LibConfig> queryLibconfigs(LibConfig data, PagedFliper fliper) {
		return libConfigDao.queryLibconfigs(data, fliper);
	}

	public ILibConfigDao getLibConfigDao() {
		return libConfigDao;
	}

	public void setLibConfigDao(ILibConfigDao libConfigDao) {
		this.libConfigDao = libConfigDao;
	}
}
