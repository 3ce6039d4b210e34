/*
 * Service layer for Qrytrans records whose methods each make a single call to the injected
 * IQrytransDao and return its result. It adds no logic of its own, so behaviour on null or missing
 * records is that of the DAO.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.dao.IQrytransDao;
import com.cyvolio.channel.xlcard.vo.Qrytrans;

import java.util.List;

public class QrytransBoImpl extends BaseBo implements IQrytransBo {

	/**
	 * Injected through setQrytransDao. Every method reads it through the getter, so it must be set
	 * before first use.
	 */
	private IQrytransDao qrytransDao;
	
	public IQrytransDao getQrytransDao() {
		return qrytransDao;
	}

	public void setQrytransDao(IQrytransDao qrytransDao) {
		this.qrytransDao = qrytransDao;
	}

	@Override
	public void insertQrytrans(Qrytrans data) throws Exception{
		getQrytransDao().insertQrytrans(data);
	}
	
	@Override
	public void updateQrytrans(Qrytrans data) throws Exception{
		getQrytransDao().updateQrytrans(data);
	}
	
	@Override
	public void removeQrytrans(Long id) throws Exception{
		getQrytransDao().removeQrytrans(id);
	}
	
	@Override
	public Qrytrans getQrytransById(Long id) throws Exception{
		return getQrytransDao().getQrytransById(id);	
	}
	
	@Override
	public int getQrytransViewCount(Qrytrans idata) throws Exception{
		return getQrytransDao().getQrytransViewCount(idata);		
	}

	@Override
	public List<Qrytrans> getQrytransView(Qrytrans idata, String orderfield,
			int rowcount, int pagesize, int pageno) throws Exception {
		return getQrytransDao().getQrytransView(idata, orderfield, rowcount, pagesize, pageno);
	}
}
