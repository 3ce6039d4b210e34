/*
 * Business-layer service for Actcdkeyinfo records that forwards every call unchanged to an
 * IActcdkeyinfoDao held in one field, returning whatever the DAO returns. The DAO must be injected
 * through the setter before any other method runs, because each method reaches it through the
 * getter and a null field throws NullPointerException.
 */
package com.cyvolio.channel.xlaftermonitor.bo;

import com.cyvolio.channel.xlaftermonitor.dao.IActcdkeyinfoDao;
import com.cyvolio.channel.xlaftermonitor.vo.Actcdkeyinfo;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class ActcdkeyinfoBoImpl extends BaseBo implements IActcdkeyinfoBo {

	private IActcdkeyinfoDao actcdkeyinfoDao;

	public IActcdkeyinfoDao getActcdkeyinfoDao() {
		return actcdkeyinfoDao;
	}

	public void setActcdkeyinfoDao(IActcdkeyinfoDao actcdkeyinfoDao) {
		this.actcdkeyinfoDao = actcdkeyinfoDao;
	}

	public Actcdkeyinfo findActcdkeyinfo(Actcdkeyinfo data) {
		return getActcdkeyinfoDao().findActcdkeyinfo(data);
	}

	public Sheet<Actcdkeyinfo> queryActcdkeyinfo(Actcdkeyinfo data, PagedFliper fliper) {
		return getActcdkeyinfoDao().queryActcdkeyinfo(data, fliper);
	}

	public void deleteActcdkeyinfo(Actcdkeyinfo data) {
		getActcdkeyinfoDao().deleteActcdkeyinfo(data);
	}

	public Actcdkeyinfo getActcdkeyinfoById(long seqid) {
		return getActcdkeyinfoDao().getActcdkeyinfoById(seqid);
	}

	public void insertActcdkeyinfo(Actcdkeyinfo data) {
		getActcdkeyinfoDao().insertActcdkeyinfo(data);
	}

	public void updateActcdkeyinfo(Actcdkeyinfo data) {
		getActcdkeyinfoDao().updateActcdkeyinfo(data);
	}

	/**
	 * With no arguments the varargs parameter arrives as an empty array, which is passed on as is.
	 */
	public void deleteActcdkeyinfoById(long... seqids) {
		getActcdkeyinfoDao().deleteActcdkeyinfoById(seqids);
	}

}
