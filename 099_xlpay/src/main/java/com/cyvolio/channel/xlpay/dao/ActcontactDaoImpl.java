/*
 * Reads and writes actcontact rows. Any non-null filter must carry a user id: without one, the
 * query returns an empty sheet without touching the database. A null filter reads the whole table.
 * Rows are counted first, then selected with optional sort and limit.
 */
package com.cyvolio.channel.xlpay.dao;

import com.cyvolio.channel.xlpay.vo.Actcontact;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

public class ActcontactDaoImpl extends BaseDao implements IActcontactDao {

	@Override
	public Actcontact findActcontact(Actcontact data) {
		String sql = "select * from actcontact";
		String countsql = "select count(1) from actcontact";
		StringBuilder where = new StringBuilder(" where 1=1");
		
		// A null filter returns null at the end. A positive seqid goes straight to the primary key
		// lookup.
		if (null != data) {
			if (data.getSeqid()>0) {
				return getActcontactById(data.getSeqid());
			}
			
			countsql += where.toString();
			sql += where.toString();
			int rowcount = getSingleInt(countsql);
			// No field narrows this count, so a row comes back only when the table holds exactly
			// one.
			if (rowcount!=1) {
				return null;
			}
			return queryOne(Actcontact.class, sql);
		}
		return null;
	}

	@Override
	public Sheet<Actcontact> queryActcontact(Actcontact data, PagedFliper fliper) {
		String sql = "select * from actcontact";
		String countsql = "select count(1) from actcontact";
		StringBuilder where = new StringBuilder(" where 1=1 ");
		
		if (null != data) {
			// userid
			if (isNotEmpty(data.getUserid())) {
				where.append(" and userid = '").append(StringTools.escapeSql(data.getUserid()))
						.append("' ");
			}else{
				// This return happens before any SQL runs, so a filter object without userid never
				// lists all contacts.
				return Sheet.EMPTY;
			}
		}
		
		countsql += where.toString();
		int rowcount = getSingleInt(countsql);
		if (rowcount<=0) {
			// The count query runs first, and zero rows end the method without a select.
			return Sheet.EMPTY;
		}

		sql += where.toString();
		if (null!=fliper) {
			if (isNotEmpty(fliper.getSortColumn())) {
				sql += " order by " + fliper.getSortColumn();
			}
			sql += fliper.limitsql(rowcount);
		}
		return new Sheet(rowcount, query(Actcontact.class, sql));
	}

	@Override
	public void deleteActcontact(Actcontact data) {
		// Deletes only by a positive seqid; anything else returns quietly.
		if (null == data || data.getSeqid()<=0) {
			return ;
		}
		deleteActcontactById(data.getSeqid());
	}

	@Override
	public Actcontact getActcontactById(long seqid) {
		return findObject(Actcontact.class, seqid);
	}

	@Override
	public void insertActcontact(Actcontact data) {
		insertObject(data);
	}

	@Override
	public void updateActcontact(Actcontact data) {
		updateObject(data);
	}

	@Override
	public void deleteActcontactById(long... seqids) {
		deleteObject("actcontact", seqids);
	}
}
