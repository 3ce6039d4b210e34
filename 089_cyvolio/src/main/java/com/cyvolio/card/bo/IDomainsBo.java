/*
 * Declares Domains operations: three writes that declare XLCardRuntimeException, a lookup by long
 * id, two searches by String number or name, and a query that takes a PagedFliper.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Domains;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public interface IDomainsBo {

	public void insertDomains(Domains domains) throws XLCardRuntimeException;

	public void updateDomains(Domains domains) throws XLCardRuntimeException;

	public void deleteDomains(long... domainIds) throws XLCardRuntimeException;

	public Domains findDomains(long domainId);
	
	/**
	 * Returns a raw List, as does the name search below, so element types are unchecked and
	 * callers cast.
	 */
	public List getDomainsByDomainno(String domainNo);
	
	public List getDomainsByDomainname(String domainName);

	public Sheet<Domains> queryDomains(Domains domains, PagedFliper pagedFliper);

}
