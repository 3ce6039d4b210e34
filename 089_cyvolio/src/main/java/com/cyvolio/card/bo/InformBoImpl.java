/*
 * Business layer for Inform records: every method passes its arguments unchanged to the IInformDao
 * in informDao and returns the DAO's result, with no checks of its own. Call setInformDao before
 * any other method, since each one reaches the DAO through getInformDao and throws
 * NullPointerException while the field is null.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.dao.IInformDao;
import com.cyvolio.card.vo.Inform;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class InformBoImpl extends BaseBo implements IInformBo {     

    private IInformDao informDao;     
    /**
     * The ids reach the DAO as one long array, and a call with no ids passes an empty array.
     */
    public void deleteInformById(long ... seqids) {
	    this.getInformDao().deleteInformById(seqids);
    }     

	public void deleteInform(Inform data) {  
		this.getInformDao().deleteInform(data);     
	}     

	public Inform findInform(Inform data) {         
		return this.getInformDao().findInform(data);     
	}     

	public Inform getInformById(long seqid) {         
		return this.getInformDao().getInformById(seqid);     
	}     

	public void insertInform(Inform data) {
		this.getInformDao().insertInform(data);     
	}     

	public Sheet<Inform> queryInform(Inform data, PagedFliper pager) {         
		return this.getInformDao().queryInform(data, pager);     
	}     

	public void updateInform(Inform data) { 
		this.getInformDao().updateInform(data);     
	}

	public IInformDao getInformDao() {
		return informDao;
	}

	public void setInformDao(IInformDao informDao) {
		this.informDao = informDao;
	}     
    
    
}
