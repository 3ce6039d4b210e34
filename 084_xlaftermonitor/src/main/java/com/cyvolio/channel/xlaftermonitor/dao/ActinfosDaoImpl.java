/*
 * Stores and queries activity rows through BaseDao helpers, and also looks up the highest seqid in
 * a named table. The paged query left-joins conditions by actno to bring in acttype and applies
 * escaped filters for department, number, status and a description substring. It counts first,
 * then selects with an optional checked sort and page limit.
 */
package com.cyvolio.channel.xlaftermonitor.dao;

import com.cyvolio.channel.xlaftermonitor.vo.Actinfos;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public class ActinfosDaoImpl extends BaseDao implements IActinfosDao {

	@Override
	public Actinfos findActinfos(Actinfos data) {
		String sql = "select * from actinfos";
		String countsql = "select count(1) from actinfos";
		StringBuilder where = new StringBuilder(" where 1=1");
		if(null != data){
			if (0 < data.getSeqid()) {
				return getActinfosById(data.getSeqid());
			}
			countsql += where.toString();
			sql += where.toString();
			if (1 == getSingleInt(countsql)) {
				return queryOne(Actinfos.class, sql);
			}
		}
		return null;
	}

	
	@Override
	public long queryMaxSeqidByTbname(String tbname) {
		long seqid = 0;
		String sql = "select seqid from "+tbname+" order by seqid desc limit 1";
		List<Long> seqids = getJdbcTemplate().queryForList(sql, Long.class);
		// queryForList returns an empty list on no rows, where a single-object query would throw
		// instead.
		if (!seqids.isEmpty() && null != seqids.get(0)) {
			seqid = seqids.get(0);
		}
		return seqid;
	}
	
	@Override
	public Sheet<Actinfos> queryActinfos(Actinfos data, PagedFliper fliper) {
		// The left join keeps activities that have no condition row, and their acttype comes back
		// null; an activity with several condition rows appears once per row and is counted that
		// way.
		String sql = "select a.*,b.acttype from actinfos a left join actconditions b on a.actno = b.actno";
		String countsql = "select count(1) from actinfos a left join actconditions b on a.actno = b.actno";
		StringBuilder where = new StringBuilder(" where 1=1 ");
		if(null != data){
			if(isNotEmpty(data.getActdept())){
				where.append(" and a.actdept = '").append(escape(data.getActdept())).append("' ");
			}
			if(isNotEmpty(data.getActno())){
				where.append(" and a.actno = '").append(escape(data.getActno())).append("' ");
			}
			if(isNotEmpty(data.getActstatus())){
				where.append(" and a.actstatus = '").append(escape(data.getActstatus())).append("' ");
			}
			if(isNotEmpty(data.getActdesp())){
				where.append(" and a.actdesp like '%").append(escape(data.getActdesp())).append("%' ");
			}
		}
		countsql += where.toString();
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
			return new Sheet<Actinfos>(rowcount,query(Actinfos.class, sql,new String[]{"acttype"}));
		}
	}

	@Override
	public void deleteActinfos(Actinfos data) {
		// Ignored silently for null data or a non-positive seqid.
		if(null != data && 0 < data.getSeqid()){
			deleteActinfosById(data.getSeqid());
		}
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

	/**
	 * Quotes as in the sibling DAOs: a backslash is doubled, a single quote is doubled, and null
	 * passes through.
	 */
	private static String escape(String value) {
		return value == null ? null : value.replace("\\", "\\\\").replace("'", "''");
	}

	/**
	 * Only comma-separated identifiers with optional asc or desc pass; any other sort string is
	 * skipped by queryActinfos.
	 */
	private static boolean isSortColumn(String column) {
		return column.matches("\\s*[\\w.]+(\\s+(?i:asc|desc))?(\\s*,\\s*[\\w.]+(\\s+(?i:asc|desc))?)*\\s*");
	}

}
