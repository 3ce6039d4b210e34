/*
 * Data access for the cardcanceled table, built on BaseDao helpers. Single lookups go by seqid or
 * by card number, while insert, update and delete pass straight to the generic BaseDao methods.
 * queryCardcanceled builds a filter from the filled-in fields of a probe object, counts the
 * matches, then fetches one sorted page.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Cardcanceled;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

public class CardcanceledDaoImpl extends BaseDao implements ICardcanceledDao {

	public Cardcanceled findCardcanceled(Cardcanceled data) {
		String sql = "select * from cardcanceled"; 
		String countsql = "select count(1) from cardcanceled";
		StringBuilder where =new StringBuilder(" where 1=1");
		
		if(null != data){
			// A positive seqid overrides the card number and goes to the primary-key lookup.
			if(data.getSeqid() > 0){
				return getCardcanceledById(data.getSeqid());
			}
			// Without a card number the where clause stays " where 1=1" and matches the whole
			// table.
			if(isNotEmpty(data.getCardno()) ){
			  where.append(" and cardno = '").append(StringTools.escapeSql(data.getCardno())).append("' ");
		    }
			countsql += where.toString(); 
			sql += where.toString(); 
			
			// Returns a row only when exactly one row matches; no match or duplicates give null.
			if(getSingleInt(countsql) == 1){
				return queryOne(Cardcanceled.class, sql);
			}
		} 
		
	    return null;
	}
	
	
	public Cardcanceled getCardcanceledById(long seqid) {
		return findObject(Cardcanceled.class, seqid);
	}

	public void insertCardcanceled(Cardcanceled data)
			throws XLCardRuntimeException {
		insertObject(data);
	}

	public void updateCardcanceled(Cardcanceled data)
			throws XLCardRuntimeException {
		updateObject(data);
	}

	@Override
	public void deleteCardcanceled(long... id) {
		deleteObject("cardcanceled", id);
	}
	@Override
	public Cardcanceled findCardcanceled(long id) {
		return findObject(Cardcanceled.class, id);
	}

	@Override
	public Sheet<Cardcanceled> queryCardcanceled(Cardcanceled idata,
			PagedFliper fliper) {
		StringBuffer where = new StringBuffer(" where 1=1 ");
		if(idata != null) {
			if( isNotEmpty(idata.getMakeid()) ) {
				where.append(" and makeid = '").append(StringTools.escapeSql(idata.getMakeid())).append("' ");
			}
			// parvalue is numeric, so it is written unquoted, and a value of zero or less adds no
			// filter.
			if( idata.getParvalue() > 0 ) {
				where.append(" and parvalue = ").append(idata.getParvalue()).append(" ");
			}
			if( isNotEmpty(idata.getBatchno()) ) {
				where.append(" and batchno = '").append(StringTools.escapeSql(idata.getBatchno())).append("' ");
			}
			if( isNotEmpty(idata.getCardno()) ) {
				where.append(" and cardno = '").append(StringTools.escapeSql(idata.getCardno())).append("' ");
			}
			if( isNotEmpty(idata.getCardpwd()) ) {
				where.append(" and cardpwd = '").append(StringTools.escapeSql(idata.getCardpwd())).append("' ");
			}
			if( isNotEmpty(idata.getCopartnerid()) ) {
				where.append(" and copartnerid = '").append(StringTools.escapeSql(idata.getCopartnerid())).append("' ");
			}
			if( isNotEmpty(idata.getCardtypeno()) ) {
				where.append(" and  cardtypeno = '").append(StringTools.escapeSql(idata.getCardtypeno())).append("' ");
			}
			if( isNotEmpty(idata.getBalancedate()) ) {
				where.append(" and  balancedate = '").append(StringTools.escapeSql(idata.getBalancedate())).append("' ");
			}
			// Serial-number bounds are quoted strings, so the database compares them as text, not
			// as numbers.
			if( isNotEmpty(idata.getFromnum()) ) {
				where.append(" and serialnum >= '").append(StringTools.escapeSql(idata.getFromnum())).append("' ");
			}
			if( isNotEmpty(idata.getTonum()) ) {
				where.append(" and serialnum <= '").append(StringTools.escapeSql(idata.getTonum())).append("' ");
			}
			if( isNotEmpty(idata.getApplynotecd()) ) {
				where.append(" and applynotecd = '").append(StringTools.escapeSql(idata.getApplynotecd())).append("' ");
			}
			
		}
		//1、获取总行数
		String countsql = "select count(*) from cardcanceled " + where.toString();
		int rowcount =getSingleInt(countsql);
		// An empty count returns the shared empty sheet without running the row query.
		if(rowcount == 0) {
			return Sheet.EMPTY;
		}
		String sql = "select * from cardcanceled " + where;
		//2、获取排序和分页语句
		if( fliper != null ) {
			if( fliper.isNotEmptySortColumn() ) {
				sql += " order by " + fliper.getSortColumn();
			} else {
				// With no sort column, results are ordered by cardno; this text has no leading
				// space and relies on the where string ending in a space.
				sql += "order by cardno ";
			}
			// The limit clause is computed from the total count so the page stays within range.
			sql += fliper.limitsql(rowcount);
		}
		return new Sheet<Cardcanceled>(  rowcount, query(Cardcanceled.class, sql) );
	}

}
