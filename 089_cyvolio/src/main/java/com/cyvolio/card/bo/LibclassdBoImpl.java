/*
 * Business layer for Libclassd records: each method forwards to the ILibclassdDao stored by
 * setLibclassdDao and returns its result untouched, with no validation here.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.dao.ILibclassdDao;
import com.cyvolio.card.vo.Libclassd;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public class LibclassdBoImpl extends BaseBo implements ILibclassdBo {     

    private ILibclassdDao libclassdDao;     
    /**
     * Deletion by ids passes them through as one long array, so a call with no ids gives the DAO
     * an empty array.
     */
    public void deleteLibclassdById(long ... seqids) {
	    this.getLibclassdDao().deleteLibclassdById(seqids);
    }     

	/**
	 * Deletion by whole record, next to the id-based path above; both go straight to the DAO.
	 */
	public void deleteLibclassd(Libclassd data) {  
		this.getLibclassdDao().deleteLibclassd(data);     
	}     

	public Libclassd findLibclassd(Libclassd data) {         
		return this.getLibclassdDao().findLibclassd(data);     
	}     

	public Libclassd getLibclassdById(long seqid) {         
		return this.getLibclassdDao().getLibclassdById(seqid);     
	}     

	public void insertLibclassd(Libclassd data) {
		this.getLibclassdDao().insertLibclassd(data);     
	}     

	public Sheet<Libclassd> queryLibclassd(Libclassd data, PagedFliper pager) {         
		return this.getLibclassdDao().queryLibclassd(data, pager);     
	}     

	public void updateLibclassd(Libclassd data) { 
		this.getLibclassdDao().updateLibclassd(data);     
	}

	public ILibclassdDao getLibclassdDao() {
		return libclassdDao;
	}

	public void setLibclassdDao(ILibclassdDao libclassdDao) {
		this.libclassdDao = libclassdDao;
	}

	/**
	 * Lookup by class number returns the DAO's list typed as Libclassd.
	 */
	public List<Libclassd> getLibclassdByClassNo(String classno) {
		return this.getLibclassdDao().getLibclassdByClassNo(classno);
	}     
    
    
}
