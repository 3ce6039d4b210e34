/*
 * Queries and maintains recharge-exception rows through BaseDao helpers. queryRechargeexception
 * builds a literal WHERE clause from whichever probe fields are non-empty. It counts the matches,
 * and only then fetches the rows, paged by the fliper when one is given. Deletes by object end up
 * in deleteRechargeexceptionById.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Rechargeexception;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class RechargeexceptionDaoImpl extends BaseDao implements IRechargeexceptionDao{

	/**
	 * Looks up a positive seqid directly. Otherwise it returns a row only when the table holds
	 * exactly one, and null in all other cases or for null data.
	 */
	public Rechargeexception findRechargeexception(Rechargeexception data){
		String sql = "select * from rechargeexception";
		String countsql = "select count(1) from rechargeexception";
		StringBuilder where = new StringBuilder(" where 1=1");

		if(data != null) {
			if(data.getSeqid() > 0) {
				return getRechargeexceptionById(data.getSeqid());
			}
			
			countsql+=where.toString();
			sql+=where.toString();
			
			if(getSingleInt(countsql)==1)
				return (Rechargeexception)queryOne(Rechargeexception.class,sql,new String[]{});
		}
		return null;
	}
	
	public Sheet<Rechargeexception> queryRechargeexception(Rechargeexception data, PagedFliper fliper){
		String sql = "select * from rechargeexception";
		String countsql = "select count(1) from rechargeexception";
		StringBuilder where = new StringBuilder(" where 1=1 ");

		if(data != null) {
			if(isNotEmpty(data.getRechargetype())) {
				where.append(" and rechargetype = '").append(esc(data.getRechargetype())).append("' ");
			}
			if(isNotEmpty(data.getPayedby())) {
				where.append(" and payedby = '").append(esc(data.getPayedby())).append("' ");
			}
			if(isNotEmpty(data.getUsershow())){
				where.append(" and usershow = '").append(esc(data.getUsershow())).append("' ");
			}
			// The pay-time bounds cover whole days by adding 00:00:00 and 23:59:59. totime, by
			// contrast, is compared with inputtime exactly as given.
			if(isNotEmpty(data.getFromdate())){
				where.append(" and payedtime >= '").append(esc(data.getFromdate())).append(" 00:00:00' ");
			}
			if(isNotEmpty(data.getTodate())){
				where.append(" and payedtime <= '").append(esc(data.getTodate())).append(" 23:59:59' ");
			}
			if(isNotEmpty(data.getTotime())){
				where.append(" and inputtime<='").append(esc(data.getTotime())).append("' ");
			}
			if(isNotEmpty(data.getApplyid())){
				where.append(" and applyid = '").append(esc(data.getApplyid())).append("' ");
			}
			if(isNotEmpty(data.getKeyvalue())){
				where.append(" and keyvalue = '").append(esc(data.getKeyvalue())).append("' ");
			}
			if(isNotEmpty(data.getIsdeal())){
				where.append(" and isdeal = '").append(esc(data.getIsdeal())).append("' ");
			}
		}
		
		countsql+=where.toString();
		
		int rowcount = getSingleInt(countsql);
		// When nothing matches, the shared empty sheet comes back without the row query.
		if(rowcount <= 0) return Sheet.EMPTY;
		
		sql+=where.toString();
		// With a fliper, a non-empty sort column is appended as given and fliper.limitsql sizes
		// the page from rowcount. Without a fliper, all matches come back.
		if(fliper != null) {
			if(isNotEmpty(fliper.getSortColumn()))
				sql = sql+" order by "+fliper.getSortColumn(); 
			sql += fliper.limitsql(rowcount);
		}
			
		return new Sheet<Rechargeexception>(rowcount, query(Rechargeexception.class,sql,new String[]{}));
	}
	
	public void deleteRechargeexception(Rechargeexception data) {
		// Only a positive seqid triggers a delete; null data or a non-positive id does nothing.
		if(data != null && data.getSeqid()>0) deleteRechargeexceptionById(data.getSeqid());
	}	

	public Rechargeexception getRechargeexceptionById(long seqid) {
		return (Rechargeexception)findObject(Rechargeexception.class,seqid);
	}

	public void insertRechargeexception(Rechargeexception data) {
		insertObject(data);
	}
	
	public void updateRechargeexception(Rechargeexception data) {
		updateObject(data);
	}

	public void deleteRechargeexceptionById(long... seqids) {
		deleteObject("rechargeexception", seqids);
	}

	/**
	 * Doubles backslashes and single quotes; a null value becomes the text null.
	 */
	private static String esc(Object value) {
		return String.valueOf(value).replace("\\", "\\\\").replace("'", "''");
	}
}
