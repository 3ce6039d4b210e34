/*
 * Reads and writes rows of the payorderokhis table as Payorderokhis objects. The single-record and
 * CRUD methods hand the value object straight to the inherited JdbcBaseDao helpers. The two query
 * methods build their own SQL text from whereSql. querypayorderokhisTo counts the matches first
 * and stops early when there are none. It then reruns the same filter with optional ordering and
 * paging and maps each row into Payorderok. querypayorderokhisSum sums orderamt under the same
 * filter, so for the same input both methods report over the same rows.
 */
package com.cyvolio.channel.xlbizpay.dao;

import com.cyvolio.channel.xlbizpay.vo.Payorderok;
import com.cyvolio.channel.xlbizpay.vo.Payorderokhis;
import com.cyvolio.common.dao.JdbcBaseDao;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowCallbackHandler;

public class PayorderokhisDaoImpl extends JdbcBaseDao implements IPayorderokhisDao {

	public Payorderokhis findPayorderokhis(Payorderokhis data) {
		return findObjectByCondition(data);
	}
	
	/**
	 * Builds a probe object that carries only the seqid, so the inherited lookup finds the row by
	 * its key.
	 */
	public Payorderokhis findPayorderokhisById(long id) {
		Payorderokhis data = new Payorderokhis();
		data.setSeqid(id);
		return findObject(data);
	}

	public Sheet<Payorderokhis> queryPayorderokhis(Payorderokhis data, PagedFliper fliper) {
		return findPagedObjects(data, null, fliper);
	}

	public void insertPayorderokhis(Payorderokhis data) {
		saveObject(data);
	}

	public void updatePayorderokhis(Payorderokhis data) {
		updateObject(data);
	}

	public void deletePayorderokhis(Payorderokhis data) {
		deleteObject(data);
	}
	
	public void deletePayorderokhisByIds(long ... ids) {
		// This delete takes the table name as a string next to the ids, so the name must match the
		// table that the query methods read.
		deleteObject("payorderokhis", ids);
	}

	@Override
	public Sheet<Payorderok> querypayorderokhisTo(Payorderokhis data, PagedFliper fliper) {
		String sql = "select * from payorderokhis";
		String sqlcount = "select count(1) from payorderokhis";
		String wheresql = whereSql(data);
		sqlcount = sqlcount + wheresql;
		logger.info("sql count:" + sqlcount);
		// The count runs before the data query. When it is zero or less, Sheet.EMPTY is returned
		// and no select runs.
		int counts = getSingleInt(sqlcount);
		if (counts <= 0) {
			return Sheet.EMPTY;
		}

		sql = sql + wheresql;
		logger.info("sql:" + sql);

		if (fliper != null) {
			// A sort column is added only when it is non-empty and PagedFliper.isSafeSortColumn
			// accepts it. It is appended before the limitsql suffix, so ORDER BY comes ahead of
			// the paging text.
			if (isNotEmpty(fliper.getSortColumn()) && PagedFliper.isSafeSortColumn(fliper.getSortColumn())) {
				sql += " order by " + fliper.getSortColumn();
			}
			// The total count is passed to limitsql. With a null fliper no ordering or paging is
			// added and every matching row is loaded.
			sql = sql + fliper.limitsql(counts);
		}

		return new Sheet<Payorderok>(counts, query(Payorderok.class, sql));
	}

	@Override
	public Payorderokhis querypayorderokhisSum(Payorderokhis data, PagedFliper fliper) {
		// Declared final so the anonymous RowCallbackHandler can write into it. Only orderamt is
		// set; every other field keeps its default.
		final Payorderokhis result = new Payorderokhis();
		String sql = "select sum(orderamt) from payorderokhis";

		sql += this.whereSql(data);
		logger.info("PayorderokhisDaoImpl-----querypayorderokhisSum-----sql:" + sql);
		
		this.getJdbcTemplate().query(sql, new RowCallbackHandler() {
			public void processRow(ResultSet resultSet) throws SQLException {
				// A sum over no matching rows is SQL NULL, which getDouble reads as 0. The
				// returned orderamt is then 0 rather than an error.
				result.setOrderamt(resultSet.getDouble(1));
			}
		});

		return result;
	}
	
	/**
	 * Builds the WHERE clause from each populated field of data, joined with And, so data must not
	 * be null. The leading 1=1 lets every condition start with And, even the first one. With no
	 * field set the clause matches all rows. For example, seqid 7 and orderamt 12.5 give " where
	 * 1=1 And seqid=7 And orderamt=12.5".
	 */
	public String whereSql(Payorderokhis data){
		StringBuffer wheresql = new StringBuffer(" where 1=1");
		
			// A seqid of 0 counts as unset, so no filter can be made for seqid 0.
			if (data.getSeqid() != 0) {
				wheresql.append(" And seqid").append("=").append(data.getSeqid());
			}
			if (isNotEmpty(data.getBizno())) {
				wheresql.append(" And bizno").append("=").append("'").append(StringTools.escapeSql(data.getBizno())).append("'");
			}
			if (isNotEmpty(data.getBiznotype())) {
				wheresql.append(" And biznotype").append("=").append("'").append(StringTools.escapeSql(data.getBiznotype())).append("'");
			}
			if (isNotEmpty(data.getExt1())) {
				wheresql.append(" And ext1").append("=").append("'").append(StringTools.escapeSql(data.getExt1())).append("'");
			}
			if (isNotEmpty(data.getExt2())) {
				wheresql.append(" And ext2").append("=").append("'").append(StringTools.escapeSql(data.getExt2())).append("'");
			}
			// fromdate and todate both bound successdate inclusively. They are compared exactly as
			// given, with no time part added.
			if(isNotEmpty(data.getFromdate())){
				wheresql.append(" And successdate").append(">=").append("'").append(StringTools.escapeSql(data.getFromdate())).append("'");
			}
			if (isNotEmpty(data.getTodate())) {
				wheresql.append(" And successdate").append("<=").append("'").append(StringTools.escapeSql(data.getTodate())).append("'");
			}
			if (isNotEmpty(data.getLocktime())) {
				wheresql.append(" And locktime").append("=").append("'").append(StringTools.escapeSql(data.getLocktime())).append("'");
			}
			if (isNotEmpty(data.getOpenvipstatus())) {
				wheresql.append(" And openvipstatus").append("=").append("'").append(StringTools.escapeSql(data.getOpenvipstatus())).append("'");
			}
			if (isNotEmpty(data.getOpresult())) {
				wheresql.append(" And opresult").append("=").append("'").append(StringTools.escapeSql(data.getOpresult())).append("'");
			}
			if (isNotEmpty(data.getOrderid())) {
				wheresql.append(" And orderid").append("=").append("'").append(StringTools.escapeSql(data.getOrderid())).append("'");
			}
			if (isNotEmpty(data.getOrdertime())) {
				wheresql.append(" And ordertime").append("=").append("'").append(StringTools.escapeSql(data.getOrdertime())).append("'");
			}
			// Amounts filter only when above zero, so a zero or negative amount acts as unset. The
			// double is appended in Java's default text form.
			if (data.getOrderamt() > 0) {
				wheresql.append(" And orderamt").append("=").append(data.getOrderamt());
			}
			if (data.getFareamt() > 0) {
				wheresql.append(" And fareamt").append("=").append(data.getFareamt());
			}
			if (isNotEmpty(data.getXlpaytime())) {
				wheresql.append(" And xlpaytime").append("=").append("'").append(StringTools.escapeSql(data.getXlpaytime())).append("'");
			}
			if (isNotEmpty(data.getXlpayid())) {
				wheresql.append(" And xlpayid").append("=").append("'").append(StringTools.escapeSql(data.getXlpayid())).append("'");
			}
			if (isNotEmpty(data.getUsername())) {
				wheresql.append(" And username").append("=").append("'").append(StringTools.escapeSql(data.getUsername())).append("'");
			}
			if (isNotEmpty(data.getUserip())) {
				wheresql.append(" And userip").append("=").append("'").append(StringTools.escapeSql(data.getUserip())).append("'");
			}
			if (isNotEmpty(data.getUserid())) {
				wheresql.append(" And userid").append("=").append("'").append(StringTools.escapeSql(data.getUserid())).append("'");
			}
			if (isNotEmpty(data.getSuccesstime())) {
				wheresql.append(" And successtime").append("=").append("'").append(StringTools.escapeSql(data.getSuccesstime())).append("'");
			}
			if (isNotEmpty(data.getSubbizno())) {
				wheresql.append(" And subbizno").append("=").append("'").append(StringTools.escapeSql(data.getSubbizno())).append("'");
			}
			if (isNotEmpty(data.getPaysource())) {
				wheresql.append(" And paysource").append("=").append("'").append(StringTools.escapeSql(data.getPaysource())).append("'");
			}
			if (isNotEmpty(data.getPaytype())) {
				wheresql.append(" And paytype").append("=").append("'").append(StringTools.escapeSql(data.getPaytype())).append("'");
			}
			if (isNotEmpty(data.getRemark())) {
				wheresql.append(" And remark").append("=").append("'").append(StringTools.escapeSql(data.getRemark())).append("'");
			}
		return wheresql.toString();
	}
	
}
