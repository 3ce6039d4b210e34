/*
 * Keeps libclassd rows, keyed in the filters by classno and itemno, through the BaseDao helpers.
 * findLibclassd and queryLibclassd append escaped filters after " where 1=1" and run a count
 * before any data query. getLibclassdByClassNo returns all entries of one classno in itemorder
 * sequence through HQL. PlacardsDaoImpl joins this table under the classno values PlacardType and
 * FlatNo to resolve display names.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Libclassd;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

import java.util.List;

public class LibclassdDaoImpl extends BaseDao implements ILibclassdDao{

	@Override
	public Libclassd findLibclassd(Libclassd data) {
		String sql = "select * from libclassd";
		String countsql = "select count(1) from libclassd";
		StringBuilder where = new StringBuilder(" where 1=1");
		if(null!=data){
			// A positive seqid bypasses the field filters and loads by id.
			if(data.getSeqid()>0){
				return getLibclassdById(data.getSeqid());
			}
			if(isNotEmpty(data.getClassno())){
				where.append(" and classno = '").append(StringTools.escapeSql(data.getClassno())).append("'");
			}
			if(isNotEmpty(data.getItemno())){
				where.append(" and itemno = '").append(StringTools.escapeSql(data.getItemno())).append("'");
			}
		}else{
			return null;
		}
		countsql+=where.toString();
		sql+=where.toString();
		int rowcount = getSingleInt(countsql);
		// The lookup demands exactly one match. A classno that matches three items returns null,
		// and adding the itemno narrows it to one.
		if(rowcount==1){
			return queryOne(Libclassd.class, sql);
		}else{
			return null;
		}
	}

	@Override
	public Sheet<Libclassd> queryLibclassd(Libclassd data,
			PagedFliper pagedFliper) {
		String sql = "select * from libclassd";
		String countsql = "select count(1) from libclassd";
		StringBuilder where = new StringBuilder(" where 1=1 ");
		if(null!=data){
			if(isNotEmpty(data.getClassno())){
				where.append(" and classno = '")
				.append(StringTools.escapeSql(data.getClassno())).append("' ");
			}
			// Unlike findLibclassd, the paged query can also filter on itemvalue.
			if(isNotEmpty(data.getItemvalue())){
				where.append(" and itemvalue = '")
				.append(StringTools.escapeSql(data.getItemvalue())).append("' ");
			}
			if(isNotEmpty(data.getItemno())){
				where.append(" and itemno = '")
				.append(StringTools.escapeSql(data.getItemno())).append("' ");
			}
		}
		countsql+=where.toString();
		int rowcount = getSingleInt(countsql);
		if(rowcount<=0){
			return Sheet.EMPTY;
		}
		sql+=where.toString();
		// Without a pager, all matching rows are returned unsorted. Otherwise the sort column is
		// applied only when isSafeSortColumn accepts it, and rowcount is passed to limitsql.
		if(null!=pagedFliper){
			if(isNotEmpty(pagedFliper.getSortColumn()) && PagedFliper.isSafeSortColumn(pagedFliper.getSortColumn())){
				sql+=" order by "+pagedFliper.getSortColumn();
			}
			sql += pagedFliper.limitsql(rowcount);
		}
		return new Sheet<Libclassd>(rowcount, query(Libclassd.class, sql));
	}

	@Override
	public void deleteLibclassd(Libclassd data) {
		// A null object or a non-positive seqid leaves the table untouched.
		if(null!=data){
			if(data.getSeqid()>0){
				deleteLibclassdById(data.getSeqid());
			}
		}
	}

	@Override
	public Libclassd getLibclassdById(long seqid) {
		return findObject(Libclassd.class, seqid);
	}

	@Override
	public void insertLibclassd(Libclassd data) {
		insertObject(data);
	}

	@Override
	public void updateLibclassd(Libclassd data) {
		updateObject(data);
	}

	@Override
	public void deleteLibclassdById(long... seqids) {
		deleteObject("libclassd", seqids);
	}

	@Override
	public List<Libclassd> getLibclassdByClassNo(String classno) {
		// Entries come back ordered by itemorder, so callers get the class's items in their
		// configured sequence; an unknown classno gives an empty list.
		String sql = "select ld from Libclassd as ld where ld.classno = ? order by ld.itemorder";
		return (List<Libclassd>) this.getHibernateTemplate().find(sql, classno);
	}

}
