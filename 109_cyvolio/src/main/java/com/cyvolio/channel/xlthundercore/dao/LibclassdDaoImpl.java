/*
 * Implements Libclassd persistence on BaseDao, mixing SQL built from example fields with an HQL
 * query. findLibclassd uses seqid when positive, else an exact classno filter, returning a row
 * only when exactly one matches. queryLibclassd counts first, returns the shared empty sheet on
 * zero, then adds a checked sort column and paging; getLibclassdByClassNo lists a class's rows in
 * item order.
 */
package com.cyvolio.channel.xlthundercore.dao;

import com.cyvolio.channel.xlthundercore.vo.Libclassd;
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
		if(null != data){
			// A positive seqid takes precedence and the classno filter is then ignored.
			if(data.getSeqid()>0){
				return getLibclassdById(data.getSeqid());
			}
			if(isNotEmpty(data.getClassno())){
				where.append(" and classno = '").append(StringTools.escapeSql(data.getClassno())).append("'");
			}
			
			countsql += where.toString();
			sql += where.toString();
			
			// With several rows per classno the count exceeds one and null is returned, so callers
			// needing all rows should use getLibclassdByClassNo.
			if(getSingleInt(countsql) == 1){
				return queryOne(Libclassd.class, sql);
			}
		}
		return null;
    }

	@Override
	public Sheet<Libclassd> queryLibclassd(Libclassd data, PagedFliper fliper) {
		String sql = "select * from libclassd";
		String countsql = "select count(1) from libclassd";
		StringBuilder where = new StringBuilder(" where 1=1 ");
		if(null != data){
			if(isNotEmpty(data.getClassno())){
				where.append(" and classno = '").append(StringTools.escapeSql(data.getClassno())).append("'");
			}
		}		
        countsql += where.toString();
		int rowcount = getSingleInt(countsql);
		if(rowcount <= 0){
			return Sheet.EMPTY;
		}
		sql += where.toString();
		if(null != fliper){
			// The sort column is appended unescaped, hence the PagedFliper check before adding it.
			if(isNotEmpty(fliper.getSortColumn()) && PagedFliper.isSafeSortColumn(fliper.getSortColumn())){
				sql += " order by " + fliper.getSortColumn();
			}		
			// Paging is computed against the rowcount obtained before the data query.
			sql += fliper.limitsql(rowcount);
		}		
		return new Sheet<Libclassd>(rowcount, query(Libclassd.class, sql));
	}

	@Override
	public void deleteLibclassd(Libclassd data) {
		if(null != data && data.getSeqid()>0){
			this.deleteLibclassdById(data.getSeqid());
		}		
	}

	@Override
	public Libclassd getLibclassdById(long seqid) {
		return this.findObject(Libclassd.class, seqid);
	}

	@Override
	public void insertLibclassd(Libclassd data) {
		this.insertObject(data);		
	}

	@Override
	public void updateLibclassd(Libclassd data) {
		this.updateObject(data);		
	}

	@Override
	public void deleteLibclassdById(long... seqid) {
		this.deleteObject("libclassd", seqid);		
	}

	@Override
	public List<Libclassd> getLibclassdByClassNo(String classno) {
		// HQL names the entity Libclassd rather than the table, and classno is bound as a
		// positional parameter instead of being concatenated.
		String sql ="select ld from Libclassd as ld where ld.classno = ? order by ld.itemorder";
		return (List<Libclassd>) this.getHibernateTemplate().find(sql,classno);
	}
}
