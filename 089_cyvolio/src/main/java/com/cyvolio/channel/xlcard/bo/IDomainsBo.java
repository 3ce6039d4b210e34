/*
 * Declares the business-layer contract for Domains records: insert and update of one record,
 * lookup by numeric id, bulk delete by ids, lookups by domain number or domain name, and a paged
 * query that takes a filter object and a PagedFliper and returns a Sheet.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Domains;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public abstract interface IDomainsBo {
	public void insertDomains(Domains domains) throws XLCardRuntimeException;

	public void updateDomains(Domains domains) throws XLCardRuntimeException;

	/**
	 * Varargs, so callers may pass one id, several, or an array, and a call with no ids compiles.
	 */
	public void deleteDomains(long... ids) throws XLCardRuntimeException;

	public Domains findDomains(long id);
	
	/**
	 * Returns a raw List, so elements reach callers as Object and need a cast; the same holds for
	 * the name lookup below.
	 */
	public List getDomainsByDomainno(String domainno);
	
	public List getDomainsByDomainname(String domainname);
	
	public Sheet<Domains> queryDomains(Domains domains, PagedFliper pager);
}
