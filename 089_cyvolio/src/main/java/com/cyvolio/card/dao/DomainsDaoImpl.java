/*
 * Data access for domains rows. Exact-match lists by domainno or domainname come from Hibernate
 * queries with a bound parameter, and id lookups, inserts, updates and deletes go to BaseDao.
 * queryDomains builds escaped SQL filters, counts first, then pages using either a checked sort
 * column or domainno order.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Domains;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

/**
 * 域名信息Dao实现类
 */
public class DomainsDaoImpl extends BaseDao implements IDomainsDao {

	/* (non-Javadoc)
	 * @see com.cyvolio.card.dao.IDomainsDao#insertDomains(com.cyvolio.card.vo.Domains)
	 */
	public void insertDomains(Domains data) throws XLCardRuntimeException {
		insertObject(data);
	}

	/* (non-Javadoc)
	 * @see com.cyvolio.card.dao.IDomainsDao#updateDomains(com.cyvolio.card.vo.Domains)
	 */
	public void updateDomains(Domains data) throws XLCardRuntimeException {
		updateObject(data);
	}

	/* (non-Javadoc)
	 * @see com.cyvolio.card.dao.IDomainsDao#deleteDomains(long)
	 */
	public void deleteDomains(long... id) {
		deleteObject("domains",id);
	}

	/* (non-Javadoc)
	 * @see com.cyvolio.card.dao.IDomainsDao#findDomains(long)
	 */
	public Domains findDomains(long id) {
		return findObject(Domains.class,id);
	}

	/* (non-Javadoc)
	 * @see com.cyvolio.card.dao.IDomainsDao#getDomainsByDomainno(java.lang.String)
	 */
	public List getDomainsByDomainno(String domainno) {
		// HQL against the mapped Domains entity: the ? is bound to domainno and every match is
		// returned as a list.
		String sql ="select p from Domains as p where p.domainno = ?";
		return getHibernateTemplate().find(sql, domainno);
	}

	/* (non-Javadoc)
	 * @see com.cyvolio.card.dao.IDomainsDao#getDomainsByDomainname(java.lang.String)
	 */
	public List getDomainsByDomainname(String domainname) {
		String sql ="select p from Domains as p where p.domainname = ?";
		return getHibernateTemplate().find(sql, domainname);
	}

	/* (non-Javadoc)
	 * @see com.cyvolio.card.dao.IDomainsDao#queryDomains(com.cyvolio.card.vo.Domains, com.cyvolio.common.util.PagedFliper)
	 */
	public Sheet<Domains> queryDomains(Domains idata, PagedFliper fliper) {
		// domainnamelike matches anywhere in the name, so "mail" becomes like '%mail%'.
		StringBuffer where = new StringBuffer(" where 1=1 ");
		if (idata!=null) {
			if (isNotEmpty(idata.getDomainno())) {
				where.append(" and domainno = '").append(
						escapeSql(idata.getDomainno())).append("' ");
			}
			if (isNotEmpty(idata.getFlatno())) {
				where.append(" and flatno = '").append(
						escapeSql(idata.getFlatno())).append("' ");
			}
			if (isNotEmpty(idata.getPageno())) {
				where.append(" and pageno = '").append(
						escapeSql(idata.getPageno())).append("' ");
			}
			if (isNotEmpty(idata.getDomainnamelike())) {
				where.append(" and domainname like '%").append(escapeSql(idata.getDomainnamelike())).append(
						"%' ");
			}
		}
		String countsql = new StringBuilder("select count(*) from domains ").append(where.toString()).toString();
		int rowcount = super.getSingleInt(countsql);
		// Zero matches return Sheet.EMPTY and skip the select.
		if (rowcount==0) {
			return Sheet.EMPTY;
		}
		String sql = new StringBuilder("select * from domains ").append(
				where).toString();
		if (fliper != null) {
			// A sort column that fails isSafeSortColumn falls back to domainno order without
			// raising an error.
			if(fliper.isNotEmptySortColumn() && isSafeSortColumn(fliper.getSortColumn())){
				sql += " order by "+fliper.getSortColumn();
			}else{
			   sql +="order by domainno ";
			}			
			sql += fliper.limitsql(rowcount);//加分页SQL
		}
		return new Sheet<Domains>(rowcount, query(Domains.class, sql));
	}

	private static String escapeSql(String value) {
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	/**
	 * Accepts one or more comma-separated names made of word characters and dots, each optionally
	 * followed by asc or desc in any case, after trimming outer spaces. "domainno desc, flatno"
	 * passes; "domainno)" does not.
	 */
	private static boolean isSafeSortColumn(String column) {
		return column.trim().matches(
				"[\\w.]+(\\s+(?i:asc|desc))?(\\s*,\\s*[\\w.]+(\\s+(?i:asc|desc))?)*");
	}
}
