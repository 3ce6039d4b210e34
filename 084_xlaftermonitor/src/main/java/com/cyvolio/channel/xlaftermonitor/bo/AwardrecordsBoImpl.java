/*
 * Service layer for Awardrecords that forwards each call, arguments and result unchanged, to an
 * IAwardrecordsDao injected through the setter. Besides the per-record and by-id operations it
 * offers deleteByActno, which removes by a single actno string rather than by a record or id. The
 * setter must run before any other method, as each one reads the field through the getter.
 */
package com.cyvolio.channel.xlaftermonitor.bo;

import com.cyvolio.channel.xlaftermonitor.dao.IAwardrecordsDao;
import com.cyvolio.channel.xlaftermonitor.vo.Awardrecords;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class AwardrecordsBoImpl extends BaseBo implements IAwardrecordsBo {

	private IAwardrecordsDao awardrecordsDao;

	public IAwardrecordsDao getAwardrecordsDao() {
		return awardrecordsDao;
	}

	public void setAwardrecordsDao(IAwardrecordsDao awardrecordsDao) {
		this.awardrecordsDao = awardrecordsDao;
	}

	public Awardrecords findAwardrecords(Awardrecords data) {
		return getAwardrecordsDao().findAwardrecords(data);
	}

	public Sheet<Awardrecords> queryAwardrecords(Awardrecords data, PagedFliper fliper) {
		return getAwardrecordsDao().queryAwardrecords(data, fliper);
	}

	/**
	 * A null actno is forwarded as is; nothing here rejects it.
	 */
	public void deleteByActno(String actno) {
		getAwardrecordsDao().deleteByActno(actno);
	}

	public void deleteAwardrecords(Awardrecords data) {
		getAwardrecordsDao().deleteAwardrecords(data);
	}

	public Awardrecords getAwardrecordsById(long seqid) {
		return getAwardrecordsDao().getAwardrecordsById(seqid);
	}

	public void insertAwardrecords(Awardrecords data) {
		getAwardrecordsDao().insertAwardrecords(data);
	}

	public void updateAwardrecords(Awardrecords data) {
		getAwardrecordsDao().updateAwardrecords(data);
	}

	public void deleteAwardrecordsById(long... seqids) {
		getAwardrecordsDao().deleteAwardrecordsById(seqids);
	}

}
