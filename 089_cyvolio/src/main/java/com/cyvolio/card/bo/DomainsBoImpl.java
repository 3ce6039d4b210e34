/*
 * Stores and reads domain records, and refuses any insert or update whose number or name is
 * already used by another record. Uniqueness is checked here by querying the DAO before the write,
 * number first and name second, so a clash on both reports the number message.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.dao.IDomainsDao;
import com.cyvolio.card.util.Utility;
import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Domains;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

/**
 * Domains bo implementation
 */
public class DomainsBoImpl extends BaseBo implements IDomainsBo {
	
	private IDomainsDao domainsDao;

	public IDomainsDao getDomainsDao() {
		return domainsDao;
	}

	public void setDomainsDao(IDomainsDao domainsDao) {
		this.domainsDao = domainsDao;
	}
	
	public void insertDomains(Domains data) throws XLCardRuntimeException{
		if(getDomainsByDomainno(data.getDomainno()).size()>0){
			throw new XLCardRuntimeException("已经存在相同编号的域");
		}
		if(getDomainsByDomainname(data.getDomainname()).size()>0){
			throw new XLCardRuntimeException("已经存在同名的域");
		}
		getDomainsDao().insertDomains(data);
	}
	/**
	 * A match is accepted only when it is a single row whose seqid equals that of data. Saving a
	 * record with its own current number and name therefore passes, while any other holder of
	 * either raises XLCardRuntimeException.
	 */
	public void updateDomains(Domains data) throws XLCardRuntimeException{
		List<Domains> datas = getDomainsByDomainno(data.getDomainno());
		if (datas.size()>0) {
            if (datas.size()>1 || datas.get(0).getSeqid()!=data.getSeqid()) {
                throw new XLCardRuntimeException("已经存在相同编号的域");
            }
        }
		datas = getDomainsByDomainname(data.getDomainname());
		if (datas.size()>0) {
            if (datas.size()>1 || datas.get(0).getSeqid()!=data.getSeqid()) {
                throw new XLCardRuntimeException("已经存在同名的域");
            }
        }
		// The stored row is read by seqid and handed, together with data, to
		// Utility.copyProperties. The stored object, not data, is what gets written.
		Domains data2 = getDomainsDao().findDomains(data.getSeqid());
		Utility.copyProperties(data2, data);
		getDomainsDao().updateDomains(data2);
	}
	
	public void deleteDomains(long... id) throws XLCardRuntimeException{
		getDomainsDao().deleteDomains(id);
	}
	
	public Domains findDomains(long id) {
		return getDomainsDao().findDomains(id);
	}
	
	public List getDomainsByDomainno(String domainno) {
		return getDomainsDao().getDomainsByDomainno(domainno);
	}
	
	public List getDomainsByDomainname(String domainname) {
		return getDomainsDao().getDomainsByDomainname(domainname);
	}
	
	public Sheet<Domains> queryDomains(Domains idata, PagedFliper fliper) {
		return getDomainsDao().queryDomains(idata,fliper);
	}

	
}
