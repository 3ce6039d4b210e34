/*
 * Reads and writes rows of the carddefered table through the inherited BaseDao helpers. Key
 * lookups, inserts, updates and deletes go straight to those helpers. findCarddefered(Carddefered)
 * and queryCarddefered build SQL text from the filled fields of a search object and escape each
 * string with literal. The list query joins copartners and cardtype, so each row also carries the
 * partner name and the card type name.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Carddefered;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class CarddeferedDaoImpl extends BaseDao implements ICarddeferedDao {

	/**
	 * A positive seqid wins and is looked up by key. Otherwise cardno filters, and a row is
	 * returned only when exactly one row matches, else null.
	 */
	public Carddefered findCarddefered(Carddefered data) {
		String sql = "select * from carddefered";
		String countsql = "select count(1) from carddefered";
		StringBuilder where = new StringBuilder(" where 1=1");
		if (data != null) {
			if (data.getSeqid() > 0) {
				return getCarddeferedById(data.getSeqid());
			}
			if (isNotEmpty(data.getCardno())) {
				where.append(" and cardno = '").append(literal(data.getCardno()))
						.append("' ");
			}
			countsql += where.toString();
			sql += where.toString();

			if (getSingleInt(countsql) == 1) {
				return (Carddefered) queryOne(Carddefered.class, sql);
			}
		}

		return null;
	}

	public Carddefered getCarddeferedById(long seqid) {
		return (Carddefered) findObject(Carddefered.class, seqid);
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
		this.deleteObject("carddefered", id);
	}

	@Override
	public Carddefered findCarddefered(long id) {
		return (Carddefered) this.findObject(Carddefered.class, id);
	}

	@Override
	public Sheet<Carddefered> queryCarddefered(Carddefered idata,
			PagedFliper fliper) {
		// The join conditions come first so every filter below starts with and. A row with no
		// matching copartners or cardtype row drops out of both the count and the list.
		StringBuffer where = new StringBuffer(
				" where a.copartnerid = b.copartnerid and a.cardtypeno = c.cardtypeno ");

		if (idata != null) {

			if (isNotEmpty(idata.getMakeid())) {
				where.append(" and a.makeid = '").append(literal(idata.getMakeid()))
						.append("' ");
			}
			if (idata.getParvalue() > 0) {
				where.append(" and a.parvalue = ").append(idata.getParvalue())
						.append(" ");
			}
			if (isNotEmpty(idata.getBatchno())) {
				where.append(" and a.batchno = '").append(literal(idata.getBatchno()))
						.append("' ");
			}
			if (isNotEmpty(idata.getCardno())) {
				where.append(" and a.cardno = '").append(literal(idata.getCardno()))
						.append("' ");
			}
			if (isNotEmpty(idata.getCardpwd())) {
				where.append(" and a.cardpwd = '").append(literal(idata.getCardpwd()))
						.append("' ");
			}
			if (isNotEmpty(idata.getCopartnerid())) {
				where.append(" and a.copartnerid = '")
						.append(literal(idata.getCopartnerid())).append("' ");
			}
			if (isNotEmpty(idata.getCardtypeno())) {
				where.append(" and a.cardtypeno = '")
						.append(literal(idata.getCardtypeno())).append("' ");
			}
			// fromdate and todate are widened to the first and last second of their day, so both
			// end days are included.
			if (isNotEmpty(idata.getFromdate())) {
				where.append(" and a.deferedtime >= '").append(
						literal(idata.getFromdate())).append(" 00:00:00' ");
			}
			if (isNotEmpty(idata.getTodate())) {
				where.append(" and a.deferedtime <= '").append(
						literal(idata.getTodate())).append(" 23:59:59' ");
			}
		}
		// The count uses the same three-table join as the data query, so the total agrees with the
		// rows that can be paged.
		String countsql = new StringBuilder(
				"select count(*) from carddefered a, copartners b, cardtype c ")
				.append(where.toString()).toString();
		int rowcount = super.getSingleInt(countsql);
		if (rowcount == 0) {
			return Sheet.EMPTY;
		}

		String sql = new StringBuilder(
				"select a.*, b.copartnername, c.cardtypename from carddefered a, copartners b, cardtype c ")
				.append(where).toString();
		// When no sort column is given, the newest deferedtime comes first.
		if (fliper != null) {
			if (fliper.isNotEmptySortColumn())
				sql += (" order by " + fliper.getSortColumn());
			else
				sql += ("order by deferedtime desc ");
			sql += fliper.limitsql(rowcount);
		}
		return new Sheet<Carddefered>(rowcount, query(Carddefered.class, sql));

	}

	/**
	 * Doubles backslashes, then single quotes, so a'b becomes a''b inside the quoted literal.
	 */
	private static String literal(Object value) {
		return String.valueOf(value).replace("\\", "\\\\").replace("'", "''");
	}

}
