/*
 * Stores and reads freeze and unfreeze log rows in copcardfrozelog. Single-row work goes to the
 * inherited BaseDao helpers, while queryCopcardfrozelog builds a filtered, joined, paged query.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Copcardfrozelog;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

public class CopcardfrozelogDaoImpl extends BaseDao implements ICopcardfrozelogDao {

	public void insertCopcardfrozelog(Copcardfrozelog data) throws XLCardRuntimeException {
		insertObject(data);
	}

	public void updateCopcardfrozelog(Copcardfrozelog data) throws XLCardRuntimeException {
		updateObject(data);
	}

	/**
	 * Passes all given ids, with the table name, to the inherited delete helper.
	 */
	public void deleteCopcardfrozelog(long... id) {
		deleteObject("copcardfrozelog", id);
	}

	public Copcardfrozelog findCopcardfrozelog(long id) {
		return findObject(Copcardfrozelog.class, id);
	}

	/**
	 * Returns one page of log rows joined with partner and card type names, adding one condition
	 * per non-empty field of idata with escaped, quoted text; a parvalue of zero or less adds
	 * none. A count runs first, and zero matches return Sheet.EMPTY.
	 */
	public Sheet<Copcardfrozelog> queryCopcardfrozelog(Copcardfrozelog idata, PagedFliper fliper) {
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
			if (isNotEmpty(idata.getBalancedate())) {
				where.append(" and a.balancedate = '").append(StringTools.escapeSql(idata.getBalancedate())).append("' ");
			}
			if (isNotEmpty(idata.getCopartnerid())) {
				where.append(" and a.copartnerid = '").append(StringTools.escapeSql(idata.getCopartnerid())).append("' ");
			}
			if (isNotEmpty(idata.getCardtypeno())) {
				where.append(" and a.cardtypeno = '").append(StringTools.escapeSql(idata.getCardtypeno())).append("' ");
			}
			// copcardfrozetype selects the kind of entry; the frozen-card DAO writes F for freezes
			// and U for unfreezes.
			if (isNotEmpty(idata.getCopcardfrozetype())) {
				where.append(" and a.copcardfrozetype = '").append(StringTools.escapeSql(idata.getCopcardfrozetype())).append("' ");
			}
			if (isNotEmpty(idata.getFromnum())) {
				where.append(" and a.serialnum >= '").append(StringTools.escapeSql(idata.getFromnum())).append("' ");
			}
			if (isNotEmpty(idata.getTonum())) {
				where.append(" and a.serialnum <= '").append(StringTools.escapeSql(idata.getTonum())).append("' ");
			}
		}
		String countsql = "select count(*) from copcardfrozelog a, copartners b, cardtype c " + where.toString();
		int rowcount = super.getSingleInt(countsql);
		if (rowcount == 0) {
			return Sheet.EMPTY;
		} else {
			String sql = "select a.*, b.copartnername, c.cardtypename from copcardfrozelog a, copartners b, cardtype c " + where;
			// Without a fliper there is no ordering or limit. With one, the sort column is used
			// when set, else cardno, and the limit is built from the row count.
			if (fliper != null) {
				if (fliper.isNotEmptySortColumn()) {
					sql = sql + " order by " + fliper.getSortColumn();
				} else {
					sql = sql + "order by cardno ";
				}
				sql = sql + fliper.limitsql(rowcount);
			}
			return new Sheet<Copcardfrozelog>(rowcount, query(Copcardfrozelog.class, sql, new String[] { "copartnername", "cardtypename" }));
		}
	}

}
