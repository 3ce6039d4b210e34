/*
 * Declares storage and lookup operations for Domains values, reached by a numeric id or by a
 * domain number or name string.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Domains;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public interface IDomainsDao
{

    public void insertDomains(Domains domains);

    public void updateDomains(Domains domains);

    public void deleteDomains(long... domainIds);

    public Domains findDomains(long domainId);

    /**
     * Returns a List, so a domain number may match several records or none; callers should not
     * assume exactly one.
     */
    public List<Domains> getDomainsByDomainno(String domainNo);

    public List<Domains> getDomainsByDomainname(String domainName);

    public Sheet<Domains> queryDomains(Domains domains, PagedFliper pager);
}
