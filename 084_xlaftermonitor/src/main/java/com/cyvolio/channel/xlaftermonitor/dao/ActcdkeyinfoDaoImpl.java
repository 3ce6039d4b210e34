/*
 * Builds SQL for cdkey info rows on top of BaseDao helpers: a single-row find filtered by seqid or
 * actno, a paged query joined to activity descriptions, and id-based insert, update and delete.
 * The paged query counts the matches before selecting, so an empty result never runs the main
 * statement.
 */
package com.cyvolio.channel.xlaftermonitor.dao;

import com.cyvolio.channel.xlaftermonitor.vo.Actcdkeyinfo;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class ActcdkeyinfoDaoImpl extends BaseDao implements IActcdkeyinfoDao {

	@Override
	public Actcdkeyinfo findActcdkeyinfo(Actcdkeyinfo data) {
		String sql = "select * from actcdkeyinfo";
		String countsql = "select count(1) from actcdkeyinfo";
		StringBuilder where = new StringBuilder(" where 1=1");
		if(null != data){
			// A positive seqid takes priority and skips the actno filter entirely.
			if (0 < data.getSeqid()) {
				return getActcdkeyinfoById(data.getSeqid());
			}
			if(isNotEmpty(data.getActno())){
				where.append(" and actno = '").append(escape(data.getActno())).append("' ");
			}
			countsql += where.toString();
			sql += where.toString();
			// Returns a row only when exactly one row matches the actno filter; zero or several
			// matches give null.
			if (1 == getSingleInt(countsql)) {
				return queryOne(Actcdkeyinfo.class, sql);
			}
		}
		return null;
	}

	@Override
	public Sheet<Actcdkeyinfo> queryActcdkeyinfo(Actcdkeyinfo data, PagedFliper fliper) {
		String sql = "select a.*,b.actdesp as actname from actcdkeyinfo a,actinfos b ";
		String countsql = "select count(1) from actcdkeyinfo a,actinfos b";
		StringBuilder where = new StringBuilder(" where a.actno = b.actno ");
		if(null != data){
			if(isNotEmpty(data.getActno())){
				where.append(" and a.actno ='").append(escape(data.getActno())).append("' ");
			}
			// The name is wrapped in % wildcards, so any activity description that contains it
			// matches.
			if(isNotEmpty(data.getActname())){
				where.append(" and b.actdesp like '%").append(escape(data.getActname())).append("%'");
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
				// limitsql receives the total count; without a fliper, every matching row is
				// returned unsorted.
				sql += fliper.limitsql(rowcount);
			}
			return new Sheet<Actcdkeyinfo>(rowcount,query(Actcdkeyinfo.class, sql,new String[]{"actname"}));
		}
	}

	@Override
	public void deleteActcdkeyinfo(Actcdkeyinfo data) {
		if(null != data && 0 < data.getSeqid()){
			deleteActcdkeyinfoById(data.getSeqid());
		}
	}

	@Override
	public Actcdkeyinfo getActcdkeyinfoById(long seqid) {
		return findObject(Actcdkeyinfo.class, seqid);
	}

	@Override
	public void insertActcdkeyinfo(Actcdkeyinfo data) {
		insertObject(data);
	}

	@Override
	public void updateActcdkeyinfo(Actcdkeyinfo data) {
		updateObject(data);
	}

	@Override
	public void deleteActcdkeyinfoById(long... seqids) {
		deleteObject("actcdkeyinfo", seqids);
	}

	/**
	 * Quotes the same way as the sibling DAOs: a backslash becomes two and a single quote becomes
	 * two.
	 */
	private static String escape(String value) {
		return value == null ? null : value.replace("\\", "\\\\").replace("'", "''");
	}

	/**
	 * Only plain column lists with optional asc or desc pass, and anything else leaves the query
	 * unsorted.
	 */
	private static boolean isSortColumn(String column) {
		return column.matches("\\s*[\\w.]+(\\s+(?i:asc|desc))?(\\s*,\\s*[\\w.]+(\\s+(?i:asc|desc))?)*\\s*");
	}

}
