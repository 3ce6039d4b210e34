/*
 * Service layer for Advs records that forwards CRUD, paged query and three list lookups to the
 * IAdvsDao field through getAdvsDao. The type and domain lookups pass the count limit and filter
 * values straight to the DAO. The DAO must be set by setAdvsDao before any call.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.dao.IAdvsDao;
import com.cyvolio.channel.xlcard.vo.Advs;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

/**
 * <p>
 * Title:AdvsBoImpl.java
 * </p>
 * <p>
 * Description:Advs业务接口实现
 * </p>
 */
public class AdvsBoImpl extends BaseBo implements IAdvsBo {

	/**
	 * Null until setAdvsDao is called; earlier calls throw NullPointerException.
	 */
	private IAdvsDao advsDao;

	public void deleteAdvsById(long... seqids) {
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

	public Sheet<Advs> queryAdvs(Advs data, PagedFliper fliper) {
		return getAdvsDao().queryAdvs(data, fliper);
	}

	public void updateAdvs(Advs data) {
		getAdvsDao().updateAdvs(data);
	}

	public IAdvsDao getAdvsDao() {
		return advsDao;
	}

	public void setAdvsDao(IAdvsDao advsDao) {
		this.advsDao = advsDao;
	}

	public List<Advs> getAllAdvs() {
		return getAdvsDao().getAllAdvs();
	}

	public List<Advs> getAdvsByType(int num, String domian, String type) {
		return getAdvsDao().getAdvsByType(num, domian, type);
	}
    
	/**
	 * The domain and type arrays are passed to the DAO unchanged, along with num.
	 */
	public List<Advs> getAdvsInDomains(int num,String[] domains,String[] advTypes){
		return getAdvsDao().getAdvsInDomains(num, domains, advTypes);
	}
}
