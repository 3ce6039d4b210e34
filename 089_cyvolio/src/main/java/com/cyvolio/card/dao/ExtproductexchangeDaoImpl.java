/*
 * Reads and writes extproductexchange rows. Insert, update, delete and load by id go through
 * BaseDao. A lookup by product number and type runs as HQL through the Hibernate template, and a
 * filtered paged search is built as SQL. The search counts matches first and returns Sheet.EMPTY
 * on zero; otherwise it reuses the same where clause for the row query.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Extproductexchange;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public class ExtproductexchangeDaoImpl extends BaseDao
	implements
		IExtproductexchangeDao {

	@Override
	public void insertExtproductexchange(Extproductexchange data)	throws XLCardRuntimeException {
		insertObject(data);
	}

	@Override 	
	public void updateExtproductexchange(Extproductexchange data)	throws XLCardRuntimeException {
		updateObject(data);
	}

	@Override
	public void deleteExtproductexchange(long... id) {
		deleteObject("extproductexchange",id);
	}	
	
	@Override
	public Extproductexchange findExtproductexchange(long id)	{		
		return (Extproductexchange) findObject(Extproductexchange.class,id);	
	}
		
	@SuppressWarnings("rawtypes")
	@Override
	public List getExtproductexchangeByExtProductNo(String extProductNo,String extproducttype)	{
		
		// This is HQL over the mapped entity. Its two ? placeholders are bound from o in order:
		// product number first, then product type.
		String sql= "select p from Extproductexchange as p where p.extproductno = ? and p.extproducttype = ? ";
		Object[] o = new Object[]{extProductNo,extproducttype};
		return getHibernateTemplate().find(sql,o);
	}
	
	@Override
	public Sheet<Extproductexchange> queryExtproductexchange(Extproductexchange idata,PagedFliper fliper) {	
		
		StringBuffer where = new StringBuffer(" where 1=1 ");
		
		if (idata != null) {
			//外面商品编号
			if(isNotEmpty(idata.getExtproductno())) {
				where.append(" and extproductno = '").append(escapeSql(idata.getExtproductno())).append("' ");
			}
			//外面商品类型
			if(isNotEmpty(idata.getExtproducttype())) {
				where.append(" and extproducttype = '").append(escapeSql(idata.getExtproducttype())).append("' ");
			}
			//外部商品名称
			if(isNotEmpty(idata.getExtproductnamelike())) {
				where.append(" and extproductname like '%").append(escapeSql(idata.getExtproductnamelike())).append("%' ");
			}
		}
		
		String countsql = "select count(*) from extproductexchange " + where.toString();
		int rowcount = super.getSingleInt(countsql);
		// Zero matches skip the row query entirely.
		if (rowcount == 0)
			return Sheet.EMPTY;
		
		String sql = "select * from extproductexchange " + where;		
		
		if (fliper != null) {
			if (fliper.isNotEmptySortColumn()) {
				sql += " order by " + fliper.getSortColumn();
			} else {
				// The missing leading space is harmless because where always ends with a space.
				// Without a sort column, results are ordered by extproductno.
				sql += "order by extproductno ";
			}
			sql += fliper.limitsql(rowcount);
		}
		return new Sheet<Extproductexchange>(rowcount, query(Extproductexchange.class,sql));
	}	

	/**
	 * Backslashes are doubled first, then single quotes, so ab'c becomes ab''c. Doing backslashes
	 * first keeps the quotes added in the second step from being touched again.
	 */
	private static String escapeSql(String s) {
		return s.replace("\\", "\\\\").replace("'", "''");
	}
}
