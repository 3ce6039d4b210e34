/*
 * Stores parvaluetype rows through the BaseDao helpers and reads them by par number, by value, all
 * sorted by parvalue, or in pages. The parno and parvalue lookups run HQL with a bound parameter
 * and return raw lists that may be empty or hold several rows. queryParvaluetype filters only on
 * parno, counts first and returns Sheet.EMPTY when nothing matches.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Parvaluetype;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

import java.util.List;

import org.apache.log4j.Logger;

public class ParvalueDaoImpl extends BaseDao implements IParvalueDao{

	private static Logger logger = Logger.getLogger(ParvalueDaoImpl.class);
	
	@Override
	public void insertParvaluetype(Parvaluetype data) {
		insertObject(data);
		
	}

	@Override
	public void updateParvaluetype(Parvaluetype data) {
		updateObject(data);
		
	}

	/**
	 * Deletes by the object itself, whereas the overload below deletes one or more rows by seqid
	 * from the parvaluetype table.
	 */
	@Override
	public void deleteParvaluetype(Parvaluetype data) {
		deleteObject(data);
		
	}

	@Override
	public void deleteParvaluetype(long... seqid) {
		deleteObject("parvaluetype",  seqid);
		
	}

	@Override
	public Parvaluetype findParvaluetype(long seqid) {
		return findObject(Parvaluetype.class, seqid);
	}

	@Override
	public List<Parvaluetype> getAllParvaluetype() {
		// Lists every par value type in ascending parvalue order.
		String sql = "select p from Parvaluetype as p order by p.parvalue ";
        return (List<Parvaluetype>) this.getHibernateTemplate().find(sql);
	}

	@Override
	public List getParvaluetypeByParNo(String parNo) {
		String sql = "select p from Parvaluetype as p where p.parno = ?";
        return this.getHibernateTemplate().find(sql, parNo);
	}

	@Override
	public List getParvaluetypeByParValue(Integer parValue) {
		String sql = "select p from Parvaluetype as p where p.parvalue = ?";
		return this.getHibernateTemplate().find(sql, parValue);
	}

	@Override
	public Sheet<Parvaluetype> queryParvaluetype(Parvaluetype idata,
			PagedFliper pf) {
		StringBuffer where = new StringBuffer(" where 1=1 ");
		// A null filter or an empty parno lists every row.
		if((null != idata)&&(isNotEmpty(idata.getParno()))){
			where.append(" and parno = '")
				.append(StringTools.escapeSql(idata.getParno())).append("' ");
		}
		String countsql = "select count(*) from parvaluetype "+where.toString();
		int rowcount = super.getSingleInt(countsql);
		if(rowcount==0)
			return Sheet.EMPTY;
		String sql = "select * from parvaluetype "+where;
		// With a pager, rows are ordered by the requested column when isSafeSortColumn accepts it
		// and by parno otherwise, and rowcount then goes to limitsql.
		if(pf!=null){
			if(pf.isNotEmptySortColumn() && PagedFliper.isSafeSortColumn(pf.getSortColumn()))
				sql+=" order by "+pf.getSortColumn();
			else
				sql+="order by parno ";
			sql+=pf.limitsql(rowcount);
		}
		return new Sheet<Parvaluetype>(rowcount,query(Parvaluetype.class, sql));
	}

}
