/*
 * Reads and writes rows of the bcthunderapply table through the inherited BaseDao helpers, and
 * joins in copartners for listing and totals. Queries are built as SQL text: buildQueryWhereStat
 * turns the filled fields of a search object into a where clause joined on copartnerid.
 * queryBcthunderapply and queryBcthunderapplySum both use that clause, so a list page and its
 * totals apply the same filter. String values go through literal and amount bounds through number
 * before they enter the text. updateBcthunderapply writes every column with bound parameters and
 * checks verid, so the caller must pass the version it last read.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.util.XLCardDataChgException;
import com.cyvolio.card.vo.Bcthunderapply;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowCallbackHandler;

public class BcthunderapplyDaoImpl extends BaseDao implements IBcthunderapplyDao {

	/**
	 * Returns a single row. A positive seqid is looked up by key; otherwise no filter is added, so
	 * a row comes back only when the whole table holds exactly one row. Zero or several rows, or a
	 * null argument, give null.
	 */
	public Bcthunderapply findBcthunderapply(Bcthunderapply data) {
		String sql = "select * from bcthunderapply";
		String countsql = "select count(1) from bcthunderapply";
		StringBuilder where = new StringBuilder(" where 1=1");
		if (data != null) {
			if (data.getSeqid() > 0) {
				return getBcthunderapplyById(data.getSeqid());
			}
			countsql += where.toString();
			sql += where.toString();

			if (getSingleInt(countsql) == 1) {
				return (Bcthunderapply) queryOne(Bcthunderapply.class, sql);
			}
		}

		return null;
	}

	@Override
	public Sheet<Bcthunderapply> queryBcthunderapply(Bcthunderapply data,
			PagedFliper fliper) {
		// The count runs first; with no match the method returns Sheet.EMPTY without running the
		// data query, and otherwise the total is handed to limitsql to size the page window.
		String sql = "select a.*, b.copartnername from bcthunderapply a, copartners b";
		String countsql = "select count(1) from bcthunderapply a, copartners b";
		StringBuilder where = new StringBuilder(
				buildQueryWhereStat(data));

		countsql += where.toString();
		int rowcount = getSingleInt(countsql);
		if (rowcount <= 0) {
			return Sheet.EMPTY;
		}
		sql += where.toString();
		if (fliper != null) {
			if (this.isNotEmpty(fliper.getSortColumn())) {
				sql += " order by " + fliper.getSortColumn();
			}
			sql += fliper.limitsql(rowcount);
		}
		return new Sheet<Bcthunderapply>(rowcount, this.query(
				Bcthunderapply.class, sql, new String[] { "copartnername" }));
	}

	/**
	 * Does nothing for a null object or a seqid of 0 or less.
	 */
	public void deleteBcthunderapply(Bcthunderapply data) {
		if (data != null && data.getSeqid() > 0) {
			deleteBcthunderapplyById(data.getSeqid());
		}
	}

	public Bcthunderapply getBcthunderapplyById(long seqid) {
		return (Bcthunderapply) findObject(Bcthunderapply.class, seqid);
	}

	public void insertBcthunderapply(Bcthunderapply data) {
		insertObject(data);
	}

	public void updateBcthunderapply(Bcthunderapply data) {
		StringBuilder sb = new StringBuilder();
		sb.append("update bcthunderapply set ");
		sb.append( "copartnerid = ?, ");
		sb.append( "bizchanneltype = ?, ");
		sb.append( "applyvalue = ?, ");
		sb.append( "balancevalue = ?, ");
		sb.append( "applyamt = ?, ");
		sb.append( "buyrebaterate = ?, ");
		sb.append( "copcashamt = ?, ");
		sb.append( "cashamt = ?, ");
		sb.append( "backbenefitamt = ?, ");
		sb.append( "creditamt = ?, ");
		sb.append( "channelno = ?, ");
		sb.append( "tradesn = ?, ");
		sb.append( "balancedate = ?, ");
		sb.append( "applynotecd = ?, ");
		sb.append( "applystatus = ?, ");
		sb.append( "applyby = ?, ");
		sb.append( "applytime = ?, ");
		sb.append( "applyip = ?, ");
		sb.append( "applyremark = ?, ");
		sb.append( "check2by = ?, ");
		sb.append( "check2time = ?, ");
		sb.append( "check2ip = ?, ");
		sb.append( "check2remark = ?, ");
		sb.append( "check2result = ?, ");
		sb.append( "perform2by = ?, ");
		sb.append( "perform2time = ?, ");
		sb.append( "perform2ip = ?, ");
		// Raising verid in the same statement makes any other holder of the old version match no
		// row on its own update.
		sb.append( "verid = verid +1 ");
		// optimistic locking: only the row with the expected version is updated
		sb.append( "where seqid = ? and verid = ?");

		// The order must match the placeholders above: 27 column values, then seqid and verid for
		// the where clause.
		Object[] args = new Object[] { data.getCopartnerid(),
				data.getBizchanneltype(), data.getApplyvalue(),
				data.getBalancevalue(), data.getApplyamt(),
				data.getBuyrebaterate(), data.getCopcashamt(),
				data.getCashamt(), data.getBackbenefitamt(),
				data.getCreditamt(), data.getChannelno(), data.getTradesn(),
				data.getBalancedate(), data.getApplynotecd(),
				data.getApplystatus(), data.getApplyby(),
				data.getApplytime(), data.getApplyip(),
				data.getApplyremark(), data.getCheck2by(),
				data.getCheck2time(), data.getCheck2ip(),
				data.getCheck2remark(), data.getCheck2result(),
				data.getPerform2by(), data.getPerform2time(),
				data.getPerform2ip(), data.getSeqid(), data.getVerid() };

		logger.debug(sb.toString());
		int i = this.getJdbcTemplate().update(sb.toString(), args);
		// Zero rows changed means the seqid is gone or its verid no longer matches because another
		// update came first; the message tells the user the data is not current and to retry.
		if (i == 0) {
			throw new XLCardDataChgException("数据非最新，请重新操作");
		}
	}

	/**
	 * Sums applyamt and applyvalue under the same filter as the list. An aggregate without group
	 * by returns one row, so the handler runs once; with no matching rows the sums are SQL null,
	 * which getDouble and getInt read as 0.
	 */
	public Bcthunderapply queryBcthunderapplySum(Bcthunderapply data) {
		String sql = "select sum(applyamt) as applyamt,sum(applyvalue) as applyvalue from bcthunderapply a,copartners b ";
		
		StringBuilder where=new StringBuilder(buildQueryWhereStat(data));
		
		sql += where.toString();
		// Declared final so the anonymous handler can fill it.
		final Bcthunderapply result=new Bcthunderapply();
		this.getJdbcTemplate().query(sql, new RowCallbackHandler() {
		@Override
		public void processRow(ResultSet resultSet) throws SQLException {
			result.setApplyamt(resultSet.getDouble("applyamt"));
			result.setApplyvalue(resultSet.getInt("applyvalue"));
			
		}
		});
		return result;

		
	}

	public void deleteBcthunderapplyById(long... seqids) {
		deleteObject("bcthunderapply", seqids);
	}


	/**
	 * Always starts with the join condition for bcthunderapply a and copartners b, so every filter
	 * is appended with and. Each non-empty field adds one condition. A fromdate d becomes
	 * applytime >= 'd 00:00:00' and a todate d becomes applytime <= 'd 23:59:59', so both end days
	 * are included.
	 */
	private String buildQueryWhereStat(Bcthunderapply data) {
		StringBuilder where = new StringBuilder(" where a.copartnerid = b.copartnerid ");
		if (data != null) {
			if (this.isNotEmpty(data.getCopartnerid()))
				where.append(" and a.copartnerid = '").append(
						literal(data.getCopartnerid())).append("' ");
			if (this.isNotEmpty(data.getBizchanneltype()))
				where.append(" and a.bizchanneltype = '").append(
						literal(data.getBizchanneltype())).append("' ");
			if (this.isNotEmpty(data.getApplynotecd()))
				where.append(" and a.applynotecd = '")
						.append(literal(data.getApplynotecd()))
						.append("' ");
			if (this.isNotEmpty(data.getApplystatus()))
				where.append(" and a.applystatus = '").append(
						literal(data.getApplystatus())).append("' ");
			if (this.isNotEmpty(data.getBalancedate()))
				where.append(" and a.balancedate = '").append(
						literal(data.getBalancedate())).append("' ");
			if (this.isNotEmpty(data.getApplyby()))
				where.append(" and a.applyby = '").append(
						literal(data.getApplyby())).append("' ");
			if (this.isNotEmpty(data.getFromdate()))
				where.append(" and a.applytime >= '").append(
						literal(data.getFromdate())).append(" 00:00:00' ");
			if (this.isNotEmpty(data.getTodate()))
				where.append(" and a.applytime <= '").append(
						literal(data.getTodate())).append(" 23:59:59' ");
			// Amount bounds are unquoted, so they go through number instead of literal: " 12.50 "
			// becomes 12.50, and non-numeric text throws NumberFormatException before any SQL
			// runs.
			if (this.isNotEmpty(data.getFromapplyamt()))
				where.append(" and a.applyamt >= ").append(
						number(data.getFromapplyamt()));
			if (this.isNotEmpty(data.getToapplyamt()))
				where.append(" and a.applyamt <= ").append(
						number(data.getToapplyamt()));
			// Partner name is a substring match, wrapped in % on both sides.
			if (this.isNotEmpty(data.getCopartnername()))
				where.append(" and b.copartnername like '%").append(
						literal(data.getCopartnername())).append("%' ");
			// A null or empty status array adds no condition; otherwise the inherited toString
			// supplies the body of the in-list.
			if (data.getSomeapplystatus()!=null && data.getSomeapplystatus().length!=0)
				where.append(" and a.applystatus in ("
						+ toString(data.getSomeapplystatus()) + " ) ");
		}
		return where.toString();
	}

	/**
	 * Doubles backslashes first, then single quotes, so the value stays inside one quoted SQL
	 * string: a'b becomes a''b. A null value becomes the text null.
	 */
	private static String literal(Object value) {
		return String.valueOf(value).replace("\\", "\\\\").replace("'", "''");
	}

	/**
	 * Trims the value and parses it with BigDecimal; toPlainString keeps exponent notation out of
	 * the SQL.
	 */
	private static String number(Object value) {
		return new BigDecimal(String.valueOf(value).trim()).toPlainString();
	}

}
