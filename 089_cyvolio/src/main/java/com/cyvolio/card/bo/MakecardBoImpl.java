/*
 * Business layer for Makecard records that forwards to the IMakecardDao given by setMakecardDao,
 * with one rule of its own: insert refuses a record whose makeid already exists.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.dao.IMakecardDao;
import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Makecard;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public class MakecardBoImpl extends BaseBo implements IMakecardBo {

	public IMakecardDao getMakecardDao() {
		return makecardDao;
	}

	public void setMakecardDao(IMakecardDao makecardDao) {
		this.makecardDao = makecardDao;
	}

	private IMakecardDao makecardDao;

	public void insertMakecard(Makecard data) throws XLCardRuntimeException {
		// Uses this class's own getMakecardByMakeId. Any non-empty result throws
		// XLCardRuntimeException, whose message says the same MAKEID already exists, so the DAO
		// insert does not run.
		if (this.getMakecardByMakeId(data.getMakeid()).size() > 0) {
			throw new XLCardRuntimeException("已经存在相同MAKEID");
		}
		this.getMakecardDao().insertMakecard(data);

	}

	/**
	 * Update makes no makeid check and goes straight to the DAO.
	 */
	public void updateMakecard(Makecard data) throws XLCardRuntimeException {
		this.getMakecardDao().updateMakecard(data);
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

	public Sheet<Makecard> queryMakecard(Makecard idata, PagedFliper pager) {
		return this.getMakecardDao().queryMakecard(idata, pager);
	}

	/**
	 * The batch number and seqIdexcept go to the DAO as given, and the count comes wholly from it.
	 */
	public int getBatchNumUsed(String batchNo, long seqIdexcept) {
		return this.getMakecardDao().getBatchNumUsed(batchNo, seqIdexcept);
	}

}
