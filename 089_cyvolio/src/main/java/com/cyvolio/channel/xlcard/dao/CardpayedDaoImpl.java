/*
 * Looks up, writes and searches records in the cardpayed table. findCardpayed narrows by card
 * number and trade serial number together, and returns a row only on exactly one match.
 * queryCardpayed joins copartners and cardtype for their names. Its filters include a whole-day
 * range on payment time and a lower bound on seqid. It counts first, returns an empty sheet on
 * zero, and otherwise fetches a page sorted by card number unless a sort column is given.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Cardpayed;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

import org.apache.log4j.Logger;

public class CardpayedDaoImpl extends BaseDao implements ICardpayedDao {

	private static Logger logger = Logger.getLogger(CardpayedDaoImpl.class);
	
	/**
	 * A positive seqid wins and delegates to getCardpayedById. Otherwise card number and trade
	 * serial number are combined with AND. If neither is set, a row comes back only if the table
	 * holds exactly one.
	 */
	@Override
	public Cardpayed findCardpayed(Cardpayed data) {
		String sql = "select * from cardpayed";
		String countsql = "select count(1) from cardpayed";
		StringBuilder where=new StringBuilder(" where 1=1");
		if(null!=data){
			if (data.getSeqid()>0) {
				return getCardpayedById(data.getSeqid());
			}
			if(isNotEmpty(data.getCardno())){
				where.append(" and cardno = '").append(StringTools.escapeSql(data.getCardno())).append("' ");
			}
			if(isNotEmpty(data.getTradesn())){
				where.append(" and tradesn = '").append(StringTools.escapeSql(data.getTradesn())).append("' ");
			}
			countsql = countsql+where.toString();
	    	sql = sql+where.toString();
	    	// The count gate means that duplicate card or trade numbers give null instead of an
	    	// arbitrary row.
	    	if (getSingleInt(countsql)==1) {
	    		return queryOne(Cardpayed.class, sql, new String[0]);
			}
		}
		return null;
	}

	@Override
	public Cardpayed getCardpayedById(long seqid) {
		return findObject(Cardpayed.class, seqid);
	}

	@Override
	public void insertCardpayed(Cardpayed data) throws XLCardRuntimeException {
		insertObject(data);
	}

	@Override
	public void updateCardpayed(Cardpayed data) throws XLCardRuntimeException {
		updateObject(data);
	}

	@Override
	public void deleteCardpayed(long... id) {
		deleteObject("cardpayed", id);
	}

	@Override
	public Cardpayed findCardpayed(long id) {
		return findObject(Cardpayed.class, id);
	}

	/**
	 * Text filters are escaped with StringTools.escapeSql and placed inline as quoted literals,
	 * while par value goes in as a number when it is above zero.
	 */
	@Override
	public Sheet<Cardpayed> queryCardpayed(Cardpayed idata, PagedFliper fliper) {
		StringBuffer where = new StringBuffer(" where a.copartnerid = b.copartnerid and a.cardtypeno = c.cardtypeno ");
		if(idata != null){
			if(isNotEmpty(idata.getMakeid())){
				where.append(" and a.makeid = '").append(StringTools.escapeSql(idata.getMakeid())).append("' ");
			}
			if(idata.getParvalue() > 0){
				where.append(" and a.parvalue = ").append(idata.getParvalue()).append(" ");
			}
			if(isNotEmpty(idata.getBatchno())){
				where.append(" and a.batchno = '").append(StringTools.escapeSql(idata.getBatchno())).append("' ");
			}
			if(isNotEmpty(idata.getPayedby())){
				where.append(" and a.payedby = '").append(StringTools.escapeSql(idata.getPayedby())).append("' ");
			}
			if(isNotEmpty(idata.getUsershow())){
				where.append(" and usershow='").append(StringTools.escapeSql(idata.getUsershow())).append("' ");
			}
			if(isNotEmpty(idata.getCardno())){
				where.append(" and a.cardno = '").append(StringTools.escapeSql(idata.getCardno())).append("' ");
			}
			if(isNotEmpty(idata.getCardpwd())){
				where.append(" and a.cardpwd = '").append(StringTools.escapeSql(idata.getCardpwd())).append("' ");
			}
			if(isNotEmpty(idata.getCopartnerid())){
				where.append(" and a.copartnerid = '").append(StringTools.escapeSql(idata.getCopartnerid())).append("' ");
			}
			if(isNotEmpty(idata.getChannelno())){
				where.append(" and a.channelno = '").append(StringTools.escapeSql(idata.getChannelno())).append("' ");
			}
			if(isNotEmpty(idata.getBalancedate())){
				where.append(" and a.balancedate = '").append(StringTools.escapeSql(idata.getBalancedate())).append("' ");
			}
			if(isNotEmpty(idata.getCardtypeno())){
				where.append(" and a.cardtypeno = '").append(StringTools.escapeSql(idata.getCardtypeno())).append("' ");
			}
			// The date strings are extended to the start and end of day, so a fromdate D becomes
			// "D 00:00:00" and a todate D becomes "D 23:59:59". The range then covers both end
			// days in full.
			if(isNotEmpty(idata.getFromdate())){
				where.append(" and a.payedtime >= '").append(StringTools.escapeSql(idata.getFromdate())).append(" 00:00:00' ");
			}
			if(isNotEmpty(idata.getTodate())){
				where.append(" and a.payedtime <= '").append(StringTools.escapeSql(idata.getTodate())).append(" 23:59:59' ");
			}
			// filter by cardpayed.gameId
			if(isNotEmpty(idata.getGameid())){
				where.append(" and a.gameId = '").append(StringTools.escapeSql(idata.getGameid())).append("' ");
			}
			// maxseqid is trimmed and parsed as a long, giving an inclusive numeric lower bound on
			// seqid. A non-numeric value throws NumberFormatException before any query runs.
			if (isNotEmpty(idata.getMaxseqid())) {
				where.append(" and a.seqid >=").append(Long.parseLong(idata.getMaxseqid().trim())).append(" ");
			}
		}
		String countsql = "select count(*) from cardpayed a, copartners b, cardtype c " + where.toString();
		logger.debug(countsql);
		int rowcount = super.getSingleInt(countsql);
		// A zero count returns Sheet.EMPTY and skips the row query.
		if (rowcount == 0) {
			return Sheet.EMPTY;
		}
		String sql = "select a.*, b.copartnername, c.cardtypename from cardpayed a, copartners b, cardtype c " + where;
		// With a fliper, rows are sorted by its sort column or by card number by default, and
		// limitsql adds the page limit from the total count. Without a fliper, all matching rows
		// are returned.
		if (fliper != null) {
			if (fliper.isNotEmptySortColumn()) {
				sql += " order by " + fliper.getSortColumn();
			} else {
				sql += "order by cardno ";
			}
			sql += fliper.limitsql(rowcount);
		}
		logger.debug(sql);
		return new Sheet<Cardpayed>(rowcount, query(Cardpayed.class, sql, new String[]{"copartnername","cardtypename"}));
	}
}
