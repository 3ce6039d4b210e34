/*
 * Exposes insert, update, removal, lookup by id, counting and a paged view of transaction records
 * as one-line calls to the injected IQrytransDao, which setQrytransDao must set first.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.dao.IQrytransDao;
import com.cyvolio.card.vo.Qrytrans;

import java.util.List;

/**
 * 流水查询模块
 */
public class QrytransBoImpl extends BaseBo implements IQrytransBo {
	private IQrytransDao qrytransDao;

	public IQrytransDao getQrytransDao() {
		return qrytransDao;
	}

	public void setQrytransDao(IQrytransDao qrytransDao) {
		this.qrytransDao = qrytransDao;
	}

	public void insertQrytrans(Qrytrans data) throws Exception {
		getQrytransDao().insertQrytrans(data);
	}

	public void updateQrytrans(Qrytrans data) throws Exception {
		getQrytransDao().updateQrytrans(data);
	}
	
	public void removeQrytrans(Long id) throws Exception {
		getQrytransDao().removeQrytrans(id);
	}
	
	public Qrytrans getQrytransById(Long id) throws Exception{
		return getQrytransDao().getQrytransById(id);
	}
	
	public int getQrytransViewCount(Qrytrans idata) throws Exception{
		return getQrytransDao().getQrytransViewCount(idata);
	}

	/**
	 * All five arguments reach the DAO unchanged, so the paging and ordering rules are those of
	 * IQrytransDao.getQrytransView.
	 */
	public List<Qrytrans> getQrytransView(Qrytrans idata, String orderfield, int rowcount, int pagesize, int pageno) throws Exception{
		return getQrytransDao().getQrytransView(idata, orderfield, rowcount, pagesize, pageno);
	}
}
