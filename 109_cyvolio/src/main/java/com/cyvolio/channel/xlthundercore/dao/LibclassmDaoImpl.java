/*
 * Implements Libclassm persistence on BaseDao by building SQL from the example's classno and
 * classname, plus an HQL listing of all rows. findLibclassm prefers a positive seqid, otherwise
 * returns a row only when the exact filters match one. queryLibclassm counts first, returns the
 * shared empty sheet on zero, and then adds sorting and paging before fetching.
 */
package com.cyvolio.channel.xlthundercore.dao;

import com.cyvolio.channel.xlthundercore.vo.Libclassm;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

import java.util.List;

public class LibclassmDaoImpl  extends BaseDao implements ILibclassmDao{

	@Override
	public Libclassm findLibclassm(Libclassm data) {
		String sql = "select * from libclassm";
		String countsql = "select count(1) from libclassm";
		StringBuilder where = new StringBuilder(" where 1=1");
		if(null != data){
			if(data.getSeqid()>0){
				return this.getLibclassmById(data.getSeqid());
			}
			// Filters are combined with and, so supplying both classno and classname narrows the
			// match.
			if(isNotEmpty(data.getClassno())){
				where.append(" and classno = '").append(StringTools.escapeSql(data.getClassno())).append("'");
			}
			if(isNotEmpty(data.getClassname())){
				where.append(" and classname = '").append(StringTools.escapeSql(data.getClassname())).append("'");
			}
			countsql += where.toString();
			sql += where.toString();
			
			// Zero or multiple matches both yield null; for example two rows sharing a classname
			// give a count of two.
			if(getSingleInt(countsql) == 1){
				return queryOne(Libclassm.class, sql);
			}
		}
		return null;
	}

	@Override
	public Sheet<Libclassm> queryLibclassm(Libclassm data, PagedFliper fliper) {
		String sql = "select * from libclassm";
		String countsql = "select count(1) from libclassm";
		StringBuilder where = new StringBuilder(" where 1=1 ");
		if(null != data){
			if(isNotEmpty(data.getClassno())){
				where.append(" and classno = '").append(StringTools.escapeSql(data.getClassno())).append("'");
			}
			// Classname is matched as a substring here, while findLibclassm requires an exact
			// name.
			if(isNotEmpty(data.getClassname())){
				where.append(" and classname like '%").append(StringTools.escapeSql(data.getClassname())).append("%'");
			}
		}		
        countsql += where.toString();
		int rowcount = getSingleInt(countsql);
		if(rowcount <= 0){
			return Sheet.EMPTY;
		}
		sql += where.toString();
		if(null != fliper){
			// Appends the caller's sort column as given, then the limit clause derived from
			// rowcount.
			if(isNotEmpty(fliper.getSortColumn())){
				sql += " order by " + fliper.getSortColumn();
			}		
			sql += fliper.limitsql(rowcount);
		}
		return new Sheet<Libclassm>(rowcount, query(Libclassm.class, sql));
	}

	@Override
	public void deleteLibclassm(Libclassm data) {
		// Deletion needs a positive seqid; an example carrying only classno does nothing.
		if(null != data && data.getSeqid()>0){
			this.deleteLibclassmById(data.getSeqid());
		}
	}

	@Override
	public Libclassm getLibclassmById(long seqid) {
		return this.findObject(Libclassm.class, seqid);
	}

	@Override
	public void insertLibclassm(Libclassm data) {
		this.insertObject(data);
	}

	@Override
	public void updateLibclassm(Libclassm data) {
		this.updateObject(data);
	}

	@Override
	public void deleteLibclassmById(long... seqid) {
		this.deleteObject("libclassm", seqid);
	}

	@Override
	public List<Libclassm> getAllLibclassm() {
		// Loaded through HQL on the Libclassm entity, ordered by classno.
		String sql = "select lm from Libclassm as lm order by lm.classno";
		return (List<Libclassm>) this.getHibernateTemplate().find(sql);
	}
}
