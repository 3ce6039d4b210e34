/*
 * Data access for the bizinfo table: finding a single row by id or by exact bizno and bizname
 * match, a counted and optionally paged listing, and insert, update and delete through inherited
 * helpers. Filters are appended as escaped literals to a where clause that starts with 1=1, so
 * every condition can begin with and.
 */
package com.cyvolio.channel.xlthundercore.dao;

import com.cyvolio.channel.xlthundercore.vo.Bizinfo;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

public class BizinfoDaoImpl extends BaseDao implements IBizinfoDao  {
	
	//查找供应商
	public Bizinfo findBizinfo(Bizinfo data) {
		String sql = "select * from bizinfo";
		String countsql ="select count(1) from bizinfo";
		StringBuilder where = new StringBuilder(" where 1=1");
		if(null == data) {
			return null;
		}
		// A positive seqid takes priority and goes straight to the id lookup, so bizno and bizname
		// are then ignored.
		if(data.getSeqid() > 0) {
			return getBizinfoById(data.getSeqid());
		}
		if(isNotEmpty(data.getBizno())) {
			where.append(" and bizno='").append(StringTools.escapeSql(data.getBizno())).append("'");
		}
		if(isNotEmpty(data.getBizname())) {
			where.append(" and bizname='").append(StringTools.escapeSql(data.getBizname())).append("'");
		}
		countsql +=where.toString();
		sql +=where.toString();
		System.out.println(countsql);
		// The count runs first so that zero matches and several matches both yield null; queryOne
		// runs only when the filter picks out exactly one row.
		if(getSingleInt(countsql) == 1) {	//查找结果唯一
			return queryOne(Bizinfo.class, sql);
		}
		return null;
	}
	
	//查询供应商
	public Sheet<Bizinfo> queryBizinfo(Bizinfo data,PagedFliper fliper) {
		String sql = "select * from bizinfo";
		String countsql ="select count(1) from bizinfo";
		StringBuilder where = new StringBuilder(" where 1=1 ");
		if(null!=data){
			if(isNotEmpty(data.getBizno())) {
				where.append(" and bizno='").append(StringTools.escapeSql(data.getBizno())).append("' ");
			}
			if(isNotEmpty(data.getBizstatus())) {
				where.append(" and bizstatus ='").append(StringTools.escapeSql(data.getBizstatus())).append("' ");
			}
		}
		countsql +=where.toString();
		int rowcount = getSingleInt(countsql);
		// A zero count skips the row query and returns the shared empty sheet.
		if(rowcount <=0){
			return Sheet.EMPTY;
		}
		
		sql +=where.toString();
		if(null!=fliper){
			if(isNotEmpty(fliper.getSortColumn())){
				sql +=" order by " + fliper.getSortColumn();
			}
			// The total count is handed to limitsql so the paging tail is built against the same
			// number the sheet reports.
			sql  +=fliper.limitsql(rowcount);
		}
		return new Sheet<Bizinfo>(rowcount, query(Bizinfo.class, sql));
	}
	
	//删除供应商
	public void deleteBizinfo(Bizinfo data) {
		if(null==data){
			return;
		}
		if(data.getSeqid()>0){
			deleteBizinfoById(data.getSeqid());
		}
	}

	//取供应商
	public Bizinfo getBizinfoById(long seqid) {
		return findObject(Bizinfo.class, seqid);
	}

	//插入供应商
	public void insertBizinfo(Bizinfo data) {
		insertObject(data);
	}

	//修改供应商
	public void updateBizinfo(Bizinfo data) {
		updateObject(data);
	}	

	
	//删除供应商
	public void deleteBizinfoById(long... seqids) {
		deleteObject("bizinfo", seqids);
	}

}
