/*
 * Data access for the carddefered table, built on BaseDao helpers. Lookups by seqid or card
 * number, inserts, updates and deletes go through generic BaseDao calls. queryCarddefered joins
 * each deferral to its partner and card type, filters on the probe object's filled-in fields,
 * counts first, then fetches one sorted page.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Carddefered;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

public class CarddeferedDaoImpl extends BaseDao implements ICarddeferedDao {

	public Carddefered findCarddefered(Carddefered data) {
		String sql = "select * from carddefered"; 
		String countsql = "select count(1) from carddefered";
		StringBuilder where =new StringBuilder(" where 1=1");
		
		if(null != data){
			// A positive seqid overrides the card number and goes to the primary-key lookup.
			if(data.getSeqid() > 0){
				return getCarddeferedById(data.getSeqid());
			}
			if(isNotEmpty(data.getCardno()) ){
			  where.append(" and cardno = '").append(StringTools.escapeSql(data.getCardno())).append("' ");
		    }
			countsql += where.toString(); 
			sql += where.toString(); 
			
			// Only a single match is returned; zero or several matches give null.
			if(getSingleInt(countsql) == 1){
				return queryOne(Carddefered.class, sql);
			}
		} 
		
	    return null;
	}
	
	
	public Carddefered getCarddeferedById(long seqid) {
		return findObject(Carddefered.class, seqid);
	}

	public void insertCarddefered(Carddefered data)
			throws XLCardRuntimeException {
		insertObject(data);
	}

	public void updateCarddefered(Carddefered data)
			throws XLCardRuntimeException {
		updateObject(data);
	}

	@Override
	public void deleteCarddefered(long... id) {
		deleteObject("carddefered", id);
	}
	@Override
	public Carddefered findCarddefered(long id) {
		return findObject(Carddefered.class, id);
	}

	@Override
	public Sheet<Carddefered> queryCarddefered(Carddefered idata,
			PagedFliper fliper) {
		// Both join conditions are always present, so a row whose copartnerid or cardtypeno has no
		// matching entry is left out of both count and page.
		StringBuffer where = new StringBuffer(" where a.copartnerid = b.copartnerid and a.cardtypeno = c.cardtypeno ");
		if(idata != null) {
			if( isNotEmpty(idata.getMakeid()) ) {
				where.append(" and a.makeid = '").append(StringTools.escapeSql(idata.getMakeid())).append("' ");
			}
			// parvalue is inlined unquoted, and only a positive value filters.
			if( idata.getParvalue() > 0 ) {
				where.append(" and a.parvalue = ").append(idata.getParvalue()).append(" ");
			}
			if( isNotEmpty(idata.getBatchno()) ) {
				where.append(" and a.batchno = '").append(StringTools.escapeSql(idata.getBatchno())).append("' ");
			}
			if( isNotEmpty(idata.getCardno()) ) {
				where.append(" and a.cardno = '").append(StringTools.escapeSql(idata.getCardno())).append("' ");
			}
			if( isNotEmpty(idata.getCardpwd()) ) {
				where.append(" and a.cardpwd = '").append(StringTools.escapeSql(idata.getCardpwd())).append("' ");
			}
			if( isNotEmpty(idata.getCopartnerid()) ) {
				where.append(" and a.copartnerid = '").append(StringTools.escapeSql(idata.getCopartnerid())).append("' ");
			}
			if( isNotEmpty(idata.getCardtypeno()) ) {
				where.append(" and a.cardtypeno = '").append(StringTools.escapeSql(idata.getCardtypeno())).append("' ");
			}
			// Date bounds are widened to whole days on deferedtime, for example from 00:00:00 to
			// 23:59:59.
			if( isNotEmpty(idata.getFromdate()) ) {
				where.append(" and a.deferedtime >= '").append(StringTools.escapeSql(idata.getFromdate())).append(" 00:00:00' ");
			}
			if( isNotEmpty(idata.getTodate()) ) {
				where.append(" and a.deferedtime <= '").append(StringTools.escapeSql(idata.getTodate())).append(" 23:59:59' ");
			}
		}
		//1、获取总行数
		String countsql = "select count(*) from carddefered a, copartners b, cardtype c " + where.toString();
		// Count and select use the same three-table join and where string, so rowcount matches the
		// rows the select can return.
		int rowcount =getSingleInt(countsql);
		if(rowcount == 0) {
			return Sheet.EMPTY;
		}
		// Adds partner and card type names to the carddefered columns for display.
		String sql = "select a.*, b.copartnername, c.cardtypename from carddefered a, copartners b, cardtype c " + where;
		//2、获取排序和分页语句
		if( fliper != null ) {
			if( fliper.isNotEmptySortColumn() ) {
				sql += " order by " + fliper.getSortColumn();
			} else {
				// The default order puts the newest deferrals first; like the sort-column branch,
				// it relies on the trailing space of the where string.
				sql += "order by deferedtime desc ";
			}
			sql += fliper.limitsql(rowcount);
		}
		return new Sheet<Carddefered>(  rowcount, query(Carddefered.class, sql) );
	}

}
