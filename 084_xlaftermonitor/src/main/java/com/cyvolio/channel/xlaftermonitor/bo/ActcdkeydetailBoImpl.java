/*
 * Hands each call unchanged to the actcdkeydetail DAO set through setActcdkeydetailDao. That
 * covers lookups by example or by id, the paged query, insert, update, and deletes by record, by
 * act number or by ids. Every method reads the DAO through its getter, so the setter must run
 * before any call, or the call throws NullPointerException.
 */
package com.cyvolio.channel.xlaftermonitor.bo;

import com.cyvolio.channel.xlaftermonitor.dao.IActcdkeydetailDao;
import com.cyvolio.channel.xlaftermonitor.vo.Actcdkeydetail;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class ActcdkeydetailBoImpl extends BaseBo implements IActcdkeydetailBo {

	private IActcdkeydetailDao actcdkeydetailDao;

	public IActcdkeydetailDao getActcdkeydetailDao() {
		return actcdkeydetailDao;
	}

	public void setActcdkeydetailDao(IActcdkeydetailDao actcdkeydetailDao) {
		this.actcdkeydetailDao = actcdkeydetailDao;
	}

	public Actcdkeydetail findActcdkeydetail(Actcdkeydetail data) {
		return getActcdkeydetailDao().findActcdkeydetail(data);
	}

	public Sheet<Actcdkeydetail> queryActcdkeydetail(Actcdkeydetail data, PagedFliper fliper) {
		return getActcdkeydetailDao().queryActcdkeydetail(data, fliper);
	}

	public void deleteActcdkeydetail(Actcdkeydetail data) {
		getActcdkeydetailDao().deleteActcdkeydetail(data);
	}

	public void deletecdkeysByactno(String actno) {
		getActcdkeydetailDao().deletecdkeysByactno(actno);
	}

	public Actcdkeydetail getActcdkeydetailById(long seqid) {
		return getActcdkeydetailDao().getActcdkeydetailById(seqid);
	}

	public void insertActcdkeydetail(Actcdkeydetail data) {
		getActcdkeydetailDao().insertActcdkeydetail(data);
	}

	public void updateActcdkeydetail(Actcdkeydetail data) {
		getActcdkeydetailDao().updateActcdkeydetail(data);
	}

	/**
	 * Passes the varargs array as it is, so a call with no ids hands the DAO an empty array.
	 */
	public void deleteActcdkeydetailById(long... seqids) {
		getActcdkeydetailDao().deleteActcdkeydetailById(seqids);
	}

}
