/*
 * Reads and writes rows of the cardcanceled table through the inherited BaseDao helpers. Key
 * lookups, inserts, updates and deletes go straight to those helpers.
 * findCardcanceled(Cardcanceled) and queryCardcanceled build SQL text from the filled fields of a
 * search object and pass each string value through literal before quoting it. Listing counts the
 * matching rows first and fetches a page only when there are any.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Cardcanceled;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class CardcanceledDaoImpl extends BaseDao implements ICardcanceledDao {

	/**
	 * A positive seqid wins and is looked up by key. Otherwise cardno filters, and a row is
	 * returned only when exactly one row matches; in every other case, including null input, the
	 * result is null.
	 */
	public Cardcanceled findCardcanceled(Cardcanceled data) {
		String sql = "select * from cardcanceled";
		String countsql = "select count(1) from cardcanceled";
		StringBuilder where = new StringBuilder(" where 1=1");
		if (data != null) {
			if (data.getSeqid() > 0) {
				return getCardcanceledById(data.getSeqid());
			}
			if (isNotEmpty(data.getCardno())) {
				where.append(" and cardno = '").append(literal(data.getCardno()))
						.append("' ");
			}
			countsql += where.toString();
			sql += where.toString();

			if (getSingleInt(countsql) == 1) {
				return (Cardcanceled) queryOne(Cardcanceled.class, sql);
			}
		}

		return null;
	}

	public Cardcanceled getCardcanceledById(long seqid) {
		return (Cardcanceled) findObject(Cardcanceled.class, seqid);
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
		this.deleteObject("cardcanceled", id);
	}

	@Override
	public Cardcanceled findCardcanceled(long id) {
		return (Cardcanceled) this.findObject(Cardcanceled.class, id);
	}

	@Override
	public Sheet<Cardcanceled> queryCardcanceled(Cardcanceled idata,
			PagedFliper fliper) {
		// Each non-empty field of idata adds one equality test. parvalue counts only when it is
		// above 0 and is appended unquoted because it is a number.
		StringBuffer where = new StringBuffer(" where 1=1 ");

		if (idata != null) {

			if (isNotEmpty(idata.getMakeid())) {
				where.append(" and makeid = '").append(literal(idata.getMakeid()))
						.append("' ");
			}
			if (idata.getParvalue() > 0) {
				where.append(" and parvalue = ").append(idata.getParvalue())
						.append(" ");
			}
			if (isNotEmpty(idata.getBatchno())) {
				where.append(" and batchno = '").append(literal(idata.getBatchno()))
						.append("' ");
			}
			if (isNotEmpty(idata.getCardno())) {
				where.append(" and cardno = '").append(literal(idata.getCardno()))
						.append("' ");
			}
			if (isNotEmpty(idata.getCardpwd())) {
				where.append(" and cardpwd = '").append(literal(idata.getCardpwd()))
						.append("' ");
			}
			if (isNotEmpty(idata.getCopartnerid())) {
				where.append(" and copartnerid = '")
						.append(literal(idata.getCopartnerid())).append("' ");
			}
			if (isNotEmpty(idata.getCardtypeno())) {
				where.append(" and  cardtypeno = '")
						.append(literal(idata.getCardtypeno())).append("' ");
			}
			if (isNotEmpty(idata.getBalancedate())) {
				where.append(" and  balancedate = '").append(
						literal(idata.getBalancedate())).append("' ");
			}
			// fromnum and tonum give an inclusive serialnum range; either end may be left empty.
			if (isNotEmpty(idata.getFromnum())) {
				where.append(" and serialnum >= '").append(literal(idata.getFromnum()))
						.append("' ");

			}
			if (isNotEmpty(idata.getTonum())) {
				where.append(" and serialnum <= '").append(literal(idata.getTonum()))
						.append("' ");
			}
			if (isNotEmpty(idata.getApplynotecd())) {
				where.append(" and applynotecd = '")
						.append(literal(idata.getApplynotecd())).append("' ");
			}
		}
		String countsql = new StringBuilder(
				"select count(*) from cardcanceled ").append(where.toString())
				.toString();
		int rowcount = super.getSingleInt(countsql);
		// With no match the method returns Sheet.EMPTY without running the data query.
		if (rowcount == 0) {
			return Sheet.EMPTY;
		}

		String sql = new StringBuilder("select * from cardcanceled ").append(
				where).toString();
		// Without a fliper all matching rows are returned with no order by and no limit. With one,
		// sorting falls back to cardno, and limitsql receives the total count.
		if (fliper != null) {
			if (fliper.isNotEmptySortColumn())
				sql += (" order by " + fliper.getSortColumn());
			else
				sql += ("order by cardno ");
			sql += fliper.limitsql(rowcount);
		}
		return new Sheet<Cardcanceled>(rowcount, query(Cardcanceled.class, sql));

	}

	/**
	 * Doubles backslashes, then single quotes, so a'b becomes a''b inside the quoted literal.
	 */
	private static String literal(Object value) {
		return String.valueOf(value).replace("\\", "\\\\").replace("'", "''");
	}

}
