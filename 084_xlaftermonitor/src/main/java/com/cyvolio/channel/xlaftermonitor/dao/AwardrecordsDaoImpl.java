/*
 * Reads and writes award records, mostly by building SQL strings with escaped filter values and
 * running them through helpers inherited from BaseDao. The paged listing first counts matching
 * rows and returns an empty sheet on zero. Only then does it build the select, with optional
 * ordering and a page clause sized from that count. Single-row lookups and deletes go by a
 * positive seqid, and inserts and updates hand the whole object to the generic helpers.
 */
package com.cyvolio.channel.xlaftermonitor.dao;

import com.cyvolio.channel.xlaftermonitor.vo.Awardrecords;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

public class AwardrecordsDaoImpl extends BaseDao implements IAwardrecordsDao {


	@Override
	public Awardrecords findAwardrecords(Awardrecords data) {
		// With no positive seqid, the where clause stays ' where 1=1' and no field of data is
		// read. A record comes back only when the whole table holds exactly one row; none or
		// several give null.
		String sql = "select * from awardrecords";
		String countsql = "select count(1) from awardrecords";
		StringBuilder where = new StringBuilder(" where 1=1");
		if (null != data) {
			if (data.getSeqid() > 0) {
				return this.getAwardrecordsById(data.getSeqid());
			}else{
				countsql += where.toString();
				sql += where.toString();
				if (this.getSingleInt(countsql) == 1) {
				    return queryOne(Awardrecords.class, sql);
				 }
			}
		}
		return null;
	}
	
	@Override
	public Sheet<Awardrecords> queryAwardrecords(Awardrecords data, PagedFliper fliper){
		// Joins each award to its activity so that the activity description is returned as
		// actname. The same join and where text feed both the count and the select.
		String sql = "select a.*,b.actdesp as actname from awardrecords a ,actinfos b ";
		String countsql = "select count(1) from awardrecords a ,actinfos b ";
		StringBuilder where = new StringBuilder(" where a.actno=b.actno ");
		if (null != data) {
			if (this.isNotEmpty(data.getActno())) {
				where.append(" and a.actno = '").append(StringTools.escapeSql(data.getActno())).append("'");
			}
			if (this.isNotEmpty(data.getActname())) {
				where.append(" and b.actdesp like '%").append(StringTools.escapeSql(data.getActname())).append("%'");
			}
			if (this.isNotEmpty(data.getGetstatus())) {
				where.append(" and a.getstatus = '").append(StringTools.escapeSql(data.getGetstatus())).append("'");
			}
			if (this.isNotEmpty(data.getUserid())) {
				where.append(" and a.userid = '").append(StringTools.escapeSql(data.getUserid())).append("' ");
			}
			if (this.isNotEmpty(data.getUsershow())) {
				where.append(" and a.usershow = '").append(StringTools.escapeSql(data.getUsershow())).append("' ");
			}
			if (this.isNotEmpty(data.getBalancedate())) {
				where.append(" and a.balancedate = '").append(StringTools.escapeSql(data.getBalancedate())).append("'");
			}
			
		}
		countsql += where.toString();
		int rowcount = this.getSingleInt(countsql);
		if (rowcount <= 0) {
			return Sheet.EMPTY;
		}
		sql += where.toString();
		if (null != fliper) {
			// The sort column is pasted unquoted after order by, so it is used only when it is
			// non-empty and accepted by PagedFliper.isSafeSortColumn.
			if (this.isNotEmpty(fliper.getSortColumn()) && PagedFliper.isSafeSortColumn(fliper.getSortColumn())) {
				sql += " order by " + fliper.getSortColumn();
			}
			sql += fliper.limitsql(rowcount);
		}
		// The extra "actname" argument matches the alias given to b.actdesp in the select above.
		return new Sheet<Awardrecords>(rowcount, query(Awardrecords.class, sql,"actname"));
	}
	
	
	/***
	 * 根据活动编号删除奖品列表
	 */
	@Override
	public void deleteByActno(String actno){
		String sql="delete from awardrecords where actno = ?";
		// Unlike the string-built queries, the actno travels here as a JDBC bind parameter.
		getJdbcTemplate().update(sql, actno);
	}

	@Override
	public void deleteAwardrecords(Awardrecords data) {
		if (null != data && data.getSeqid() > 0) {
			this.deleteAwardrecordsById(data.getSeqid());
		}
	}

	@Override
	public Awardrecords getAwardrecordsById(long seqid) {
		return this.findObject(Awardrecords.class, seqid);
	}

	@Override
	public void insertAwardrecords(Awardrecords data) {
		this.insertObject(data);
		
	}

	@Override
	public void updateAwardrecords(Awardrecords data) {
		this.updateObject(data);
	}
	
	@Override
	public void deleteAwardrecordsById(long... seqids) {
		this.deleteObject("awardrecords", seqids);
		
	}
	
}
