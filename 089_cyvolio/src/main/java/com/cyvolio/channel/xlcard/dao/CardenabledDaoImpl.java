/*
 * Reads and writes card records in the cardenabled table, building SQL filters from whichever
 * fields of a query object are set. Single-record lookups try seqid first and then card number,
 * and return a row only when exactly one matches. donewEnable copies matching rows from cards into
 * cardenabled, stamped with who enabled them, from which address and when, and then deletes those
 * rows from cards. doChgValidateAll first logs matching rows into carddefered with the requested
 * valid date and then updates that date in cardenabled. queryCardenabled counts matches and then
 * fetches a page of rows joined with partner and card type names.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Carddefered;
import com.cyvolio.channel.xlcard.vo.Cardenabled;
import com.cyvolio.channel.xlcard.vo.Cards;
import com.cyvolio.channel.xlpayproxyutil.common.util.TimeUtil;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class CardenabledDaoImpl extends BaseDao implements ICardenabledDao {

	private static Logger logger = Logger.getLogger(CardenabledDaoImpl.class);
	
	/**
	 * A positive seqid takes priority and goes straight to the id lookup. Otherwise the card
	 * number filters the table. A null argument, zero matches or several matches all give null.
	 * With no card number the filter is just "1=1", so a row comes back only if the whole table
	 * holds exactly one row.
	 */
	@Override
	public Cardenabled findCardenabled(Cardenabled data) {
		String sql = "select * from cardenabled";
		String countsql = "select count(1) from cardenabled";
		StringBuilder where=new StringBuilder(" where 1=1");
		if(null!=data){
			if (data.getSeqid()>0) {
				return findCardenabled(data.getSeqid());
			}
			if(isNotEmpty(data.getCardno())){
				where.append(" and cardno = '").append(StringTools.escapeSql(data.getCardno())).append("' ");
			}
			countsql = countsql+where.toString();
	    	sql = sql+where.toString();
	    	// The count runs first so queryOne is reached only when exactly one row will come
	    	// back. For example, two rows sharing a card number yield null rather than either row.
	    	if (getSingleInt(countsql)==1) {
	    		return queryOne(Cardenabled.class, sql, new String[0]);
			}
		}
		return null;
	}
	/**
	 * Runs an HQL query against the mapped Cardenabled entity rather than raw SQL. When several
	 * rows share the card number, the first one returned is used; when none match, the result is
	 * null.
	 */
	@Override
	public Cardenabled getCardenabledByCardNo(String cardno) {
		String sql ="select dom from Cardenabled as dom where dom.cardno = ?";
		List<Cardenabled> list =(List<Cardenabled>) this.getHibernateTemplate().find(sql,cardno);
		if(list != null && list.size()>0){
			return list.get(0);
		}
		return null;
	}

	@Override
	public void insertCardenabled(Cardenabled data) throws XLCardRuntimeException {
		insertObject(data);
	}

	@Override
	public void updateCardenabled(Cardenabled data) throws XLCardRuntimeException {
		updateObject(data);
	}

	@Override
	public void deleteCardenabled(long... id) {
		deleteObject("cardenabled", id);
	}

	@Override
	public Cardenabled findCardenabled(long id) {
		return findObject(Cardenabled.class, id);
	}
	
	/**
	 * Moves matching cards from cards into cardenabled. The insert and the delete get the same
	 * filter clauses appended in the same order, so whereArgs binds correctly to both. A null
	 * argument does nothing, and with no filter set every row of cards matches.
	 */
	@Override
	public void donewEnable(Cards data, String enabledby, String enabledip) {
		if(data != null){
			List<Object> whereArgs = new ArrayList<Object>();
			StringBuffer delbuf = new StringBuffer("delete from cards where 1=1 ");
			StringBuffer sqlbuf = new StringBuffer("insert into cardenabled(copartnerid,makeid,batchno,serialnum,cardno,cardpwd,parvalue,largessvalue,validdate,enabledby,enabledip,enabledtime,applynotecd,cardtypeno,cardamt,buyrebaterate ) ");
			sqlbuf.append(" select copartnerid,makeid,batchno,serialnum,cardno,cardpwd,parvalue,largessvalue,validdate,?,?");
			sqlbuf.append(",?,applynotecd,cardtypeno,cardamt,buyrebaterate ");
			sqlbuf.append(" from cards where 1=1 ");
			// Par value is written into the SQL as a literal, so it adds nothing to whereArgs. A
			// value of zero or less leaves par value unfiltered.
			if(data.getParvalue() > 0){
				sqlbuf.append(" and parvalue = ").append(data.getParvalue()).append(" ");
				delbuf.append(" and parvalue = ").append(data.getParvalue()).append(" ");
			}
			if(isNotEmpty(data.getBatchno())){
				sqlbuf.append(" and batchno = ? ");
				delbuf.append(" and batchno = ? ");
				whereArgs.add(data.getBatchno());
			}
			if(isNotEmpty(data.getCardno())){
				sqlbuf.append(" and cardno = ? ");
				delbuf.append(" and cardno = ? ");
				whereArgs.add(data.getCardno());
			}
			if(isNotEmpty(data.getApplynotecd())){
				sqlbuf.append(" and applynotecd = ? ");
				delbuf.append(" and applynotecd = ? ");
				whereArgs.add(data.getApplynotecd());
			}
			if(isNotEmpty(data.getCopartnerid())){
				sqlbuf.append(" and copartnerid  = ? ");
				delbuf.append(" and copartnerid  = ? ");
				whereArgs.add(data.getCopartnerid());
			}
			// fromnum and tonum form an inclusive serial number range, and either end may be set
			// on its own.
			if(isNotEmpty(data.getFromnum())){
				sqlbuf.append(" and serialnum >= ? ");
				delbuf.append(" and serialnum >= ? ");
				whereArgs.add(data.getFromnum());
			}
			if(isNotEmpty(data.getTonum())){
				sqlbuf.append(" and serialnum <= ? ");
				delbuf.append(" and serialnum <= ? ");
				whereArgs.add(data.getTonum());
			}
			// The insert's three select-list placeholders (enabledby, enabledip and the enable
			// time) come before its WHERE placeholders, so their values must lead. For example,
			// with batchno and cardno set the arguments are [enabledby, enabledip, now, batchno,
			// cardno].
			List<Object> sqlArgs = new ArrayList<Object>();
			sqlArgs.add(enabledby);
			sqlArgs.add(enabledip);
			sqlArgs.add(TimeUtil.timeofnow());
			sqlArgs.addAll(whereArgs);
			logger.debug(sqlbuf.toString());
			logger.debug(delbuf.toString());
			int size = this.getJdbcTemplate().update(sqlbuf.toString(), sqlArgs.toArray());
			// The delete runs only when the insert copied at least one row, so an empty match
			// leaves cards untouched.
			if(size>0){
				this.getJdbcTemplate().update(delbuf.toString(), whereArgs.toArray());
			}
		}
	}

	/**
	 * Builds one WHERE clause that both the log insert and the validdate update share. The new
	 * date comes from idata, and the defer details (who, when, from where) come from data.
	 */
	@Override
	public void doChgValidateAll(Cardenabled idata, Carddefered data) {
		StringBuffer where = new StringBuffer(" where 1=1 ");
		List<Object> whereArgs = new ArrayList<Object>();
		if(idata != null){
			if(isNotEmpty(idata.getMakeid())){
				where.append(" and makeid = ? ");
				whereArgs.add(idata.getMakeid());
			}
			// Par value goes in as a literal and takes no placeholder, matching donewEnable.
			if(idata.getParvalue() > 0){
				where.append(" and parvalue = ").append(idata.getParvalue()).append(" ");
			}
			if(isNotEmpty(idata.getBatchno())){
				where.append(" and batchno = ? ");
				whereArgs.add(idata.getBatchno());
			}
			if(isNotEmpty(idata.getCardno())){
				where.append(" and cardno = ? ");
				whereArgs.add(idata.getCardno());
			}
			if(isNotEmpty(idata.getCardpwd())){
				where.append(" and cardpwd = ? ");
				whereArgs.add(idata.getCardpwd());
			}
			if(isNotEmpty(idata.getApplynotecd())){
				where.append(" and applynotecd = ? ");
				whereArgs.add(idata.getApplynotecd());
			}
			if(isNotEmpty(idata.getCopartnerid())){
				where.append(" and copartnerid = ? ");
				whereArgs.add(idata.getCopartnerid());
			}
			if(isNotEmpty(idata.getCardtypeno())){
				where.append(" and cardtypeno = ? ");
				whereArgs.add(idata.getCardtypeno());
			}
			if(isNotEmpty(idata.getFromnum())){
				where.append(" and serialnum >= ? ");
				whereArgs.add(idata.getFromnum());
			}
			if(isNotEmpty(idata.getTonum())){
				where.append(" and serialnum <= ? ");
				whereArgs.add(idata.getTonum());
			}
		}
		// The new valid date is the update's first placeholder, ahead of every filter argument.
		String sql = "update cardenabled set validdate=? " + where.toString();
		List<Object> sqlArgs = new ArrayList<Object>();
		sqlArgs.add(idata.getValiddate());
		sqlArgs.addAll(whereArgs);
		// Copies each matching row with its current ValidDate next to the requested NewValidDate,
		// so carddefered keeps both the old and new dates. The placeholder order is NewValidDate,
		// DeferedBy, DeferedTime, DeferedIp, then the filters.
		String sqlLog = "insert into carddefered(CopartnerId, MakeId, BatchNo, SerialNum, CardNo, CardPwd, ParValue, LargessValue, ValidDate, NewValidDate, EnabledBy, EnabledTime, EnabledIp, DeferedBy, DeferedTime," +
				"DeferedIp, ApplyNoteCd, CardTypeNo, CardAmt, BuyRebateRate)" +
				"select CopartnerId, MakeId, BatchNo, SerialNum, CardNo, CardPwd, ParValue, LargessValue," +
				"ValidDate, ? as NewValidDate,EnabledBy, EnabledTime, EnabledIp, ? as DeferedBy, ? as DeferedTime,"+
				"? as DeferedIp,"+
				"ApplyNoteCd, CardTypeNo, CardAmt, BuyRebateRate from cardenabled " + where.toString();
		List<Object> sqlLogArgs = new ArrayList<Object>();
		sqlLogArgs.add(idata.getValiddate());
		sqlLogArgs.add(data.getDeferedby());
		sqlLogArgs.add(data.getDeferedtime());
		sqlLogArgs.add(data.getDeferedip());
		sqlLogArgs.addAll(whereArgs);
		logger.debug(sql);
		logger.debug(sqlLog);
		// The log insert must run before the update because it reads the old ValidDate; in the
		// other order, both date columns would hold the new value. The update runs only if at
		// least one row was logged.
		int count = this.getJdbcTemplate().update(sqlLog, sqlLogArgs.toArray());
		if(count > 0){
			count = this.getJdbcTemplate().update(sql, sqlArgs.toArray());
		}
	}

	/**
	 * Joins cardenabled with copartners and cardtype. Each filter value is escaped with
	 * StringTools.escapeSql and placed inline as a quoted literal, except par value, which goes in
	 * as a number.
	 */
	@Override
	public Sheet<Cardenabled> queryCardenabled(Cardenabled idata, PagedFliper fliper) {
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
			if(isNotEmpty(idata.getCardno())){
				where.append(" and a.cardno = '").append(StringTools.escapeSql(idata.getCardno())).append("' ");
			}
			if(isNotEmpty(idata.getCardpwd())){
				where.append(" and a.cardpwd = '").append(StringTools.escapeSql(idata.getCardpwd())).append("' ");
			}
			if(isNotEmpty(idata.getApplynotecd())){
				where.append(" and a.applynotecd = '").append(StringTools.escapeSql(idata.getApplynotecd())).append("' ");
			}
			if(isNotEmpty(idata.getCopartnerid())){
				where.append(" and a.copartnerid = '").append(StringTools.escapeSql(idata.getCopartnerid())).append("' ");
			}
			if(isNotEmpty(idata.getCardtypeno())){
				where.append(" and a.cardtypeno = '").append(StringTools.escapeSql(idata.getCardtypeno())).append("' ");
			}
			if(isNotEmpty(idata.getFromnum())){
				where.append(" and a.serialnum >= '").append(StringTools.escapeSql(idata.getFromnum())).append("' ");
			}
			if(isNotEmpty(idata.getTonum())){
				where.append(" and a.serialnum <= '").append(StringTools.escapeSql(idata.getTonum())).append("' ");
			}
		}
		String countsql = "select count(*) from cardenabled a, copartners b, cardtype c " + where.toString();
		logger.debug(countsql);
		int rowcount = super.getSingleInt(countsql);
		// When nothing matches, Sheet.EMPTY is returned and the row query is never run.
		if (rowcount == 0) {
			return Sheet.EMPTY;
		}
		String sql = "select a.*, b.copartnername, c.cardtypename from cardenabled a, copartners b, cardtype c " + where;
		// With a fliper, rows are sorted by its sort column or by card number by default, and
		// limitsql adds the page limit using the total count. Without a fliper, every matching row
		// is returned in no set order.
		if (fliper != null) {
			if (fliper.isNotEmptySortColumn()) {
				sql += " order by " + fliper.getSortColumn();
			} else {
				sql += "order by a.cardno ";
			}
			sql += fliper.limitsql(rowcount);
		}
		logger.debug(sql);
		// The joined partner and card type name columns are named to query alongside the table's
		// own columns.
		return new Sheet<Cardenabled>(rowcount, query(Cardenabled.class, sql, new String[]{"copartnername","cardtypename"}));
	}

}
