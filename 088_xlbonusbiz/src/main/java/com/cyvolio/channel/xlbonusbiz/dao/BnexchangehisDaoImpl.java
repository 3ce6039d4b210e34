/*
 * Reads and writes rows of the bnexchangehis table as Bnexchangehis objects through the BaseDao
 * helpers. queryBnexchangehis builds one where clause from the filter object and runs a count with
 * it first. Only when that count is positive does it run the select joined with bnwares, so an
 * empty result costs a single query. findBnexchangehis switches to the id lookup when seqid is
 * positive. The id lookup, insert, update and delete-by-id methods each hand straight to
 * findObject, insertObject, updateObject or deleteObject.
 */
package com.cyvolio.channel.xlbonusbiz.dao;

import com.cyvolio.channel.xlbonusbiz.vo.Bnexchangehis;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

public class BnexchangehisDaoImpl extends BaseDao implements IBnexchangehisDao {

	@Override
	public Bnexchangehis findBnexchangehis(Bnexchangehis data) {
		String sql = "select * from bnexchangehis";
		String countsql = "select count(1) from bnexchangehis";
		// Starting with 1=1 lets every optional filter be appended with a leading and, whether or
		// not another filter came before it.
		StringBuilder where = new StringBuilder(" where 1=1");

		// Apart from seqid no field is added to the where clause here. For seqid 0 the count
		// therefore covers the whole table, and a row comes back only when the table holds exactly
		// one; otherwise, and for null input, the result is null.
		if (null != data) {
			if (data.getSeqid() > 0) {
				return getBnexchangehisById(data.getSeqid());
			}

			countsql += where.toString();
			sql += where.toString();
			if (getSingleInt(countsql) == 1) {
				return queryOne(Bnexchangehis.class, sql);
			}
		}
		return null;
	}

	@Override
	public Sheet<Bnexchangehis> queryBnexchangehis(Bnexchangehis data, PagedFliper fliper) {
		String sql = "select A.*,B.warename as warename from bnexchangehis A left join bnwares B on A.wareno=B.wareno";
		String countsql = "select count(1) from bnexchangehis A";
		StringBuilder where = new StringBuilder(" where 1=1 ");

		if (null != data) {
			// The two date bounds widen a day value to the whole day: fromdate D and todate E give
			// exchangetime between 'D 00:00:00' and 'E 23:59:59', both ends inclusive.
			if (isNotEmpty(data.getFromdate())) {
				where.append(" and exchangetime >= '").append(StringTools.escapeSql(data.getFromdate())).append(" 00:00:00' ");
			}
			if (isNotEmpty(data.getTodate())) {
				where.append(" and exchangetime <= '").append(StringTools.escapeSql(data.getTodate())).append(" 23:59:59' ");
			}
			if (isNotEmpty(data.getWareno())) {
				where.append(" and A.wareno = '").append(StringTools.escapeSql(data.getWareno())).append("' ");
			}
			if (isNotEmpty(data.getUserid())) {
				where.append(" and userid = '").append(StringTools.escapeSql(data.getUserid())).append("'");
			}

			if (isNotEmpty(data.getUsershow())) {
				where.append(" and usershow='").append(StringTools.escapeSql(data.getUsershow())).append("' ");
			}
			if (isNotEmpty(data.getExchangestauts())) {
				where.append(" and exchangestauts = '").append(StringTools.escapeSql(data.getExchangestauts())).append("'");
			}
		}

		countsql += where.toString();
		// The count query has no join but keeps alias A, so the A.wareno filter is valid in both
		// statements.
		int rowcount = getSingleInt(countsql);
		if (rowcount <= 0) {
			return Sheet.EMPTY;
		}
		sql += where.toString();
		if (null != fliper) {
			// The sort column is used only when PagedFliper.isSafeSortColumn accepts it; otherwise
			// no order by is added.
			if (isNotEmpty(fliper.getSortColumn()) && PagedFliper.isSafeSortColumn(fliper.getSortColumn())) {
				sql += " order by " + fliper.getSortColumn();
			}
			sql += fliper.limitsql(rowcount);
		}
		// warename comes from the left-joined bnwares row and is passed to query as an extra
		// column name; it is null where no ware matches.
		return new Sheet<Bnexchangehis>(rowcount, query(Bnexchangehis.class, sql, 
				new String[]{"warename"}
				));
	}

	@Override
	public void deleteBnexchangehis(Bnexchangehis data) {
		// Null input or a seqid of zero or less is ignored without error.
		if (null != data && data.getSeqid() > 0) {
			deleteBnexchangehisById(data.getSeqid());
		}
	}

	@Override
	public Bnexchangehis getBnexchangehisById(long seqid) {
		return findObject(Bnexchangehis.class, seqid);
	}

	@Override
	public void insertBnexchangehis(Bnexchangehis data) {
		insertObject(data);
	}

	@Override
	public void updateBnexchangehis(Bnexchangehis data) {
		updateObject(data);
	}

	@Override
	public void deleteBnexchangehisById(long... seqids) {
		deleteObject("bnexchangehis", seqids);
	}

}
