/*
 * Reads and writes actinfos rows. Queries can filter by activity number and status as escaped
 * equalities, and they count before selecting so an empty result skips the select. A single-row
 * lookup uses the primary key when seqid is positive, and otherwise needs exactly one row in the
 * table.
 */
package com.cyvolio.channel.xlpay.dao;

import com.cyvolio.channel.xlpay.vo.Actinfos;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

public class ActinfosDaoImpl extends BaseDao implements IActinfosDao {

	@Override
	public Actinfos findActinfos(Actinfos data) {
		String sql = "select * from actinfos";
		String countsql = "select count(1) from actinfos";
		StringBuilder where = new StringBuilder(" where 1=1");
		
		if (null == data) {
			return null;
		}
		// Seqid wins over any other field; the remaining path adds no conditions.
		if (data.getSeqid()>0) {
			return getActinfosById(data.getSeqid());
		}
		
		countsql += where.toString();
		sql += where.toString();
		int rowcount = getSingleInt(countsql);
		// Zero rows or several rows both give null.
		if (rowcount!=1) {
			return null;
		}
		return queryOne(Actinfos.class, sql);
	}

	@Override
	public Sheet<Actinfos> queryActinfos(Actinfos data, PagedFliper fliper) {
		String sql = "select * from actinfos";
		String countsql = "select count(1) from actinfos";
		StringBuilder where = new StringBuilder(" where 1=1 ");
		
		// With a null filter, the where clause stays " where 1=1 " and every row is counted.
		if (null != data) {
			//活动编号
			if (isNotEmpty(data.getActno())) {
				where.append(" and actno ='").append(StringTools.escapeSql(data.getActno())).append("' ");
			}
			
			//活动状态
			if (isNotEmpty(data.getActstatus())) {
				where.append(" and actstatus ='").append(StringTools.escapeSql(data.getActstatus())).append("' ");
			}
			
		}
		
		countsql += where.toString();
		int rowcount = getSingleInt(countsql);
		if (rowcount<=0) {
			return Sheet.EMPTY;
		}

		sql += where.toString();
		if (null!=fliper) {
			if (isNotEmpty(fliper.getSortColumn())) {
				sql += " order by " + fliper.getSortColumn();
			}
			// Paging is added only with a fliper, after the optional order by.
			sql += fliper.limitsql(rowcount);
		}
		return new Sheet(rowcount, query(Actinfos.class, sql));
	}

	@Override
	public void deleteActinfos(Actinfos data) {
		// Null data or a non-positive seqid returns without deleting.
		if (null == data || data.getSeqid()<=0) {
			return ;
		}
		deleteActinfosById(data.getSeqid());
	}

	@Override
	public Actinfos getActinfosById(long seqid) {
		return findObject(Actinfos.class, seqid);
	}

	@Override
	public void insertActinfos(Actinfos data) {
		insertObject(data);
	}

	@Override
	public void updateActinfos(Actinfos data) {
		updateObject(data);
	}

	@Override
	public void deleteActinfosById(long... seqids) {
		deleteObject("actinfos", seqids);
	}
}
