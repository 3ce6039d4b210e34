/*
 * Service layer for Libclassd records that forwards paged query, lookup, insert, update and
 * multi-id delete unchanged to the ILibclassdDao injected by setLibclassdDao. The setter must run
 * before any other method, since each dereferences the field through the getter.
 */
package com.cyvolio.channel.xlaftermonitor.bo;

import com.cyvolio.channel.xlaftermonitor.dao.ILibclassdDao;
import com.cyvolio.channel.xlaftermonitor.vo.Libclassd;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class LibclassdBoImpl extends BaseBo implements ILibclassdBo {

	private ILibclassdDao libclassdDao;

	public ILibclassdDao getLibclassdDao() {
		return libclassdDao;
	}

	public void setLibclassdDao(ILibclassdDao libclassdDao) {
		this.libclassdDao = libclassdDao;
	}

	public Sheet<Libclassd> queryLibclassd(Libclassd data, PagedFliper fliper) {
		return getLibclassdDao().queryLibclassd(data, fliper);
	}

	public Libclassd getLibclassdById(long seqid) {
		return getLibclassdDao().getLibclassdById(seqid);
	}

	public void insertLibclassd(Libclassd data) {
		getLibclassdDao().insertLibclassd(data);
	}

	public void updateLibclassd(Libclassd data) {
		getLibclassdDao().updateLibclassd(data);
	}

	/**
	 * Zero ids arrive as an empty array and are passed on as is.
	 */
	public void deleteLibclassdById(long... seqids) {
		getLibclassdDao().deleteLibclassdById(seqids);
	}

}
