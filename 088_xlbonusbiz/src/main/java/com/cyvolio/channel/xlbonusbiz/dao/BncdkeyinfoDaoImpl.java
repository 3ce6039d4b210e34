/*
 * Reads and writes bncdkeyinfo rows, which carry a cdkeyno and a cdkeyname, with SQL assembled
 * from escaped literals on top of BaseDao. findBncdkeyinfo returns a row only when its filter
 * matches exactly one, findBncdkeyinfoForupdate checks whether another row already uses a name,
 * and queryBncdkeyinfo pages filtered results after a count. Inserts, updates, id lookups and
 * deletes go straight to BaseDao's generic methods.
 */
package com.cyvolio.channel.xlbonusbiz.dao;

import com.cyvolio.channel.xlbonusbiz.vo.Bncdkeyinfo;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

public class BncdkeyinfoDaoImpl extends BaseDao implements IBncdkeyinfoDao{

	/**
	 * 按条件查找唯一一条记录，否则返回 null
	 */
	@Override
	public Bncdkeyinfo findBncdkeyinfo(Bncdkeyinfo data) {
		String sql = "select * from bncdkeyinfo";
		String countsql = "select count(1) from bncdkeyinfo";
		StringBuilder where = new StringBuilder(" where 1=1");
		if(null != data) {
			// A positive seqid short-circuits to the id lookup and ignores the other fields.
			if(data.getSeqid() > 0){
				return getBncdkeyinfoById(data.getSeqid());
			}
			
			if(!isEmpty(data.getCdkeyno())) {
				where.append(" and cdkeyno='").append(StringTools.escapeSql(data.getCdkeyno())).append("' ");
			}
			
			if(isNotEmpty(data.getCdkeyname())) {
				where.append(" and cdkeyname='").append(StringTools.escapeSql(data.getCdkeyname())).append("' ");
			}
			
			// The or-clause is appended without parentheses, and SQL binds and tighter than or, so
			// the filter reads (1=1 and cdkeyno and cdkeyname) or cdkeyname=orcdkeyname: a row
			// named orcdkeyname matches whatever the other fields say.
			if(isNotEmpty(data.getOrcdkeyname())){
				where.append(" or cdkeyname='").append(StringTools.escapeSql(data.getOrcdkeyname())).append("' ");
			}
			
			countsql = countsql + where.toString();
			sql = sql + where.toString();
			// Zero matches and several matches both fall through to null.
			if(getSingleInt(countsql) == 1) {
				return queryOne(Bncdkeyinfo.class, sql);
			}
		}
		
		return null;
	}
	
	
	/**
	 * 修改中不可以查自己的记录，此方法用于数据校验
	 */
	@Override
	public Bncdkeyinfo findBncdkeyinfoForupdate(Bncdkeyinfo data) {
		
		if(data==null){
			return null;
		}
		
		// Without a positive seqid there is no own row to exclude, so null is returned.
		if(data.getSeqid()<=0){
			return null;
		}
		
		// Counts rows other than this seqid that share its cdkeyname.
		String countsql = "select count(1) from bncdkeyinfo where seqid != '"+data.getSeqid()+"' and cdkeyname ='"+StringTools.escapeSql(data.getCdkeyname())+"' ";
		
		// A blank Bncdkeyinfo signals the name is taken by another row; null means it is free.
		if(getSingleInt(countsql)>=1){
			return new Bncdkeyinfo();
		}else{
			return null;
		}
	}

	@Override
	public Sheet<Bncdkeyinfo> queryBncdkeyinfo(Bncdkeyinfo data, PagedFliper fliper) {
		String sql = "select * from bncdkeyinfo";
		String countsql = "select count(1) from bncdkeyinfo";
		StringBuilder where = new StringBuilder(" where 1=1 ");
		if(null != data) {
			if(isNotEmpty(data.getCdkeyno())) {
				where.append(" and cdkeyno = '").append(StringTools.escapeSql(data.getCdkeyno())).append("' ");
			}
			if(isNotEmpty(data.getCdkeyname())) {
				where.append(" and cdkeyname = '").append(StringTools.escapeSql(data.getCdkeyname())).append("' ");
			}
			
		}
		countsql = countsql + where.toString();
		int rowcount = getSingleInt(countsql);
		// No match returns the shared empty sheet without running the row query.
		if(rowcount <= 0) {
			return Sheet.EMPTY;
		}
		sql = sql + where.toString();
		if(null != fliper) {
			// The sort column text is appended as given, followed by the page clause from
			// limitsql.
			if(isNotEmpty(fliper.getSortColumn())) {
				sql = sql + " order by " + fliper.getSortColumn();
			}
			sql = sql + fliper.limitsql(rowcount);
		}
		return new Sheet<Bncdkeyinfo>(rowcount, query(Bncdkeyinfo.class, sql));
	}

	/* (non-Javadoc)
	 * @see com.cyvolio.channel.xlbonusbiz.dao.IBncdkeyinfoDao#deleteBncdkeyinfo(com.cyvolio.channel.xlbonusbiz.vo.Bncdkeyinfo)
	 */
	@Override
	public void deleteBncdkeyinfo(Bncdkeyinfo data) {
		if(null != data) {
			// Only a positive seqid leads to a delete.
			if(data.getSeqid() > 0){
				deleteBncdkeyinfoById(data.getSeqid());
			}
			
		}
	}

	/* (non-Javadoc)
	 * @see com.cyvolio.channel.xlbonusbiz.dao.IBncdkeyinfoDao#getBncdkeyinfoById(long)
	 */
	@Override
	public Bncdkeyinfo getBncdkeyinfoById(long seqid) {
		return findObject(Bncdkeyinfo.class, seqid);
	}

	/* (non-Javadoc)
	 * @see com.cyvolio.channel.xlbonusbiz.dao.IBncdkeyinfoDao#insertBncdkeyinfo(com.cyvolio.channel.xlbonusbiz.vo.Bncdkeyinfo)
	 */
	@Override
	public void insertBncdkeyinfo(Bncdkeyinfo data) {
		insertObject(data);
	}

	/* (non-Javadoc)
	 * @see com.cyvolio.channel.xlbonusbiz.dao.IBncdkeyinfoDao#updateBncdkeyinfo(com.cyvolio.channel.xlbonusbiz.vo.Bncdkeyinfo)
	 */
	@Override
	public void updateBncdkeyinfo(Bncdkeyinfo data) {
		updateObject(data);
	}

	/* (non-Javadoc)
	 * @see com.cyvolio.channel.xlbonusbiz.dao.IBncdkeyinfoDao#deleteBncdkeyinfoById(long...)
	 */
	@Override
	public void deleteBncdkeyinfoById(long... seqids) {
		deleteObject("bncdkeyinfo", seqids);
	}

}
