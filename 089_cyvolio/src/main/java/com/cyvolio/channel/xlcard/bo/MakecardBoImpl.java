/*
 * Implements IMakecardBo over an injected IMakecardDao. Only insert adds a rule, refusing a make
 * id that already exists. Update, delete, the lookups, paged queries and getBatchNumUsed forward
 * straight to the DAO.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.dao.IMakecardDao;
import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Makecard;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public class MakecardBoImpl extends BaseBo implements IMakecardBo {
	private IMakecardDao makecardDao;

	public IMakecardDao getMakecardDao() {
		return makecardDao;
	}

	public void setMakecardDao(IMakecardDao makecardDao) {
		this.makecardDao = makecardDao;
	}

	@SuppressWarnings("unchecked")
	public void insertMakecard(Makecard makecard) throws XLCardRuntimeException {
		// Goes through this class's own getMakecardByMakeId, so the check runs the same DAO query
		// that callers get. Any match throws XLCardRuntimeException before the insert.
		List m = this.getMakecardByMakeId(makecard.getMakeid());
		if(m.size()>0) throw new XLCardRuntimeException("已经存在相同MAKEID");
		this.getMakecardDao().insertMakecard(makecard);
	}

	public void updateMakecard(Makecard makecard) throws XLCardRuntimeException {
		this.getMakecardDao().updateMakecard(makecard);
	}

	public void deleteMakecard(long... id) throws XLCardRuntimeException {
		this.getMakecardDao().deleteMakecard(id);
	}

	public Makecard findMakecard(long id) {
		return this.getMakecardDao().findMakecard(id);
	}

	public List getMakecardByMakeId(String makeid) {
		return this.getMakecardDao().getMakecardByMakeId(makeid);
	}

	public Sheet<Makecard> queryMakecard(Makecard makecard, PagedFliper fliper) {
		return this.getMakecardDao().queryMakecard(makecard, fliper);
	}
	/**
	 * Forwards the batch number and seqid to the DAO and returns its int result unchanged.
	 */
	public int getBatchNumUsed(String batchno,long seqidno){
		return this.getMakecardDao().getBatchNumUsed(batchno, seqidno);
	}

}
