/*
 * Reads and writes payment-history rows in the cardpayedhis table. Id lookups, inserts, updates
 * and deletes go straight to the inherited BaseDao helpers. The query methods build a WHERE clause
 * from the non-empty fields of a filter object and run a count with it first. Only when rows exist
 * do they run the select, with optional sort and page limits from the PagedFliper.
 * findCardpayedhis returns a row only when its filter matches exactly one record.
 * queryCardpayedhis2 reads a per-year table under the xlhistory schema instead of the live one.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Cardpayedhis;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

public class CardpayedhisDaoImpl extends BaseDao implements ICardpayedhisDao {
	
	@Override
	public Cardpayedhis findCardpayedhis(Cardpayedhis data) {
		String sql = "select * from cardpayedhis";
		String countsql = "select count(1) from cardpayedhis";
		// Starting with "1=1" lets every later condition begin with " and", whether or not an
		// earlier one was added.
		StringBuilder where = new StringBuilder(" where 1=1");
		if (null != data) {
			if (data.getSeqid() > 0) {
				return getCardpayedhisById(data.getSeqid());
			}
			if (isNotEmpty(data.getCardno())) {
				where.append(" and cardno = '").append(StringTools.escapeSql(data.getCardno())).append("' ");
			}
			countsql += where.toString();
			sql += where.toString();
			
			// The count runs before the select so that zero matches, or several, give null instead
			// of an arbitrary row.
			int singleInt = getSingleInt(countsql);
			if (singleInt == 1) {
				return queryOne(Cardpayedhis.class, sql);
				
			} else {
				return null;// 只有恰好一条记录时才返回
			}
		}
		return null;
	}
	
	@Override
	public Sheet<Cardpayedhis> queryCardpayedhis(Cardpayedhis data, PagedFliper fliper) {
		String sql = "select a.*, b.copartnername, c.cardtypename from cardpayedhis a, copartners b, cardtype c ";
		String countsql = "select count(1) from cardpayedhis a, copartners b, cardtype c ";
		StringBuilder where = new StringBuilder(
				" where 1=1 and a.copartnerid = b.copartnerid and a.cardtypeno = c.cardtypeno ");
		if (null != data) {
			if (isNotEmpty(data.getMakeid())) {
				where.append(" and a.makeid = '").append(StringTools.escapeSql(data.getMakeid())).append("' ");
			}
			if (data.getParvalue() > 0) {
				where.append(" and a.parvalue = ").append(data.getParvalue()).append(" ");
			}
			if (isNotEmpty(data.getBatchno())) {
				where.append(" and a.batchno = '").append(StringTools.escapeSql(data.getBatchno())).append("' ");
			}
			if (isNotEmpty(data.getPayedby())) {
				where.append(" and a.payedby = '").append(StringTools.escapeSql(data.getPayedby())).append("' ");
			}
			if (isNotEmpty(data.getUsershow())) {
				where.append(" and usershow='").append(StringTools.escapeSql(data.getUsershow())).append("' ");
			}
			if (isNotEmpty(data.getCardno())) {
				where.append(" and a.cardno = '").append(StringTools.escapeSql(data.getCardno())).append("' ");
			}
			if (isNotEmpty(data.getCardpwd())) {
				where.append(" and a.cardpwd = '").append(StringTools.escapeSql(data.getCardpwd())).append("' ");
			}
			if (isNotEmpty(data.getCopartnerid())) {
				where.append(" and a.copartnerid = '").append(StringTools.escapeSql(data.getCopartnerid())).append("' ");
			}
			if (isNotEmpty(data.getChannelno())) {
				where.append(" and a.channelno = '").append(StringTools.escapeSql(data.getChannelno())).append("' ");
			}
			if (isNotEmpty(data.getBalancedate())) {
				where.append(" and a.balancedate = '").append(StringTools.escapeSql(data.getBalancedate())).append("' ");
			}
			if (isNotEmpty(data.getCardtypeno())) {
				where.append(" and a.cardtypeno = '").append(StringTools.escapeSql(data.getCardtypeno())).append("' ");
			}
			// fromdate and todate are taken as bare days and widened to whole days. A day value D
			// becomes payedtime >= 'D 00:00:00', and the upper bound gets 23:59:59, so the last
			// day is included.
			if (isNotEmpty(data.getFromdate())) {
				where.append(" and a.payedtime >= '").append(StringTools.escapeSql(data.getFromdate())).append(" 00:00:00' ");
			}
			if (isNotEmpty(data.getTodate())) {
				where.append(" and a.payedtime <= '").append(StringTools.escapeSql(data.getTodate())).append(" 23:59:59' ");
			}
			if (isNotEmpty(data.getGameid())) {
				where.append(" and a.gameId = '").append(StringTools.escapeSql(data.getGameid())).append("' ");
			}
			// maxseqid and extChannelno are trimmed and parsed as longs, so a non-numeric value
			// throws NumberFormatException before any SQL runs. Being numbers, they go in
			// unquoted. maxseqid is an inclusive lower bound on seqid, and extChannelno excludes
			// that one channel.
			if (isNotEmpty(data.getMaxseqid())) {
				where.append(" and a.seqid >=").append(Long.parseLong(data.getMaxseqid().trim())).append(" ");
			}
			if (isNotEmpty(data.getExtChannelno())) {
				where.append(" and a.channelno!=").append(Long.parseLong(data.getExtChannelno().trim())).append(" ");
			}
		}
		
		countsql += where.toString();
		int rowcount = getSingleInt(countsql);
		// A count of zero or less returns the shared empty sheet, and the select never runs.
		if (rowcount <= 0) {
			return Sheet.EMPTY;
		} else {
			// The extra columns selected from the joined tables, passed to query along with the
			// SQL.
			String[] nested = { "copartnername", "cardtypename" };
			
			sql += where.toString();
			// Without a fliper the whole filtered set is fetched unsorted and unpaged. The
			// fliper's sort column is used as given, with cardno as the default, and limitsql
			// receives the count already computed.
			if (null != fliper) {
				if (isNotEmpty(fliper.getSortColumn())) {
					sql += " order by " + fliper.getSortColumn();
				} else {
					sql += "order by cardno ";
				}
				sql += fliper.limitsql(rowcount);
			}
			return new Sheet<Cardpayedhis>(rowcount, query(Cardpayedhis.class, sql, nested));
		}
	}
	
	@Override
	public void deleteCardpayedhis(Cardpayedhis data) throws XLCardRuntimeException {
		if (null != data) {
			if (data.getSeqid() > 0) {
				deleteCardpayedhisById(data.getSeqid());
			}
		}
	}
	
	@Override
	public Cardpayedhis getCardpayedhisById(long seqid) {
		return findObject(Cardpayedhis.class, seqid);
	}
	
	@Override
	public void insertCardpayedhis(Cardpayedhis data) throws XLCardRuntimeException {
		insertObject(data);
	}
	
	@Override
	public void updateCardpayedhis(Cardpayedhis data) throws XLCardRuntimeException {
		updateObject(data);
	}
	
	@Override
	public void deleteCardpayedhisById(long... seqids) throws XLCardRuntimeException {
		deleteObject("cardpayedhis", seqids);
	}
	
	@Override
	public Sheet<Cardpayedhis> queryCardpayedhis2(String year, Cardpayedhis data, PagedFliper fliper) {
		if (year != null && !year.matches("\\d*")) {
			throw new IllegalArgumentException("invalid year");
		}
		String sql = "select * from xlhistory.cardpayedhis" + year + " ";
		String countsql = "select count(1) from xlhistory.cardpayedhis" + year + " ";
		StringBuilder where = new StringBuilder(" where 1=1 ");
		if (null != data) {
			if (isNotEmpty(data.getBatchno())) {
				where.append(" and batchno = '").append(StringTools.escapeSql(data.getBatchno())).append("' ");
			}
			if (isNotEmpty(data.getPayedby())) {
				where.append(" and payedby = '").append(StringTools.escapeSql(data.getPayedby())).append("' ");
			}
			if (isNotEmpty(data.getUsershow())) {
				where.append(" and usershow='").append(StringTools.escapeSql(data.getUsershow())).append("' ");
			}
			if (isNotEmpty(data.getCardno())) {
				where.append(" and cardno = '").append(StringTools.escapeSql(data.getCardno())).append("' ");
			}
			if (isNotEmpty(data.getCardpwd())) {
				where.append(" and cardpwd = '").append(StringTools.escapeSql(data.getCardpwd())).append("' ");
			}
			if (isNotEmpty(data.getCopartnerid())) {
				where.append(" and copartnerid = '").append(StringTools.escapeSql(data.getCopartnerid())).append("' ");
			}
			if (isNotEmpty(data.getBalancedate())) {
				where.append(" and balancedate = '").append(StringTools.escapeSql(data.getBalancedate())).append("' ");
			}
			if (isNotEmpty(data.getCardtypeno())) {
				where.append(" and cardtypeno = '").append(StringTools.escapeSql(data.getCardtypeno())).append("' ");
			}
		}
		
		countsql += where.toString();
		int rowcount = getSingleInt(countsql);
		if (rowcount <= 0) {
			return Sheet.EMPTY;
		} else {
			sql += where.toString();
			if (null != fliper) {
				if (isNotEmpty(fliper.getSortColumn())) {
					sql += " order by " + fliper.getSortColumn();
				} else {
					sql += "order by cardno ";
				}
				sql += fliper.limitsql(rowcount);
			}
			return new Sheet<Cardpayedhis>(rowcount, query(Cardpayedhis.class, sql));
		}
	}
	
}
