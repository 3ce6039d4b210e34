/*
 * Stores and lists rows of the domains table. Insert, update, delete and lookup by id go through
 * BaseDao. The lookups by domainno and by domainname use HQL through the Hibernate template.
 * queryDomains builds plain SQL from optional filters, counts the matches first, and then fetches
 * one page.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Domains;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

import java.util.List;

public class DomainsDaoImpl extends BaseDao implements IDomainsDao {

	public void insertDomains(Domains data) throws XLCardRuntimeException {
		insertObject(data);
	}

	public void updateDomains(Domains data) throws XLCardRuntimeException {
		updateObject(data);
	}

	public void deleteDomains(long... id) {
		deleteObject("domains", id);
	}

	public Domains findDomains(long id) {
		return findObject(Domains.class, id);
	}
	/**
	 * HQL against the Domains entity, with domainno bound to the ? placeholder; the result is an
	 * untyped list that is empty when nothing matches.
	 */
	public List getDomainsByDomainno(String domainno) {
		String sql = "select p from Domains as p where p.domainno = ?";
		return getHibernateTemplate().find(sql,domainno);
	}

	public List getDomainsByDomainname(String domainname) {
		String sql = "select p from Domains as p where p.domainname = ?";
		return getHibernateTemplate().find(sql,domainname);
	}
	
    public Sheet<Domains> queryDomains(Domains idata, PagedFliper fliper) {
		StringBuffer where = new StringBuffer(" where 1=1 ");
		if(idata != null){
			//系统定义规定的参数
			if (isNotEmpty(idata.getDomainno())) {
				where.append(" and domainno = '").append(StringTools.escapeSql(idata.getDomainno())).append("' ");
			}
			if (isNotEmpty(idata.getFlatno())) {
				where.append(" and flatno = '").append(StringTools.escapeSql(idata.getFlatno())).append("' ");
			}
			if (isNotEmpty(idata.getPageno())) {
				where.append(" and pageno = '").append(StringTools.escapeSql(idata.getPageno())).append("' ");
			}
			// domainnamelike matches anywhere within domainname, because it is wrapped in % on
			// both sides.
			if (isNotEmpty(idata.getDomainnamelike())) {
				where.append(" and domainname like '%").append(StringTools.escapeSql(idata.getDomainnamelike())).append("%' ");
			}
		}
		String countsql = "select count(*) from domains " + where.toString();
		int rowcount = super.getSingleInt(countsql);
		if (rowcount == 0) {
			return Sheet.EMPTY;
		} 
		String sql = "select * from domains "+ where;
		if (fliper != null)
		{
			if(fliper.isNotEmptySortColumn())
			{
				sql += " order by " + fliper.getSortColumn();
			}else{
				// Without a sort column, rows are ordered by domainno. The where text always ends
				// with a space, which separates it from this order by.
				sql += "order by domainno ";
			}			
			sql += fliper.limitsql(rowcount);
		}
		return new Sheet<Domains>(rowcount,query(Domains.class,sql));
    }
}
