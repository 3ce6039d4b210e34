/*
 * Reads and writes rows of the cardtype table through the inherited BaseDao helpers. A single
 * lookup returns a row only on a unique match. A paged query filters, counts, then selects, and
 * logs both statements at debug level.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Cardtype;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

public class CardtypeDaoImpl extends BaseDao implements ICardtypeDao {
	
	@Override
	public Cardtype findCardtype(Cardtype data) {
		String sql = "select * from cardtype";
		String countsql = "select count(1) from cardtype";
		StringBuilder where = new StringBuilder(" where 1=1");
		if (null != data) {
			if (data.getSeqid() > 0) {
				return getCardtypeById(data.getSeqid());
			}
			if (isNotEmpty(data.getCardtypeno())) {
				where.append(" and cardtypeno = '").append(StringTools.escapeSql(data.getCardtypeno())).append("' ");
			}
			countsql += where.toString();
			sql += where.toString();
			
			int singleInt = getSingleInt(countsql);
			if (singleInt == 1) {
				return queryOne(Cardtype.class, sql);
				
			} else {
				// 只有恰好一条记录时才返回
				return null;
			}
		}
		return null;
	}
	
	@Override
	public Sheet<Cardtype> queryCardtype(Cardtype data, PagedFliper fliper) {
		String sql = "select * from cardtype";
		String countsql = "select count(1) from cardtype";
		StringBuilder where = new StringBuilder(" where 1=1 ");
		if (null != data) {
			if (isNotEmpty(data.getCardtypeno())) {
				where.append(" and cardtypeno = '").append(StringTools.escapeSql(data.getCardtypeno())).append("' ");
			}
			if (isNotEmpty(data.getCardtypestatus())) {
				where.append(" and cardtypestatus = '").append(StringTools.escapeSql(data.getCardtypestatus())).append("' ");
			}
			if (data.getParvalue() > 0) {
				where.append(" and parvalue = ").append(data.getParvalue()).append(" ");
			}
			if (isNotEmpty(data.getCardtypename())) {
				where.append(" and cardtypename like '%").append(StringTools.escapeSql(data.getCardtypename())).append("%' ");
			}
		}
		
		countsql += where.toString();
		logger.debug(countsql);
		int rowcount = getSingleInt(countsql);
		// A count of zero or less returns the shared empty sheet, and the select is skipped.
		if (rowcount <= 0) {
			return Sheet.EMPTY;
		} else {
			sql += where.toString();
			if (null != fliper) {
				// Unlike the other queries here, there is no default sort, so an empty sort column
				// leaves the rows unordered before limitsql.
				if (isNotEmpty(fliper.getSortColumn())) {
					sql += " order by " + fliper.getSortColumn();
				}
				sql += fliper.limitsql(rowcount);
			}
			logger.debug(sql);
			return new Sheet<Cardtype>(rowcount, query(Cardtype.class, sql));
		}
	}
	
	@Override
	public void deleteCardtype(Cardtype data) {
		if (null != data) {
			if (data.getSeqid() > 0) {
				deleteCardtypeById(data.getSeqid());
			}
		}
	}
	
	@Override
	public Cardtype getCardtypeById(long seqid) {
		return findObject(Cardtype.class, seqid);
	}
	
	@Override
	public void insertCardtype(Cardtype data) {
		insertObject(data);
	}
	
	@Override
	public void updateCardtype(Cardtype data) {
		updateObject(data);
	}
	
	@Override
	public void deleteCardtypeById(long... seqids) {
		deleteObject("cardtype", seqids);
	}
	
}
