/*
 * Maintains rows of the thunderorderokhis table: single-row lookup by example or by seqid, a
 * filtered and paged listing, and insert, update and delete, all delegated to BaseDao helpers. The
 * listing builds one where clause and uses it twice, first for a count and then for the row query,
 * so the total in the returned Sheet and the rows it holds come from the same filter.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Thunderorderokhis;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class ThunderorderokhisDaoImpl extends BaseDao implements IThunderorderokhisDao {

	@Override
	public Thunderorderokhis findThunderorderokhis(Thunderorderokhis data) {
		return (Thunderorderokhis)findObjectByCondition(data);
	}
	
	/**
	 * Builds a probe object that carries only the seqid and passes it to findObject, which looks
	 * the row up by that key.
	 */
	@Override
	public Thunderorderokhis findThunderorderokhisById(long id) {
		Thunderorderokhis data = new Thunderorderokhis();
		data.setSeqid(id);
		return (Thunderorderokhis)findObject(data);
	}

	/**
	 * Each non-empty field of data adds one condition, and every condition must hold. The count
	 * runs first, and a count of zero returns Sheet.EMPTY without running the row query.
	 */
	@Override
	public Sheet<Thunderorderokhis> queryThunderorderokhis(Thunderorderokhis data, PagedFliper fliper) {
		String sql = "select * from thunderorderokhis";
		String countsql = "select count(1) from thunderorderokhis";
		// Starting with " where 1=1" lets every later filter begin with " and" whether or not an
		// earlier one was added; null data or all-empty fields leave it matching every row.
		StringBuilder where = new StringBuilder(" where 1=1");

		if (data != null) {
			if (isNotEmpty(data.getInputtime())) {
				where.append(" and inputtime='").append(data.getInputtime()).append("'");
			}
			
			if (isNotEmpty(data.getCopartnerid())) {
				where.append(" and copartnerid='").append(data.getCopartnerid()).append("'");
			}
			
			// fromdate and todate bound balancedate inclusively as plain strings, and the
			// balancedate check further down can add an exact match on the same column as well.
			if (isNotEmpty(data.getFromdate())) {
				where.append(" and balancedate>='").append(data.getFromdate()).append("'");
			}
			
			if (isNotEmpty(data.getTodate())) {
				where.append(" and balancedate<='").append(data.getTodate()).append("'");
			}
			
			if (isNotEmpty(data.getOrderid())) {
				where.append(" and orderid='").append(data.getOrderid()).append("'");
			}
			
			if (isNotEmpty(data.getPaytype())) {
				where.append(" and paytype='").append(data.getPaytype()).append("'");
			}
			
			if (isNotEmpty(data.getRechargestatus())) {
				where.append(" and rechargestatus='").append(data.getRechargestatus()).append("'");
			}
			
			// Backslashes are doubled, then single quotes, so the value stays inside its literal:
			// O'Brien is written as O''Brien.
			if (isNotEmpty(data.getUsershow())) {
				where.append(" and usershow='").append(String.valueOf(data.getUsershow()).replace("\\", "\\\\").replace("'", "''")).append("'");
			}
			
			if (isNotEmpty(data.getXunleiid())) {
				where.append(" and xunleiid='").append(data.getXunleiid()).append("'");
			}
			
			if (isNotEmpty(data.getXlpayid())) {
				where.append(" and xlpayid='").append(data.getXlpayid()).append("'");
			}
			
			// resulttime is an upper bound, not an equality test, unlike most other fields here.
			if (isNotEmpty(data.getResulttime())) {
				where.append(" and resulttime<='").append(data.getResulttime()).append("'");
			}
			
			if (isNotEmpty(data.getOther1())) {
				where.append(" and other1='").append(data.getOther1()).append("'");
			}
			
			if (isNotEmpty(data.getOther2())) {
				where.append(" and other2='").append(data.getOther2()).append("'");
			}
			
			if (isNotEmpty(data.getExtproductno())) {
				where.append(" and extproductno='").append(data.getExtproductno()).append("'");
			}

			if (isNotEmpty(data.getRechargetime())) {
				where.append(" and rechargetime='").append(data.getRechargetime()).append("'");
			}

			if (isNotEmpty(data.getBalancedate())) {
				where.append(" and balancedate='").append(data.getBalancedate()).append("'");
			}
		}

		countsql += where.toString();
		int rowcount = getSingleInt(countsql);

		if (rowcount<=0) {
			return Sheet.EMPTY;
		}
		
		sql += where.toString();
		// Sorting and the limit apply only when a fliper is given, and limitsql receives the count
		// just read; without a fliper every matching row is returned.
		if (fliper != null) {
			if (isNotEmpty(fliper.getSortColumn())) {
				sql += " order by " + fliper.getSortColumn();
			}
	
			sql += fliper.limitsql(rowcount);
		}
		return new Sheet<Thunderorderokhis>(rowcount, query(Thunderorderokhis.class, sql, new String[] {}));
	}

	@Override
	public void insertThunderorderokhis(Thunderorderokhis data) {
		saveObject(data);
	}

	@Override
	public void updateThunderorderokhis(Thunderorderokhis data) {
		updateObject(data);
	}

	@Override
	public void deleteThunderorderokhis(Thunderorderokhis data) {
		deleteObject(data);
	}

	@Override
	public void deleteThunderorderokhisByIds(long... ids) {
		deleteObject("thunderorderokhis", ids);
	}


}
