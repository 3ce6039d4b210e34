/*
 * Business-object layer for Xlstatdata statistics records: every method forwards its arguments
 * unchanged to the injected IXlstatdataDao and returns the DAO's result as is. Nothing is
 * filtered, validated or cached here. The DAO must be set through setXlstatdataDao before any
 * other call.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.dao.IXlstatdataDao;
import com.cyvolio.channel.xlcard.vo.Xlstatdata;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public class XlstatdataBoImpl extends BaseBo implements IXlstatdataBo {

    /**
     * Injected DAO with no default; every method reaches it through getXlstatdataDao, so any call
     * made before injection fails with a NullPointerException.
     */
    private IXlstatdataDao xlstatdataDao;
    
	/**
	 * Passes the varargs id array straight through, so deleting several ids, one id or none is
	 * left entirely to the DAO.
	 */
	public void deleteXlstatdataById(long... seqids) {
		getXlstatdataDao().deleteXlstatdataById(seqids);
	}

	public void deleteXlstatdata(Xlstatdata data) {
		getXlstatdataDao().deleteXlstatdata(data);
	}

	@Override
	public Xlstatdata findXlstatdata(Xlstatdata data) {
		return getXlstatdataDao().findXlstatdata(data);
	}

	@Override
	public Xlstatdata getXlstatdataById(long seqid) {
		return getXlstatdataDao().getXlstatdataById(seqid);
	}

	public void insertXlstatdata(Xlstatdata data) {
		getXlstatdataDao().insertXlstatdata(data);
	}

	@Override
	public Sheet<Xlstatdata> queryXlstatdata(Xlstatdata data, PagedFliper fliper) {
		return getXlstatdataDao().queryXlstatdata(data, fliper);
	}
	@Override
	public List<Xlstatdata> queryStatKeys(String balancedate) {
		return getXlstatdataDao().queryStatKeys(balancedate);
	}

	public void updateXlstatdata(Xlstatdata data) {
		getXlstatdataDao().updateXlstatdata(data);	
	}
	
	/**
     * 封装统计查询功能
     * @param data
     * @param fliper
     * @return
     */
	@Override
	public String getDailyFlashChar(Xlstatdata data, PagedFliper fliper){
		return getXlstatdataDao().getDailyFlashChar(data, fliper);
	}

	/**
	 * Every method reaches the DAO through this getter rather than the field, so a subclass
	 * overriding it changes the data source for all of them.
	 */
	public IXlstatdataDao getXlstatdataDao() {
		return xlstatdataDao;
	}

	public void setXlstatdataDao(IXlstatdataDao xlstatdataDao) {
		this.xlstatdataDao = xlstatdataDao;
	}

}
