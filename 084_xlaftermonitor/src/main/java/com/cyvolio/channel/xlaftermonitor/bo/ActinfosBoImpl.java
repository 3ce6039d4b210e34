/*
 * Pass-through service for Actinfos records, delegating each operation one-to-one to the
 * IActinfosDao supplied by setActinfosDao, which has to be called before use since every method
 * dereferences that field.
 */
package com.cyvolio.channel.xlaftermonitor.bo;

import com.cyvolio.channel.xlaftermonitor.dao.IActinfosDao;
import com.cyvolio.channel.xlaftermonitor.vo.Actinfos;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class ActinfosBoImpl extends BaseBo implements IActinfosBo {

	private IActinfosDao actinfosDao;

	public IActinfosDao getActinfosDao() {
		return actinfosDao;
	}

	public void setActinfosDao(IActinfosDao actinfosDao) {
		this.actinfosDao = actinfosDao;
	}

	public Actinfos findActinfos(Actinfos data) {
		return getActinfosDao().findActinfos(data);
	}

	/**
	 * The return type is a primitive long, so the DAO cannot report a missing value as null;
	 * whatever it returns for a table name with no rows is passed through unchanged.
	 */
	public long queryMaxSeqidByTbname(String tbname) {
		return getActinfosDao().queryMaxSeqidByTbname(tbname);
	}

	public Sheet<Actinfos> queryActinfos(Actinfos data, PagedFliper fliper) {
		return getActinfosDao().queryActinfos(data, fliper);
	}

	public void deleteActinfos(Actinfos data) {
		getActinfosDao().deleteActinfos(data);
	}

	public Actinfos getActinfosById(long seqid) {
		return getActinfosDao().getActinfosById(seqid);
	}

	public void insertActinfos(Actinfos data) {
		getActinfosDao().insertActinfos(data);
	}

	public void updateActinfos(Actinfos data) {
		getActinfosDao().updateActinfos(data);
	}

	public void deleteActinfosById(long... seqids) {
		getActinfosDao().deleteActinfosById(seqids);
	}

}
