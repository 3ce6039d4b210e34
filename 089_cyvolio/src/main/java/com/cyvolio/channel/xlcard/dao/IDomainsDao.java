/*
 * Declares data-access operations on Domains rows. Single-record work is keyed by a numeric
 * domainId, and lookups by domain number or name strings return lists.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Domains;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

/**
 * Title: 渠道商表查询接口
 */
public interface IDomainsDao {

	public void insertDomains(Domains domains);

	public void updateDomains(Domains domains);

	/**
	 * Accepts any number of ids as varargs, including none.
	 */
	public void deleteDomains(long... domainId);

	public Domains findDomains(long domainId);

	/**
	 * 根据渠道号查询是否有重复的渠道商信息
	 * 
	 * @param domainNo
	 * @return
	 */
	public List<Domains> getDomainsByDomainno(String domainNo);

	/**
	 * 根据渠道名称查询
	 * 
	 * @param domainName
	 * @return
	 */
	public List<Domains> getDomainsByDomainname(String domainName);

	public Sheet<Domains> queryDomains(Domains domains, PagedFliper pageInfo);

}
