/*
 * Reads and writes the ourgoodsexchange table through Spring's JdbcTemplate and the inherited
 * BaseDao helpers. Lookup and paged query share one where builder. It turns the non-empty fields
 * of a sample object into equality conditions with bound parameters, so the count query and the
 * row query of a page filter alike. A positive seqid bypasses that filter. New exchange numbers
 * come from scanning every stored number.
 */
package com.cyvolio.channel.xlpay.dao;

import com.cyvolio.channel.xlpay.vo.Ourgoodsexchange;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.BeanPropertyRowMapper;

/**
 * 商品兑换 (ourgoodsexchange).
 */
public class OurgoodsexchangeDaoImpl extends BaseDao implements IOurgoodsexchangeDao {

	public Ourgoodsexchange getOurgoodsexchangeById(long seqid) {
		return findObject(Ourgoodsexchange.class, seqid);
	}

	public Ourgoodsexchange findOurgoodsexchange(Ourgoodsexchange data) {
		if (data == null) {
			return null;
		}
		// A positive seqid wins and the other fields are ignored. A seqid of zero or less falls
		// through to matching by fields.
		if (data.getSeqid() > 0) {
			return getOurgoodsexchangeById(data.getSeqid());
		}
		List<Object> args = new ArrayList<Object>();
		List<Ourgoodsexchange> list = getJdbcTemplate().query("select * from ourgoodsexchange" + where(data, args),
				args.toArray(), new BeanPropertyRowMapper<Ourgoodsexchange>(Ourgoodsexchange.class));
		// No match and several matches both give null.
		return list.size() == 1 ? list.get(0) : null;
	}

	public void insertOurgoodsexchange(Ourgoodsexchange data) {
		insertObject(data);
	}

	public void updateOurgoodsexchange(Ourgoodsexchange data) {
		updateObject(data);
	}

	public void deleteOurgoodsexchangeById(long... seqids) {
		deleteObject("ourgoodsexchange", seqids);
	}

	public void deleteOurgoodsexchange(Ourgoodsexchange data) {
		// A null object, or one without a positive seqid, deletes nothing and raises no error.
		if (data != null && data.getSeqid() > 0) {
			deleteOurgoodsexchangeById(data.getSeqid());
		}
	}

	public Sheet<Ourgoodsexchange> queryOurgoodsexchange(Ourgoodsexchange data, PagedFliper fliper) {
		List<Object> args = new ArrayList<Object>();
		String where = where(data, args);
		Integer rowcount = getJdbcTemplate().queryForObject("select count(1) from ourgoodsexchange" + where,
				args.toArray(), Integer.class);
		// A zero count returns the shared Sheet.EMPTY and skips the row query.
		if (rowcount == null || rowcount <= 0) {
			return Sheet.EMPTY;
		}
		String sql = "select * from ourgoodsexchange" + where;
		// A null pager returns all matching rows, unsorted and unpaged.
		if (fliper != null) {
			if (isNotEmpty(fliper.getSortColumn())) {
				sql += " order by " + fliper.getSortColumn();
			}
			sql += fliper.limitsql(rowcount);
		}
		return new Sheet<Ourgoodsexchange>(rowcount,
				getJdbcTemplate().query(sql, args.toArray(), new BeanPropertyRowMapper<Ourgoodsexchange>(Ourgoodsexchange.class)));
	}

	private String where(Ourgoodsexchange data, List<Object> args) {
		// Starting with 1=1 lets each condition begin with " and ". Example: ourproductno "000001"
		// and goodsexchangeno "02" give " where 1=1 and ourproductno = ? and goodsexchangeno = ?"
		// with args ["000001", "02"].
		StringBuilder where = new StringBuilder(" where 1=1");
		if (data != null) {
			String[][] conds = { { "ourproductno", data.getOurproductno() }, { "ourgoodsno", data.getOurgoodsno() },
					{ "goodsexchangeno", data.getGoodsexchangeno() },
					{ "goodsexchangestatus", data.getGoodsexchangestatus() } };
			for (String[] c : conds) {
				if (isNotEmpty(c[1])) {
					where.append(" and ").append(c[0]).append(" = ?");
					args.add(c[1]);
				}
			}
		}
		return where.toString();
	}

	/** The lowest free exchange number, two digits (as the goods numbers). */
	public String newGoodsExchangeNo() throws Exception {
		// Example: stored "01", "02" and "04" yield "03". Past 99 the number widens to three
		// digits, as in "100".
		List<String> nos = getJdbcTemplate().queryForList("select goodsexchangeno from ourgoodsexchange", String.class);
		int id = 1;
		while (nos.contains(String.format("%02d", id))) {
			id++;
		}
		return String.format("%02d", id);
	}
}
