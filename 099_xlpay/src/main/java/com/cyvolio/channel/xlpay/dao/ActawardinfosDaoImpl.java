/*
 * Reads and writes actawardinfos rows. Queries are built as SQL text from a filter object: escaped
 * equality conditions are joined after " where 1=1", the rows are counted first, and then rows are
 * selected, optionally sorted and limited. Single-row lookup goes through the primary key when
 * seqid is set. Otherwise it succeeds only when the filters match exactly one row.
 */
package com.cyvolio.channel.xlpay.dao;

import com.cyvolio.channel.xlpay.vo.Actawardinfos;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

public class ActawardinfosDaoImpl extends BaseDao implements IActawardinfosDao {

	@Override
	public Actawardinfos findActawardinfos(Actawardinfos data) {
		String sql = "select * from actawardinfos";
		String countsql = "select count(1) from actawardinfos";
		StringBuilder where = new StringBuilder(" where 1=1");
		
		if (null == data) {
			return null;
		}
		// A positive seqid takes priority, and all other filter fields are ignored.
		if (data.getSeqid()>0) {
			return getActawardinfosById(data.getSeqid());
		}
		appendWhere(where, data);
		
		countsql += where.toString();
		sql += where.toString();
		int rowcount = getSingleInt(countsql);
		// Both zero matches and more than one match give null, so callers can't tell the two
		// apart.
		if (rowcount!=1) {
			return null;
		}
		return queryOne(Actawardinfos.class, sql);
	}

	@Override
	public Sheet<Actawardinfos> queryActawardinfos(Actawardinfos data,
			PagedFliper fliper) {
		String sql = "select * from actawardinfos";
		String countsql = "select count(1) from actawardinfos";
		StringBuilder where = new StringBuilder(" where 1=1 ");
		
		if (null != data) {
			appendWhere(where, data);
		}
		
		countsql += where.toString();
		int rowcount = getSingleInt(countsql);
		if (rowcount<=0) {
			// With no matching rows the select never runs and the shared empty sheet is returned.
			return Sheet.EMPTY;
		}

		sql += where.toString();
		if (null!=fliper) {
			// The sort text is used only when PagedFliper.isSafeSortColumn accepts it; otherwise
			// rows keep database order.
			if (isNotEmpty(fliper.getSortColumn()) && PagedFliper.isSafeSortColumn(fliper.getSortColumn())) {
				sql += " order by " + fliper.getSortColumn();
			}
			// limitsql gets the total count, so paging can be bounded by the real row count.
			sql += fliper.limitsql(rowcount);
		}
		return new Sheet(rowcount, query(Actawardinfos.class, sql));
	}

	@Override
	public void deleteActawardinfos(Actawardinfos data) {
		// A null object or a non-positive seqid is silently ignored.
		if (null == data || data.getSeqid()<=0) {
			return ;
		}
		deleteActawardinfosById(data.getSeqid());
	}

	@Override
	public Actawardinfos getActawardinfosById(long seqid) {
		return findObject(Actawardinfos.class, seqid);
	}

	@Override
	public void insertActawardinfos(Actawardinfos data) {
		insertObject(data);
	}

	@Override
	public void updateActawardinfos(Actawardinfos data) {
		updateObject(data);
	}

	@Override
	public void deleteActawardinfosById(long... seqids) {
		deleteObject("actawardinfos", seqids);
	}

	/**
	 * Each non-empty field adds one escaped equality, and empty fields add nothing. For example,
	 * actno "A1" with awardtype "2" gives " where 1=1 and actno ='A1'  and awardtype ='2' ".
	 */
	private void appendWhere(StringBuilder where, Actawardinfos data) {
		// 奖励说明1
		if (isNotEmpty(data.getAwardinfo1())) {
			where.append(" and awardinfo1 ='").append(StringTools.escapeSql(data.getAwardinfo1())).append("' ");
		}
		// 奖励说明2
		if (isNotEmpty(data.getAwardinfo2())) {
			where.append(" and awardinfo2 ='").append(StringTools.escapeSql(data.getAwardinfo2())).append("' ");
		}
		//活动编号
		if (isNotEmpty(data.getActno())) {
			where.append(" and actno ='").append(StringTools.escapeSql(data.getActno())).append("' ");
		}
		// 奖励类型
		if (isNotEmpty(data.getAwardtype())) {
			where.append(" and awardtype ='").append(StringTools.escapeSql(data.getAwardtype())).append("' ");
		}
		// 奖励状态
		if (isNotEmpty(data.getAwardstatus())) {
			where.append(" and awardstatus = '").append(StringTools.escapeSql(data.getAwardstatus())).append("' ");
		}
	}

}
