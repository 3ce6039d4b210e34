/*
 * Advs records go through the injected DAO for standard CRUD and paged queries, plus three list
 * lookups: all records, by type and flags, and by domain arrays. Each method forwards its
 * arguments unchanged through the getter, so the DAO must be set first.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.dao.IAdvsDao;
import com.cyvolio.card.vo.Advs;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

/**
* @see com.cyvolio.card.bo.IAdvsBo
*/
public class AdvsBoImpl extends BaseBo implements IAdvsBo {
	
	/**
	 * Null until setAdvsDao runs; every call dereferences it through the getter.
	 */
	private IAdvsDao advsDao;
			
	public void deleteAdvsById(long ...seqids) {
		getAdvsDao().deleteAdvsById(seqids);
	}
	
	public void deleteAdvs(Advs data) {
		getAdvsDao().deleteAdvs(data);
	}
	
	
	public Advs findAdvs(Advs data) {
		return getAdvsDao().findAdvs(data);
	}
	
	public Advs getAdvsById(long seqid) {
		return getAdvsDao().getAdvsById(seqid);
	}
	
	public void insertAdvs(Advs data) {
		getAdvsDao().insertAdvs(data);
	}
	
	
	public Sheet<Advs> queryAdvs(Advs data, PagedFliper pignation) {
		return getAdvsDao().queryAdvs(data,pignation);
	}
	
	public void updateAdvs(Advs data) {
		getAdvsDao().updateAdvs(data);
	}
	
		
	
	public IAdvsDao getAdvsDao() {
		return  advsDao;
	}
	public void setAdvsDao(IAdvsDao d) {
		advsDao =d;
	}

	public List<Advs> getAllAdvs() {		
		return getAdvsDao().getAllAdvs();
	}
	
	public List<Advs> getAdvsByType(int advstype, String advsign, String advsshow) {
		return getAdvsDao().getAdvsByType(advstype, advsign, advsshow);
	}
	/**
	 * num and both arrays reach the DAO unchanged, with no length or null checks here.
	 */
	public List<Advs> getAdvsInDomains(int num, String[] advsigns, String[] advstypes) {
		return getAdvsDao().getAdvsInDomains(num, advsigns, advstypes);
	}
	
}
