/*
 * Reads and writes rows of the cardpaylog table through the inherited BaseDao helpers. A paged
 * query builds its filter from a Cardpaylog, counts the matches, then selects one page.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Cardpaylog;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

public class CardpaylogDaoImpl extends BaseDao implements ICardpaylogDao {
	@Override
	public void insertCardpaylog(Cardpaylog data) throws XLCardRuntimeException {
		insertObject(data);
	}
	
	@Override
	public void updateCardpaylog(Cardpaylog data) throws XLCardRuntimeException {
		updateObject(data);
	}
	
	@Override
	public void deleteCardpaylog(long... id) {
		deleteObject("cardpaylog", id);
	}
	
	@Override
	public Cardpaylog findCardpaylog(long id) {
		return findObject(Cardpaylog.class, id);
	}
	
	@Override
	public Sheet<Cardpaylog> queryCardpaylog(Cardpaylog idata, PagedFliper fliper) {
		StringBuffer where = new StringBuffer(" where 1=1 ");
		if (idata != null) {
			if (isNotEmpty(idata.getPayedby())) {
				where.append(" and payedby = '").append(StringTools.escapeSql(idata.getPayedby())).append("' ");
			}
			if (isNotEmpty(idata.getUsershow())) {
				where.append(" and usershow='").append(StringTools.escapeSql(idata.getUsershow())).append("' ");
			}
			if (isNotEmpty(idata.getCardno())) {
				where.append(" and cardno = '").append(StringTools.escapeSql(idata.getCardno())).append("' ");
			}
			if (isNotEmpty(idata.getCardpwd())) {
				where.append(" and cardpwd = '").append(StringTools.escapeSql(idata.getCardpwd())).append("' ");
			}
			if (isNotEmpty(idata.getCopartnerid())) {
				where.append(" and copartnerid = '").append(StringTools.escapeSql(idata.getCopartnerid())).append("' ");
			}
			if (isNotEmpty(idata.getChannelno())) {
				where.append(" and channelno = '").append(StringTools.escapeSql(idata.getChannelno())).append("' ");
			}
			// Only the first ten characters of payedtime are kept, as the day, and the test covers
			// that whole day from 00:00:00 to 23:59:59. A value shorter than ten characters makes
			// substring throw StringIndexOutOfBoundsException.
			if (isNotEmpty(idata.getPayedtime())) {
				where.append(" and payedtime >= '").append(StringTools.escapeSql(idata.getPayedtime().substring(0, 10))).append(" 00:00:00' ");
				where.append(" and payedtime <= '").append(StringTools.escapeSql(idata.getPayedtime().substring(0, 10))).append(" 23:59:59' ");
			}
		}
		String countSQl = "select count(*) from cardpaylog " + where.toString();
		int rowcount = super.getSingleInt(countSQl);
		// The select runs only after a non-zero count, so an empty result never costs a second
		// query.
		if (rowcount == 0) {
			return Sheet.EMPTY;
		}
		String sql = "select * from cardpaylog " + where;
		// Without a fliper, every match is returned unsorted. Otherwise the default order is
		// newest payedtime first, and limitsql is given the total count.
		if (fliper != null) {
			if (fliper.isNotEmptySortColumn()) {
				sql += " order by " + fliper.getSortColumn();
			} else {
				sql += "order by payedtime desc ";
			}
			sql += fliper.limitsql(rowcount);
		}
		return new Sheet<Cardpaylog>(rowcount, query(Cardpaylog.class, sql));
	}
}
