/*
 * Service layer for Libclassm records, handing paged query, seqid lookup, insert, update and
 * multi-id delete straight to the ILibclassmDao given to setLibclassmDao. Nothing is validated
 * here, and calling any method before the setter fails with NullPointerException.
 */
package com.cyvolio.channel.xlaftermonitor.bo;

import com.cyvolio.channel.xlaftermonitor.dao.ILibclassmDao;
import com.cyvolio.channel.xlaftermonitor.vo.Libclassm;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class LibclassmBoImpl extends BaseBo implements ILibclassmBo {

	private ILibclassmDao libclassmDao;

	public ILibclassmDao getLibclassmDao() {
		return libclassmDao;
	}

	public void setLibclassmDao(ILibclassmDao libclassmDao) {
		this.libclassmDao = libclassmDao;
	}

	/**
	 * A null fliper is forwarded unchanged; paging is left entirely to the DAO.
	 */
	public Sheet<Libclassm> queryLibclassm(Libclassm data, PagedFliper fliper) {
		return getLibclassmDao().queryLibclassm(data, fliper);
	}

	public Libclassm getLibclassmById(long seqid) {
		return getLibclassmDao().getLibclassmById(seqid);
	}

	public void insertLibclassm(Libclassm data) {
		getLibclassmDao().insertLibclassm(data);
	}

	public void updateLibclassm(Libclassm data) {
		getLibclassmDao().updateLibclassm(data);
	}

	public void deleteLibclassmById(long... seqids) {
		getLibclassmDao().deleteLibclassmById(seqids);
	}

}
