/*
 * Stores and reads Domains records through the injected DAO, refusing inserts and updates that
 * would give two domains the same domainno or domainname. Both checks use the same lookups that
 * getDomainsByDomainno and getDomainsByDomainname expose to callers.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.dao.IDomainsDao;
import com.cyvolio.channel.xlcard.util.Utility;
import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Domains;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public class DomainsBoImpl extends BaseBo implements IDomainsBo {

	private IDomainsDao domainsDao;

	public IDomainsDao getDomainsDao() {
		return domainsDao;
	}

	public void setDomainsDao(IDomainsDao domainsDao) {
		this.domainsDao = domainsDao;
	}

	@Override
	public void insertDomains(Domains data) throws XLCardRuntimeException {	
		// The number is checked before the name, so a record that clashes on both reports the
		// number message.
		if (this.getDomainsByDomainno(data.getDomainno()).size() > 0){
			throw new XLCardRuntimeException("已经存在相同编号的域");
		}else if (this.getDomainsByDomainname(data.getDomainname()).size() > 0){
			throw new XLCardRuntimeException("已经存在同名的域");
		}
		this.getDomainsDao().insertDomains(data);

	}

	@Override
	public void updateDomains(Domains data) throws XLCardRuntimeException {	
		//判断域编号是否重复
		List<Domains> datas = this.getDomainsByDomainno(data.getDomainno());
		// A match passes only when it is the single row being updated. Updating seqid 5 with a
		// domainno already held by seqid 7 throws, while finding only seqid 5 itself passes.
		if (datas.size() > 0) {
			if (datas.size() > 1 || datas.get(0).getSeqid() != data.getSeqid()){
				throw new XLCardRuntimeException("已经存在相同编号的域");
			}
		}
				
		//判断域名称是否重复
		datas = this.getDomainsByDomainname(data.getDomainname());
		if (datas.size() > 0) {
			if (datas.size() > 1 || datas.get(0).getSeqid() != data.getSeqid()){
				throw new XLCardRuntimeException("已经存在同名的域");
			}
		}
		
		//将data中的字段赋值给已存储的data2
		Domains data2 = this.getDomainsDao().findDomains(data.getSeqid());
		Utility.copyProperties(data2, data);
		this.getDomainsDao().updateDomains(data2);

	}

	@Override
	public void deleteDomains(long... id) throws XLCardRuntimeException {
		// Deletes every given id in one DAO call, with no existence or reference check here.
		this.getDomainsDao().deleteDomains(id);

	}

	@Override
	public Domains findDomains(long id) {
		return this.getDomainsDao().findDomains(id);
	}

	@Override
	public List getDomainsByDomainno(String domainno) {
		return this.getDomainsDao().getDomainsByDomainno(domainno);
	}

	@Override
	public List getDomainsByDomainname(String domainname) {
		return this.getDomainsDao().getDomainsByDomainname(domainname);
	}

	@Override
	public Sheet<Domains> queryDomains(Domains idata,PagedFliper fliper) {
		return this.getDomainsDao().queryDomains(idata,fliper);
	}

}
