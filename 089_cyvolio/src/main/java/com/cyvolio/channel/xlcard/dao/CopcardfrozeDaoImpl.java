/*
 * Moves card rows between the enabled, frozen and cancelled tables, and reads the frozen table one
 * page at a time. Freezing and unfreezing each build one filter from the same request fields. Each
 * reuses that filter, in order, for an insert-select into the target table, a log insert-select
 * into copcardfrozelog tagged F or U, and a delete from the source table. Rows are therefore
 * copied and logged before they are removed, and the log and delete steps run only when the first
 * insert touched at least one row. Cancelling copies rows flagged for cancel into cardcanceled and
 * then deletes them, and single-row work goes to the inherited BaseDao helpers.
 */
package com.cyvolio.channel.xlcard.dao;

import java.util.ArrayList;
import java.util.List;

import com.cyvolio.channel.xlcard.util.Utility;
import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Cardenabled;
import com.cyvolio.channel.xlcard.vo.Copcardcancelapply;
import com.cyvolio.channel.xlcard.vo.Copcardfroze;
import com.cyvolio.channel.xlpayproxyutil.common.util.TimeUtil;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

public class CopcardfrozeDaoImpl extends BaseDao implements ICopcardfrozeDao {

	public void insertCopcardfroze(Copcardfroze data) throws XLCardRuntimeException {
		insertObject(data);
	}

	public void updateCopcardfroze(Copcardfroze data) throws XLCardRuntimeException {
		updateObject(data);
	}

	/**
	 * Passes any number of ids, with the table name, to the inherited delete helper.
	 */
	public void deleteCopcardfroze(long... id) {
		deleteObject("copcardfroze", id);
	}

	public Copcardfroze findCopcardfroze(long id) {
		return findObject(Copcardfroze.class, id);
	}

	/**
	 * Freezes every enabled card that matches the non-empty fields of data and records frozeby and
	 * frozeip as the operator; a null data does nothing. With no filter fields set, the condition
	 * is just 1=1, so every row of cardenabled is moved.
	 */
	public void doNewFrozeCard(Cardenabled data, String frozeby, String frozeip) {
		if (data != null) {
			StringBuffer delbuf = new StringBuffer("delete from cardenabled ");
			StringBuffer frozebuf = new StringBuffer("insert into copcardfroze (copartnerid,makeid,batchno,");
			frozebuf.append("serialnum,cardno,cardpwd,parvalue,largessvalue,validdate,");
			frozebuf.append("enabledby,enabledip,enabledtime,");
			frozebuf.append("frozeby,frozeip,frozetime,");
			frozebuf.append("channelno,tradesn,balancedate,");
			frozebuf.append("applynotecd,cardtypeno,cardamt,buyrebaterate,applynotecdnew,cancelsession,isapplycancel ) ");

			frozebuf.append(" select copartnerid,makeid,batchno,serialnum,cardno,cardpwd,parvalue,largessvalue,");
			frozebuf.append("validdate,enabledby,enabledip,enabledtime,");
			// These two placeholders take frozeby and frozeip. They come before any placeholder in
			// the where clause, which is why operateParams puts them first.
			frozebuf.append("?,?,'").append(TimeUtil.timeofnow()).append("',");
			// One trade serial number is made per call and written both to the frozen rows and to
			// their log rows, so the two share it. channelno is the fixed text 0000 and
			// balancedate is today's date.
			String tradesn = Utility.getTradeSn();
			frozebuf.append("'").append("0000").append("','").append(tradesn).append("','").append(TimeUtil.dateofnow()).append("',");
			// New frozen rows start with empty applynotecdnew and cancelsession and with
			// isapplycancel set to N; moveFrozetocanceled later selects only rows where it is Y.
			frozebuf.append("applynotecd,cardtypeno,cardamt,buyrebaterate,'','','").append("N").append("' from cardenabled ");

			StringBuffer frozelogbuf = new StringBuffer("insert into copcardfrozelog (copcardfrozetype,copartnerid,makeid,batchno,");
			frozelogbuf.append("serialnum,cardno,cardpwd,parvalue,largessvalue,validdate,");
			frozelogbuf.append("enabledby,enabledip,enabledtime,");
			frozelogbuf.append("operateby,operateip,operatetime,");
			frozelogbuf.append("channelno,tradesn,balancedate,");
			frozelogbuf.append("applynotecd,cardtypeno,cardamt,buyrebaterate ) ");

			// Log rows carry type F for a freeze; doNewUnfrozeCard writes U.
			frozelogbuf.append(" select '").append("F").append("',");
			frozelogbuf.append("copartnerid,makeid,batchno,serialnum,cardno,cardpwd,parvalue,largessvalue,");
			frozelogbuf.append("validdate,enabledby,enabledip,enabledtime,");
			// timeofnow is called again here, so the log time may differ slightly from the
			// frozetime written above.
			frozelogbuf.append("?,?,'").append(TimeUtil.timeofnow()).append("',");
			frozelogbuf.append("'").append("0000").append("','").append(tradesn).append("','").append(TimeUtil.dateofnow()).append("',");
			frozelogbuf.append("applynotecd,cardtypeno,cardamt,buyrebaterate ");
			frozelogbuf.append("from cardenabled ");

			// The clause starts as 1=1 so that every filter can be added with a leading and. Only
			// parvalue is written into the text as a number. The other filters use placeholders
			// whose values go into params in the same order they are appended.
			StringBuffer where = new StringBuffer(" where 1=1 ");
			List<Object> params = new ArrayList<Object>();
			// A parvalue of zero or less adds no parvalue condition.
			if (data.getParvalue() > 0) {
				where.append(" and parvalue = ").append(data.getParvalue()).append(" ");
			}
			if (isNotEmpty(data.getBatchno())) {
				where.append(" and batchno = ? ");
				params.add(data.getBatchno());
			}
			if (isNotEmpty(data.getApplynotecd())) {
				where.append(" and applynotecd = ? ");
				params.add(data.getApplynotecd());
			}
			if (isNotEmpty(data.getCopartnerid())) {
				where.append(" and copartnerid  = ? ");
				params.add(data.getCopartnerid());
			}
			// fromnum and tonum bound serialnum inclusively, and either end may be given alone.
			if (isNotEmpty(data.getFromnum())) {
				where.append(" and serialnum >= ? ");
				params.add(data.getFromnum());
			}
			if (isNotEmpty(data.getTonum())) {
				where.append(" and serialnum <= ? ");
				params.add(data.getTonum());
			}
			if (isNotEmpty(data.getCardno())) {
				where.append(" and cardno=? ");
				params.add(data.getCardno());
			}
			// For batchno B1, fromnum 100 and tonum 200, the where clause has three placeholders
			// and operateParams becomes frozeby, frozeip, B1, 100, 200. That matches the two
			// placeholders in the select list followed by the three in the filter.
			List<Object> operateParams = new ArrayList<Object>();
			operateParams.add(frozeby);
			operateParams.add(frozeip);
			operateParams.addAll(params);
			logger.debug(frozebuf.toString() + where.toString());
			logger.debug(frozelogbuf.toString() + where.toString());
			// The copy into copcardfroze has to run before the delete below, because it selects
			// from cardenabled with the same filter. Its row count decides whether the rest runs.
			int size = getJdbcTemplate().update(frozebuf.toString() + where.toString(), operateParams.toArray());
			if(size>0){
				// The log insert also reads from cardenabled, so it too must come before the
				// delete.
				getJdbcTemplate().update(frozelogbuf.toString() + where.toString(), operateParams.toArray());
				// The delete has no operator placeholders, so it takes params without frozeby and
				// frozeip.
				getJdbcTemplate().update(delbuf.toString() + where.toString(), params.toArray());
			}
		}
	}

	/**
	 * Reverses doNewFrozeCard: matching frozen rows are copied back into cardenabled, logged with
	 * type U and removed from copcardfroze. Only the enabled-card columns are copied back, so
	 * freeze-only columns such as frozeby, tradesn and isapplycancel are dropped with the delete.
	 */
	public void doNewUnfrozeCard(Copcardfroze data, String frozeby, String frozeip) {
		if (data != null) {
			StringBuffer delbuf = new StringBuffer("delete from copcardfroze ");
			StringBuffer cardbuf = new StringBuffer("insert into cardenabled(copartnerid,makeid,batchno,");
			cardbuf.append("serialnum,cardno,cardpwd,parvalue,largessvalue,validdate,");
			cardbuf.append("enabledby,enabledip,enabledtime,");
			cardbuf.append("applynotecd,cardtypeno,cardamt,buyrebaterate ) ");
			cardbuf.append(" select copartnerid,makeid,batchno,serialnum,cardno,cardpwd,parvalue,largessvalue,");
			cardbuf.append("validdate,enabledby,enabledip,enabledtime,");
			cardbuf.append("applynotecd,cardtypeno,cardamt,buyrebaterate ");
			cardbuf.append("from copcardfroze ");

			StringBuffer frozelogbuf = new StringBuffer("insert into copcardfrozelog (copcardfrozetype,copartnerid,makeid,batchno,");
			frozelogbuf.append("serialnum,cardno,cardpwd,parvalue,largessvalue,validdate,");
			frozelogbuf.append("enabledby,enabledip,enabledtime,");
			frozelogbuf.append("operateby,operateip,operatetime,");
			frozelogbuf.append("channelno,tradesn,balancedate,");
			frozelogbuf.append("applynotecd,cardtypeno,cardamt,buyrebaterate ) ");

			frozelogbuf.append(" select '").append("U").append("',");
			frozelogbuf.append("copartnerid,makeid,batchno,serialnum,cardno,cardpwd,parvalue,largessvalue,");
			frozelogbuf.append("validdate,enabledby,enabledip,enabledtime,");
			frozelogbuf.append("?,?,'").append(TimeUtil.timeofnow()).append("',");
			// A fresh trade serial number is made for the log row only, since the cardenabled
			// insert has no such column.
			frozelogbuf.append("'").append("0000").append("','").append(Utility.getTradeSn()).append("','").append(TimeUtil.dateofnow()).append("',");
			frozelogbuf.append("applynotecd,cardtypeno,cardamt,buyrebaterate ");
			frozelogbuf.append("from copcardfroze ");

			StringBuffer where = new StringBuffer(" where 1=1 ");
			List<Object> params = new ArrayList<Object>();
			if (data.getParvalue() > 0) {
				where.append(" and parvalue = ").append(data.getParvalue()).append(" ");
			}
			if (isNotEmpty(data.getBatchno())) {
				where.append(" and batchno = ? ");
				params.add(data.getBatchno());
			}
			if (isNotEmpty(data.getApplynotecd())) {
				where.append(" and applynotecd = ? ");
				params.add(data.getApplynotecd());
			}
			if (isNotEmpty(data.getCopartnerid())) {
				where.append(" and copartnerid  = ? ");
				params.add(data.getCopartnerid());
			}
			if (isNotEmpty(data.getFromnum())) {
				where.append(" and serialnum >= ? ");
				params.add(data.getFromnum());
			}
			if (isNotEmpty(data.getTonum())) {
				where.append(" and serialnum <= ? ");
				params.add(data.getTonum());
			}
			if (isNotEmpty(data.getCardno())) {
				where.append(" and cardno=? ");
				params.add(data.getCardno());
			}
			List<Object> operateParams = new ArrayList<Object>();
			operateParams.add(frozeby);
			operateParams.add(frozeip);
			operateParams.addAll(params);
			logger.debug(cardbuf.toString() + where.toString());
			logger.debug(frozelogbuf.toString() + where.toString());
			// The card insert has no operator placeholders, so it takes params alone, while the
			// log insert after it needs operateParams.
			int size = getJdbcTemplate().update(cardbuf.toString() + where.toString(), params.toArray());
			if(size>0){
				getJdbcTemplate().update(frozelogbuf.toString() + where.toString(), operateParams.toArray());
				getJdbcTemplate().update(delbuf.toString() + where.toString(), params.toArray());
			}
		}
	}

	/**
	 * Returns one page of frozen cards joined with partner and card type names, adding a condition
	 * for each non-empty field of idata; text values are escaped and quoted into the SQL. A count
	 * runs first, and zero matches return Sheet.EMPTY without running the main query.
	 */
	public Sheet<Copcardfroze> queryCopcardfroze(Copcardfroze idata, PagedFliper fliper) {
		StringBuffer where = new StringBuffer(" where a.copartnerid = b.copartnerid and a.cardtypeno = c.cardtypeno ");
		if (idata != null) {
			if (isNotEmpty(idata.getMakeid())) {
				where.append(" and a.makeid = '").append(StringTools.escapeSql(idata.getMakeid())).append("' ");
			}
			if (idata.getParvalue() > 0) {
				where.append(" and a.parvalue = ").append(idata.getParvalue()).append(" ");
			}
			if (isNotEmpty(idata.getBatchno())) {
				where.append(" and a.batchno = '").append(StringTools.escapeSql(idata.getBatchno())).append("' ");
			}
			if (isNotEmpty(idata.getCardno())) {
				where.append(" and a.cardno = '").append(StringTools.escapeSql(idata.getCardno())).append("' ");
			}
			if (isNotEmpty(idata.getCardpwd())) {
				where.append(" and a.cardpwd = '").append(StringTools.escapeSql(idata.getCardpwd())).append("' ");
			}
			if (isNotEmpty(idata.getCopartnerid())) {
				where.append(" and a.copartnerid = '").append(StringTools.escapeSql(idata.getCopartnerid())).append("' ");
			}
			if (isNotEmpty(idata.getCardtypeno())) {
				where.append(" and a.cardtypeno = '").append(StringTools.escapeSql(idata.getCardtypeno())).append("' ");
			}
			if (isNotEmpty(idata.getBalancedate())) {
				where.append(" and a.balancedate = '").append(StringTools.escapeSql(idata.getBalancedate())).append("' ");
			}
			if (isNotEmpty(idata.getFromnum())) {
				where.append(" and a.serialnum >= '").append(StringTools.escapeSql(idata.getFromnum())).append("' ");
			}
			if (isNotEmpty(idata.getTonum())) {
				where.append(" and a.serialnum <= '").append(StringTools.escapeSql(idata.getTonum())).append("' ");
			}
			// Date filters stretch to the bounds of the day. So fromdate D becomes frozetime >= 'D
			// 00:00:00' and todate D becomes <= 'D 23:59:59', and both ends cover the whole day.
			if (isNotEmpty(idata.getFromdate())) {
				where.append(" and a.frozetime >='").append(StringTools.escapeSql(idata.getFromdate())).append(" 00:00:00' ");
			}
			if (isNotEmpty(idata.getTodate())) {
				where.append(" and a.frozetime <='").append(StringTools.escapeSql(idata.getTodate())).append(" 23:59:59' ");
			}
			if(isNotEmpty(idata.getApplynotecdnew())){
				where.append(" and a.applynotecdnew ='").append(StringTools.escapeSql(idata.getApplynotecdnew())).append("' ");
			}
			if(isNotEmpty(idata.getIsapplycancel())){
				where.append(" and a.isapplycancel ='").append(StringTools.escapeSql(idata.getIsapplycancel())).append("' ");
			}
		}
		String countsql = "select count(*) from copcardfroze a, copartners b, cardtype c " + where.toString();
		int rowcount = super.getSingleInt(countsql);
		if (rowcount == 0) {
			return Sheet.EMPTY;
		} else {
			String sql = "select a.*, b.copartnername, c.cardtypename from copcardfroze a, copartners b, cardtype c " + where;
			// Without a fliper the statement has no order by and no limit, so every matching row
			// is returned. With one, its sort column is used when set, else cardno, and the limit
			// clause is built from the total row count.
			if (fliper != null) {
				if (fliper.isNotEmptySortColumn()) {
					sql = sql + " order by " + fliper.getSortColumn();
				} else {
					sql = sql + "order by cardno ";
				}
				sql = sql + fliper.limitsql(rowcount);
			}
			// keep the card password out of the printed statement
			String printedSql = sql;
			// The mask works by replacing the exact clause text built above, so it must use the
			// same escaping. Only the printed copy changes; the query runs with the real value.
			if (idata != null && isNotEmpty(idata.getCardpwd())) {
				printedSql = printedSql.replace(" and a.cardpwd = '" + StringTools.escapeSql(idata.getCardpwd()) + "' ", " and a.cardpwd = '******' ");
			}
			System.out.println("sql = " + printedSql);
			// The two extra names are the joined columns selected beside a.*.
			return new Sheet<Copcardfroze>(rowcount, query(Copcardfroze.class, sql, new String[] { "copartnername", "cardtypename" }));
		}
	}

	/**
	 * Moves every frozen card whose applynotecdnew equals the apply's applynotecd and whose
	 * isapplycancel is Y into cardcanceled. applynotecdnew is stored in the applynotecd column,
	 * and the apply's perform2 operator, time and ip become cancelby, canceltime and cancelip.
	 */
	public void moveFrozetocanceled(Copcardcancelapply copcardcancelapply) {
		StringBuffer sql = new StringBuffer();
		StringBuffer where = new StringBuffer();
		sql.append("insert into cardcanceled(copartnerid,applynotecd,cardtypeno,");
		sql.append("cardamt,buyrebaterate,channelno,tradesn,balancedate,frozeby,");
		sql.append("frozetime,frozeip,cardno,cardpwd,makeid,batchno,serialnum,parvalue,");
		sql.append("largessvalue,validdate,enabledby,enabledtime,enabledip,cancelby,canceltime,cancelip) ");
		sql.append("select copartnerid,applynotecdnew,cardtypeno,cardamt,");
		sql.append("buyrebaterate,channelno,tradesn,balancedate,frozeby,");
		sql.append("frozetime,frozeip,cardno,cardpwd,makeid,batchno,serialnum,");
		sql.append("parvalue,largessvalue,validdate,enabledby,enabledtime,enabledip,");
		sql.append("?,?,? from copcardfroze ");
		
		where.append(" where applynotecdnew=?");
		where.append(" and isapplycancel='").append("Y").append("'");
		
		logger.debug("将数转移到作废表："+sql.toString() + where.toString());
		// Parameter order follows the statement: three values for the select list, then the apply
		// code for the where clause.
		getJdbcTemplate().update(sql.toString() + where.toString(), copcardcancelapply.getPerform2by(),
				copcardcancelapply.getPerform2time(), copcardcancelapply.getPerform2ip(), copcardcancelapply.getApplynotecd());
		// The delete reuses the same where text with only the apply code. It runs whatever row
		// count the insert returned, after the copy has been attempted.
		getJdbcTemplate().update("delete from copcardfroze "+ where.toString(), copcardcancelapply.getApplynotecd());
	}

}
