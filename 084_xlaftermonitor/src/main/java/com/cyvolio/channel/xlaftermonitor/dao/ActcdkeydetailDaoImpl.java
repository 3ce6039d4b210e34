/*
 * Reads and writes cdkey detail rows by building SQL text on top of BaseDao helpers. The paged
 * query joins each detail row to its cdkey info and its activity by actno and adds one escaped
 * condition for each non-empty filter field. It counts the matches first, then runs the select
 * with an optional checked sort and the fliper's limit clause. Single rows are read by seqid
 * through findObject, and rows are deleted either by a seqid list or by activity number.
 */
package com.cyvolio.channel.xlaftermonitor.dao;

import com.cyvolio.channel.xlaftermonitor.vo.Actcdkeydetail;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class ActcdkeydetailDaoImpl extends BaseDao implements IActcdkeydetailDao {

	@Override
	public Actcdkeydetail findActcdkeydetail(Actcdkeydetail data) {
		String sql = "select * from actcdkeydetail";
		String countsql = "select count(1) from actcdkeydetail";
		// The always-true where keeps the statement valid when nothing is appended; with no seqid
		// the count covers the whole table, and a row is returned only when that count is exactly
		// 1, otherwise null.
		StringBuilder where = new StringBuilder(" where 1=1");
		if(null != data){
			if (0 < data.getSeqid()) {
				return getActcdkeydetailById(data.getSeqid());
			}
			countsql += where.toString();
			sql += where.toString();
			if (1 == getSingleInt(countsql)) {
				return queryOne(Actcdkeydetail.class, sql);
			}
		}
		return null;
	}

	@Override
	public Sheet<Actcdkeydetail> queryActcdkeydetail(Actcdkeydetail data, PagedFliper fliper) {
		String sql = "select a.*,b.cdkeyname,c.actdesp as actname from actcdkeydetail a,actcdkeyinfo b,actinfos c ";
		String countsql = "select count(*) from actcdkeydetail a,actcdkeyinfo b ,actinfos c ";
		StringBuilder where = new StringBuilder(" where a.actno = b.actno and a.actno = c.actno ");
		if(null != data){
			if(isNotEmpty(data.getFromdate())){
				where.append(" and a.balancedate >= '").append(escape(data.getFromdate())).append("' ");
			}
			if(isNotEmpty(data.getTodate())){
				where.append(" and a.balancedate <= '").append(escape(data.getTodate())).append("' ");
			}
			if(isNotEmpty(data.getActno())){
				where.append(" and a.actno = '").append(escape(data.getActno())).append("' ");
			}
			if(isNotEmpty(data.getActname())){
				where.append(" and c.actdesp like '%").append(escape(data.getActname())).append("%'");
			}
			if(isNotEmpty(data.getCdkeysnstatus())){
				where.append(" and a.cdkeysnstatus = '").append(escape(data.getCdkeysnstatus())).append("' ");
			}
			if(isNotEmpty(data.getUserid())){
				where.append(" and a.userid = '").append(escape(data.getUserid())).append("' ");
			}
			if(isNotEmpty(data.getUsershow())){
				where.append(" and a.usershow = '").append(escape(data.getUsershow())).append("' ");
			}
		}
		// Counting first gives limitsql the total it needs and lets a zero count return
		// Sheet.EMPTY without running the select.
		countsql += where.toString();
		int rowcount = getSingleInt(countsql);
		if(rowcount <= 0){
			return Sheet.EMPTY;
		}else{
			sql += where.toString();
			if(null != fliper){
				// A sort string that fails isSortColumn is dropped silently rather than rejected,
				// and the limit clause is still appended.
				if(isNotEmpty(fliper.getSortColumn()) && isSortColumn(fliper.getSortColumn())){
					sql += " order by " + fliper.getSortColumn();
				}
				sql += fliper.limitsql(rowcount);
			}
			// The extra column names match the aliases selected from the joined tables.
			return new Sheet<Actcdkeydetail>(rowcount,query(Actcdkeydetail.class, sql,new String[]{"cdkeyname","actname"}));
		}
	}

	@Override
	public void deleteActcdkeydetail(Actcdkeydetail data) {
		if(null != data && 0 < data.getSeqid()){
			deleteActcdkeydetailById(data.getSeqid());
		}
	}

	@Override
	public void deletecdkeysByactno(String actno) {
		String sql = "delete from actcdkeydetail where actno='" + escape(actno) + "'";
		executeUpdate(sql);
	}
	
	@Override
	public Actcdkeydetail getActcdkeydetailById(long seqid) {
		return findObject(Actcdkeydetail.class, seqid);
	}

	@Override
	public void insertActcdkeydetail(Actcdkeydetail data) {
		insertObject(data);
	}

	@Override
	public void updateActcdkeydetail(Actcdkeydetail data) {
		updateObject(data);
	}

	@Override
	public void deleteActcdkeydetailById(long... seqids) {
		deleteObject("actcdkeydetail", seqids);
	}

	/**
	 * Doubles backslashes and single quotes so a value stays inside its quoted literal, for
	 * example it's becomes it''s, while null stays null.
	 */
	private static String escape(String value) {
		return value == null ? null : value.replace("\\", "\\\\").replace("'", "''");
	}

	/**
	 * Accepts comma-separated identifiers, dots allowed, each optionally followed by asc or desc
	 * in any case: 'a.balancedate DESC, seqid' passes and 'seqid)' does not.
	 */
	private static boolean isSortColumn(String column) {
		return column.matches("\\s*[\\w.]+(\\s+(?i:asc|desc))?(\\s*,\\s*[\\w.]+(\\s+(?i:asc|desc))?)*\\s*");
	}

}
