/*
 * Reads and writes the ourproducts table through JdbcTemplate and the inherited BaseDao helpers.
 * Lookup and paged query share the where builder, which matches most fields exactly and the
 * product name by substring, all as bound parameters. A positive seqid bypasses the filter. New
 * product numbers come from scanning every stored number.
 */
package com.cyvolio.channel.xlpay.dao;

import com.cyvolio.channel.xlpay.vo.Ourproducts;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.ArrayList;
import java.util.List;

/**
 * 自有产品 (ourproducts).
 */
public class OurproductsDaoImpl extends BaseDao implements IOurproductsDao {

	public Ourproducts getOurproductsById(long seqid) {
		return findObject(Ourproducts.class, seqid);
	}

	public Ourproducts findOurproducts(Ourproducts data) {
		if (data == null) {
			return null;
		}
		// A positive seqid wins over every other field. Otherwise the fields are matched.
		if (data.getSeqid() > 0) {
			return getOurproductsById(data.getSeqid());
		}
		List<Object> args = new ArrayList<Object>();
		String where = where(data, args);
		List<Ourproducts> list = getJdbcTemplate().query("select * from ourproducts" + where, args.toArray(),
				new org.springframework.jdbc.core.BeanPropertyRowMapper<Ourproducts>(Ourproducts.class));
		// Only a single match is returned. None or several give null, so a partial name shared by
		// two products finds nothing.
		return list.size() == 1 ? list.get(0) : null;
	}

	public void insertOurproducts(Ourproducts data) {
		insertObject(data);
	}

	public void updateOurproducts(Ourproducts data) {
		updateObject(data);
	}

	public void deleteOurproductsById(long... seqids) {
		deleteObject("ourproducts", seqids);
	}

	public void deleteOurproducts(Ourproducts data) {
		// Only a positive seqid deletes; the other fields never select rows to delete.
		if (data != null && data.getSeqid() > 0) {
			deleteOurproductsById(data.getSeqid());
		}
	}

	public Sheet<Ourproducts> queryOurproducts(Ourproducts data, PagedFliper fliper) {
		List<Object> args = new ArrayList<Object>();
		String where = where(data, args);
		Integer rowcount = getJdbcTemplate().queryForObject("select count(1) from ourproducts" + where, args.toArray(),
				Integer.class);
		// When no rows match, the shared Sheet.EMPTY is returned before the row query runs.
		if (rowcount == null || rowcount <= 0) {
			return Sheet.EMPTY;
		}
		String sql = "select * from ourproducts" + where;
		if (fliper != null) {
			if (isNotEmpty(fliper.getSortColumn())) {
				sql += " order by " + fliper.getSortColumn();
			}
			sql += fliper.limitsql(rowcount);
		}
		return new Sheet<Ourproducts>(rowcount, getJdbcTemplate().query(sql, args.toArray(),
				new org.springframework.jdbc.core.BeanPropertyRowMapper<Ourproducts>(Ourproducts.class)));
	}

	/** The conditions of the non-empty fields of the query form. */
	private String where(Ourproducts data, List<Object> args) {
		// Starting with 1=1 lets every condition be appended with " and ". The placeholders appear
		// in the same order that args are added, which keeps each value bound to its own column.
		StringBuilder where = new StringBuilder(" where 1=1");
		if (data != null) {
			String[][] conds = { { "ourproductno", data.getOurproductno() }, { "ourproducttype", data.getOurproducttype() },
					{ "ourproductstatus", data.getOurproductstatus() }, { "remark", data.getRemark() },
					{ "gametype", data.getGametype() } };
			for (String[] c : conds) {
				if (isNotEmpty(c[1])) {
					where.append(" and ").append(c[0]).append(" = ?");
					args.add(c[1]);
				}
			}
			if (isNotEmpty(data.getOurproductname())) {
				where.append(" and ourproductname like ?");
				// Example: a name of "gold" binds "%gold%", which matches any name that contains
				// it. A % or _ typed into the name also acts as a wildcard.
				args.add("%" + data.getOurproductname() + "%");
			}
		}
		return where.toString();
	}

	/** The lowest free product number, six digits. */
	public String newOurProductNo() throws Exception {
		List<String> nos = getJdbcTemplate().queryForList("select ourproductno from ourproducts", String.class);
		int id = 1;
		// Example: with "000001" and "000002" stored, the result is "000003". Past 999999 the
		// result grows to seven digits.
		while (nos.contains(String.format("%06d", id))) {
			id++;
		}
		return String.format("%06d", id);
	}
}
