/*
 * Handles activity condition rows with three kinds of operation. A find works by seqid or returns
 * a lone row, a paged query joins to activity descriptions by actno with an optional actno filter,
 * and id-based writes go to BaseDao. Filter values are quoted through escape, and the sort string
 * must pass isSortColumn before it reaches the order by clause.
 */
package com.cyvolio.channel.xlaftermonitor.dao;

import com.cyvolio.channel.xlaftermonitor.vo.Actconditions;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class ActconditionsDaoImpl extends BaseDao implements IActconditionsDao {

	@Override
	public Actconditions findActconditions(Actconditions data) {
		String sql = "select * from actconditions";
		String countsql = "select count(1) from actconditions";
		StringBuilder where = new StringBuilder(" where 1=1");
		if(null != data){
			// Without a positive seqid no condition is added, so the count spans the whole table,
			// and a row comes back only if the table holds exactly one.
			if (0 < data.getSeqid()) {
				return getActconditionsById(data.getSeqid());
			}
			countsql += where.toString();
			sql += where.toString();
			if (1 == getSingleInt(countsql)) {
				return queryOne(Actconditions.class, sql);
			}
		}
		return null;
	}

	@Override
	public Sheet<Actconditions> queryActconditions(Actconditions data, PagedFliper fliper) {
		String sql = "select a.*,b.actdesp as actname from actconditions a,actinfos b ";
		String countsql = "select count(1) from actconditions a,actinfos b";
		StringBuilder where = new StringBuilder(" where a.actno = b.actno ");
		if(null != data){
			if(isNotEmpty(data.getActno())){
				where.append(" and a.actno = '").append(escape(data.getActno())).append("' ");
			}
		}
		countsql += where.toString();
		// The count uses the same where text as the select, so rowcount and the returned page stay
		// consistent.
		int rowcount = getSingleInt(countsql);
		if(rowcount <= 0){
			return Sheet.EMPTY;
		}else{
			sql += where.toString();
			if(null != fliper){
				if(isNotEmpty(fliper.getSortColumn()) && isSortColumn(fliper.getSortColumn())){
					sql += " order by " + fliper.getSortColumn();
				}
				sql += fliper.limitsql(rowcount);
			}
			// actname is the alias of the joined actdesp column.
			return new Sheet<Actconditions>(rowcount,query(Actconditions.class, sql,new String[]{"actname"}));
		}
	}

	@Override
	public void deleteActconditions(Actconditions data) {
		// A null argument or a seqid of 0 or below is ignored without error.
		if(null != data && 0 < data.getSeqid()){
			deleteActconditionsById(data.getSeqid());
		}
	}

	@Override
	public Actconditions getActconditionsById(long seqid) {
		return findObject(Actconditions.class, seqid);
	}

	@Override
	public void insertActconditions(Actconditions data) {
		insertObject(data);
	}

	@Override
	public void updateActconditions(Actconditions data) {
		updateObject(data);
	}

	@Override
	public void deleteActconditionsById(long... seqids) {
		deleteObject("actconditions", seqids);
	}

	private static String escape(String value) {
		return value == null ? null : value.replace("\\", "\\\\").replace("'", "''");
	}

	private static boolean isSortColumn(String column) {
		return column.matches("\\s*[\\w.]+(\\s+(?i:asc|desc))?(\\s*,\\s*[\\w.]+(\\s+(?i:asc|desc))?)*\\s*");
	}

}
