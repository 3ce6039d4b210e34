/*
 * Builds one day's per-business, per-pay-type order statistics from two databases and rewrites
 * that day's rows in paydayend. execute turns the parameter into a list of dates, and
 * processDateTask handles each one. For each date, getPaydayendList merges a request-count map and
 * a success map, both keyed by generateKey. It then adds distinct-user counts through
 * processUserNum. The old rows are deleted and the merged list is batch-inserted in a single
 * transaction on the xlpayproxy connection.
 */
package com.cyvolio.channel.task.gateway.task;

import com.google.common.base.Strings;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Component;

@Component
public class PayDayEndStatisticsTask implements Task {
	private static final Logger logger = LoggerFactory.getLogger(PayDayEndStatisticsTask.class);
	/**
	 * The column order here fixes the parameter indices 1 to 13 that processDateTask binds, so any
	 * change must be made in both places.
	 */
	private static final String INSERT_PAYDAYEND_SQL = "insert into paydayend(CopartnerNo,BizNo,PayType,BalanceDate,FailNum,SuccessNum,SuccessAmt,FactSuccessAmt,EditTime,EditBy,Remark,SuccessUserNum,FailUserNum) values(?,?,?,?,?,?,?,?,?,?,?,?,?)";

	@Autowired
	private JdbcTemplate xlpayproxyJdbcTemplate;

	@Autowired
	private JdbcTemplate gatewayJdbcTemplate;

	@Override
	public void execute(String paramValue) {
		logger.info("task...paramValue:{}", paramValue);
		List<String> dateList = processParams(paramValue);
		for (String date : dateList) {
			logger.info("task...start date:{}", date);
			processDateTask(date);
			logger.info("task...end date:{}", date);
		}
	}

	/**
	 * An empty or null value gives yesterday. A 10-character value gives that one date. A
	 * 21-character value gives an inclusive range. An unparsable value, a reversed range or any
	 * other length gives an empty list.
	 */
	private List<String> processParams(String params) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		List<String> list = new ArrayList<String>();
		if (Strings.isNullOrEmpty(params)) {
			Calendar ca = Calendar.getInstance();
			// Yesterday is taken in the JVM default time zone.
			ca.add(Calendar.DAY_OF_MONTH, -1);
			list.add(format.format(ca.getTime()));
			return list;
		}
		try {
			if (params.length() == 10) {
				// Parsing only validates here; the date is stored exactly as typed. A lenient
				// SimpleDateFormat also accepts values such as month 13, which roll over.
				format.parse(params);
				list.add(params);
				return list;
			}
			if (params.length() == 21) {
				Date startDate = format.parse(params.substring(0, 10));
				// The character at index 10 is skipped, so any separator works; for example,
				// "2015-07-30~2015-08-02" yields four dates.
				Date endDate = format.parse(params.substring(11));
				if (startDate.after(endDate)) {
					return list;
				}
				Calendar ca = Calendar.getInstance();
				ca.setTime(startDate);
				// The end date is included, because the loop stops only once the calendar passes
				// it.
				while (ca.getTime().after(endDate) == false) {
					list.add(format.format(ca.getTime()));
					ca.add(Calendar.DAY_OF_MONTH, 1);
				}
				return list;
			}
		} catch (ParseException e) {
			logger.error(e.getMessage(), e);
			return list;
		}
		logger.info("invalid params:{}", params);
		return list;
	}

	/**
	 * The old rows are deleted before the new batch goes in. The delete and the inserts are
	 * committed as one unit on a connection taken straight from the DataSource, so it must be
	 * closed by hand in the finally block.
	 */
	private void processDateTask(String queryDate) {
		// The statistics are read through the JdbcTemplates before the manual connection is
		// opened, so those reads sit outside the transaction.
		List<PayDayEnd> paydayendList = getPaydayendList(queryDate);
		String deleteSql = "delete from paydayend where balancedate=?";
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String now = format.format(new Date());
		Connection conn = null;
		PreparedStatement ps = null;
		try {
			// The connection comes from the xlpayproxy DataSource, so paydayend is written in that
			// database.
			conn = xlpayproxyJdbcTemplate.getDataSource().getConnection();
			conn.setAutoCommit(false);
			// Read committed: the delete locks only the day's rows, not the gaps around them, so
			// runs of other days at the same time do not deadlock with it.
			conn.setTransactionIsolation(Connection.TRANSACTION_READ_COMMITTED);
			ps = conn.prepareStatement(deleteSql);
			ps.setString(1, queryDate);
			int deleteCount = ps.executeUpdate();
			ps.close();
			// Setting ps to null keeps the finally block from closing the delete statement a
			// second time if preparing the insert fails.
			ps = null;
			logger.info("delete {} old paydayend", deleteCount);
			logger.info("batch insert paydayend...size:{}", paydayendList.size());
			ps = conn.prepareStatement(INSERT_PAYDAYEND_SQL);
			for (PayDayEnd data : paydayendList) {
				ps.setString(1, "000001");
				ps.setString(2, data.getBizNo());
				ps.setString(3, data.getPayType());
				// BalanceDate gets the date string exactly as passed, which is the same value the
				// delete matched.
				ps.setString(4, queryDate);
				ps.setInt(5, data.getFailNum());
				ps.setInt(6, data.getSuccessNum());
				ps.setDouble(7, data.getSuccessAmt());
				ps.setDouble(8, data.getFactSuccessAmt());
				// Every row in one run shares the same EditTime.
				ps.setString(9, now);
				ps.setString(10, "system");
				ps.setString(11, "new scheduling task");
				ps.setInt(12, data.getSuccessUserNum());
				ps.setInt(13, data.getFailUserNum());
				ps.addBatch();
			}
			// With an empty list, the batch is empty but the delete still commits, so the day is
			// left with no rows.
			ps.executeBatch();
			conn.commit();
		} catch (Exception e) {
			logger.error("Exception occurs:" + e.getMessage(), e);
			if (null != conn) {
				try {
					// Rolling back also undoes the delete, so the previous rows for the day stay
					// in place.
					conn.rollback();
				} catch (SQLException re) {
					logger.error("SQLException occurs:" + re.getMessage(), re);
				}
			}
		} finally {
			try {
				if (null != ps) {
					ps.close();
				}
				if (null != conn) {
					conn.close();
				}
			} catch (SQLException e) {
				logger.error("SQLException occurs:" + e.getMessage(), e);
			}
		}
	}

	/**
	 * Payproxy rows are loaded first; a gateway row with the same key adds its count to the
	 * existing entry. For example, payproxy "B1-P1" with 3 and gateway "B1-P1" with 2 give a
	 * failNum of 5.
	 */
	private Map<String, PayDayEnd> getPayorderMap(String queryDate) {
		Map<String, PayDayEnd> payorderMap = new HashMap<String, PayDayEnd>();
		String payproxyOrderSql = genereatePayproxyRequestSql(queryDate);
		logger.debug("payproxyOrderSql:{}", payproxyOrderSql);
		List<PayDayEnd> payproxyList = xlpayproxyJdbcTemplate.query(payproxyOrderSql, new RowMapper<PayDayEnd>() {
			@Override
			public PayDayEnd mapRow(ResultSet rs, int rowNum) throws SQLException {
				PayDayEnd payDayEnd = new PayDayEnd();
				payDayEnd.setBizNo(rs.getString("bizno"));
				payDayEnd.setPayType(rs.getString("paytype"));
				payDayEnd.setFailNum(rs.getInt("failnum"));
				return payDayEnd;
			}
		});
		for (PayDayEnd pde : payproxyList) {
			payorderMap.put(pde.generateKey(), pde);
		}
		String gatewayOrderSql = genereateGatewayRequestSql(queryDate);
		logger.debug("gatewayOrderSql:{}", gatewayOrderSql);
		List<PayDayEnd> gatewayList = gatewayJdbcTemplate.query(gatewayOrderSql, new RowMapper<PayDayEnd>() {
			@Override
			public PayDayEnd mapRow(ResultSet rs, int rowNum) throws SQLException {
				PayDayEnd payDayEnd = new PayDayEnd();
				payDayEnd.setBizNo(rs.getString("biz_no"));
				payDayEnd.setPayType(rs.getString("pay_type"));
				payDayEnd.setFailNum(rs.getInt("fail_num"));
				return payDayEnd;
			}
		});
		for (PayDayEnd pde : gatewayList) {
			if (payorderMap.containsKey(pde.generateKey())) {
				payorderMap.get(pde.generateKey()).addFailNum(pde.getFailNum());
			} else {
				payorderMap.put(pde.generateKey(), pde);
			}
		}
		logger.info("统计请求表的数据个数为：{}", payorderMap.size());
		return payorderMap;
	}

	/**
	 * The day window runs from 00:00:00 to 23:59:59 inclusive, and only gateway orders whose
	 * status is not 'S' are counted.
	 */
	private String genereateGatewayRequestSql(String balanceDate) {
		StringBuilder sb = new StringBuilder(
				"select biz_no,pay_type,count(*) as fail_num from pay_order where order_type='A' and status<>'S' and create_time>='")
				.append(balanceDate).append(" 00:00:00' and create_time<='").append(balanceDate)
				.append(" 23:59:59' group by biz_no,pay_type");
		return sb.toString();
	}

	/**
	 * Counts every type 'A' bizorder row in the day window, with no status filter.
	 */
	private String genereatePayproxyRequestSql(String balanceDate) {
		StringBuilder sb = new StringBuilder(
				"select bizno,paytype,count(*) as failnum from bizorder where type='A' and inputtime>='")
				.append(balanceDate).append(" 00:00:00' and inputtime<='").append(balanceDate)
				.append(" 23:59:59' group by bizno,paytype");
		return sb.toString();
	}

	/**
	 * Works the same way as getPayorderMap, but a repeated key sums the success count and both
	 * amounts through addSuccessData.
	 */
	protected Map<String, PayDayEnd> getPayorderokMap(String queryDate) {
		Map<String, PayDayEnd> payorderokMap = new HashMap<String, PayDayEnd>();
		String payproxyOkSql = genereatePayproxyOkSql(queryDate);
		logger.debug("payproxyOkSql:{}", payproxyOkSql);
		List<PayDayEnd> payproxyList = xlpayproxyJdbcTemplate.query(payproxyOkSql, new RowMapper<PayDayEnd>() {
			@Override
			public PayDayEnd mapRow(ResultSet rs, int rowNum) throws SQLException {
				PayDayEnd payDayEnd = new PayDayEnd();
				payDayEnd.setBizNo(rs.getString("bizno"));
				payDayEnd.setPayType(rs.getString("paytype"));
				payDayEnd.setSuccessNum(rs.getInt("successnum"));
				payDayEnd.setSuccessAmt(rs.getDouble("totalamt"));
				payDayEnd.setFactSuccessAmt(rs.getDouble("factamt"));
				return payDayEnd;
			}
		});
		for (PayDayEnd pde : payproxyList) {
			payorderokMap.put(pde.generateKey(), pde);
		}
		String gatewayOkSql = genereateGatewayOkSql(queryDate);
		logger.debug("gatewayOkSql:{}", gatewayOkSql);
		List<PayDayEnd> gatewayList = gatewayJdbcTemplate.query(gatewayOkSql, new RowMapper<PayDayEnd>() {
			@Override
			public PayDayEnd mapRow(ResultSet rs, int rowNum) throws SQLException {
				PayDayEnd payDayEnd = new PayDayEnd();
				payDayEnd.setBizNo(rs.getString("biz_no"));
				payDayEnd.setPayType(rs.getString("pay_type"));
				payDayEnd.setSuccessNum(rs.getInt("success_num"));
				payDayEnd.setSuccessAmt(rs.getDouble("total_amt"));
				payDayEnd.setFactSuccessAmt(rs.getDouble("fact_amt"));
				return payDayEnd;
			}
		});
		for (PayDayEnd pde : gatewayList) {
			if (payorderokMap.containsKey(pde.generateKey())) {
				payorderokMap.get(pde.generateKey()).addSuccessData(pde);
			} else {
				payorderokMap.put(pde.generateKey(), pde);
			}
		}
		logger.info("统计成功表的数据个数为：{}", payorderokMap.size());
		return payorderokMap;
	}

	/**
	 * Keys found in both maps take their success fields from the success map and are then removed
	 * from it, so each remaining success-only entry is appended exactly once. Entries found on one
	 * side only keep zeros for the other side. The list order follows HashMap iteration.
	 */
	private List<PayDayEnd> getPaydayendList(String queryDate) {
		Map<String, PayDayEnd> payorderMap = getPayorderMap(queryDate);
		Map<String, PayDayEnd> payorderokMap = getPayorderokMap(queryDate);
		List<PayDayEnd> list = new LinkedList<PayDayEnd>();
		for (String key : payorderMap.keySet()) {
			PayDayEnd pde = payorderMap.get(key);
			if (payorderokMap.containsKey(key)) {
				PayDayEnd ok = payorderokMap.get(key);
				pde.setFactSuccessAmt(ok.getFactSuccessAmt());
				pde.setSuccessAmt(ok.getSuccessAmt());
				pde.setSuccessNum(ok.getSuccessNum());
				payorderokMap.remove(key);
			}
			list.add(pde);
		}
		list.addAll(payorderokMap.values());
		for (PayDayEnd p : list) {
			processUserNum(p, queryDate);
		}
		logger.info("共有paydayend的数据为：{}", list.size());
		return list;
	}

	/**
	 * Runs four queries for each entry. A user found in both sets counts only as a success. For
	 * example, success {u1,u2} and fail {u2,u3} give 2 success users and 1 fail user.
	 */
	private void processUserNum(PayDayEnd p, String queryDate) {
		List<String> payproxySuccessUserIds = listpayProxySuccessUserIds(p.getBizNo(), p.getPayType(), queryDate);
		logger.info("payproxySuccessUserIds size:{}", payproxySuccessUserIds.size());
		List<String> payproxyFailUserIds = listpayProxyFailUserIds(p.getBizNo(), p.getPayType(), queryDate);
		logger.info("payproxyFailUserIds size:{}", payproxyFailUserIds.size());
		List<String> gatewaySuccessUserIds = listGatewaySuccessUserIds(p.getBizNo(), p.getPayType(), queryDate);
		logger.info("gatewaySuccessUserIds size:{}", gatewaySuccessUserIds.size());
		List<String> gatewayFailUserIds = listpayGatewayFailUserIds(p.getBizNo(), p.getPayType(), queryDate);
		logger.info("gatewayFailUserIds size:{}", gatewayFailUserIds.size());

		Set<String> successUserIdSet = new HashSet<String>();
		successUserIdSet.addAll(payproxySuccessUserIds);
		successUserIdSet.addAll(gatewaySuccessUserIds);
		Set<String> failUserIdSet = new HashSet<String>();
		failUserIdSet.addAll(payproxyFailUserIds);
		failUserIdSet.addAll(gatewayFailUserIds);
		failUserIdSet.removeAll(successUserIdSet);
		p.setSuccessUserNum(successUserIdSet.size());
		p.setFailUserNum(failUserIdSet.size());
	}

	/**
	 * The placeholders take the window bounds first and then bizNo and payType, which is a
	 * different order from the payproxy failure query.
	 */
	private List<String> listpayGatewayFailUserIds(String bizNo, String payType, String balanceDate) {
		String sql = "select distinct(xunlei_id) from pay_order where order_type='A' and status<>'S' and create_time>=? and create_time<=? and biz_no=? and pay_type=?";
		logger.debug("listpayGatewayFailUserIds:{}", sql);
		return gatewayJdbcTemplate.queryForList(sql, String.class,
				balanceDate + " 00:00:00", balanceDate + " 23:59:59", bizNo, payType);
	}

	/**
	 * Gateway successes are matched on balance_date, not on create_time.
	 */
	private List<String> listGatewaySuccessUserIds(String bizNo, String payType, String balanceDate) {
		return gatewayJdbcTemplate.queryForList(
				"select distinct(xunlei_id) from pay_order_ok where order_type='A' and biz_no=? and pay_type=? and balance_date=?",
				String.class, bizNo, payType, balanceDate);
	}

	/**
	 * Has no status filter, so it covers the same rows as the payproxy count in
	 * genereatePayproxyRequestSql.
	 */
	private List<String> listpayProxyFailUserIds(String bizNo, String payType, String balanceDate) {
		String sql = "select distinct(xunleiid) from bizorder where type='A' and bizno=? and paytype=? and inputtime>=? and inputtime<=?";
		return xlpayproxyJdbcTemplate.queryForList(sql, String.class,
				bizNo, payType, balanceDate + " 00:00:00", balanceDate + " 23:59:59");
	}

	private List<String> listpayProxySuccessUserIds(String bizNo, String payType, String balanceDate) {
		// The table name comes from getTableName, so it reads the same table as
		// genereatePayproxyOkSql for that date.
		return xlpayproxyJdbcTemplate.queryForList(
				"select distinct(xunleiid) from " + getTableName(balanceDate) + " where type='A' and bizno=? and paytype=? and balancedate=?",
				String.class, bizNo, payType, balanceDate);
	}


	private String genereateGatewayOkSql(String balanceDate) {
		// Gateway sums are divided by 100 before they are merged with payproxy sums, which are
		// used as stored.
		StringBuilder sb = new StringBuilder(
				"select biz_no,pay_type,count(*) as success_num,sum(order_amt)/100 as total_amt,")
				.append("sum(fact_amt)/100 as fact_amt from pay_order_ok where order_type='A' and balance_date='")
				.append(balanceDate).append("' group by biz_no,pay_type");
		return sb.toString();
	}

	private String genereatePayproxyOkSql(String balanceDate) {
		StringBuilder sb = new StringBuilder(
				"select bizno,paytype,count(*) as successnum,sum(orderamt) as totalamt,sum(orderamt-fareamt) as factamt from ")
				.append(getTableName(balanceDate)).append(" where type='A' and balancedate='").append(balanceDate)
				.append("' group by bizno,paytype");
		return sb.toString();
	}

	// Dates older than seven days live in the quarterly table, e.g. bizorderok_2015Q3
	private static String getTableName(String balanceDate) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date balance = format.parse(balanceDate);
			Calendar ca = Calendar.getInstance();
			ca.add(Calendar.DAY_OF_MONTH, -7);
			if (balance.before(ca.getTime())) {
				ca.setTime(balance);
				return "bizorderok_" + ca.get(Calendar.YEAR) + "Q" + ((ca.get(Calendar.MONTH) + 3) / 3);
			} else {
				return "bizorderok";
			}
		} catch (ParseException e) {
			logger.error(e.getMessage(), e);
			return null;
		}
	}

	/**
	 * Holds one key's counts and amounts; fields that no query set stay at zero.
	 */
	private class PayDayEnd {
		private String bizNo;
		private String payType;
		private int successNum;
		private int failNum;
		private double successAmt;
		private double factSuccessAmt;
		private int successUserNum;
		private int failUserNum;

		public String getBizNo() {
			return bizNo;
		}

		/**
		 * Adds the success count and both amounts from another row with the same key.
		 */
		public void addSuccessData(PayDayEnd pde) {
			this.successAmt += pde.getSuccessAmt();
			this.factSuccessAmt += pde.getFactSuccessAmt();
			this.successNum += pde.getSuccessNum();
		}

		public void addFailNum(int addNum) {
			this.failNum += addNum;
		}

		public void setBizNo(String bizNo) {
			this.bizNo = bizNo;
		}

		public String getPayType() {
			return payType;
		}

		public void setPayType(String payType) {
			this.payType = payType;
		}

		public int getSuccessNum() {
			return successNum;
		}

		public void setSuccessNum(int successNum) {
			this.successNum = successNum;
		}

		public int getFailNum() {
			return failNum;
		}

		public void setFailNum(int failNum) {
			this.failNum = failNum;
		}

		public double getSuccessAmt() {
			return successAmt;
		}

		public void setSuccessAmt(double successAmt) {
			this.successAmt = successAmt;
		}

		public double getFactSuccessAmt() {
			return factSuccessAmt;
		}

		public void setFactSuccessAmt(double factSuccessAmt) {
			this.factSuccessAmt = factSuccessAmt;
		}

		/**
		 * Joins bizNo and payType with a hyphen, and a null part becomes "null"; every map in the
		 * task matches rows on this key.
		 */
		public String generateKey() {
			return bizNo + "-" + payType;
		}

		public int getSuccessUserNum() {
			return successUserNum;
		}

		public void setSuccessUserNum(int successUserNum) {
			this.successUserNum = successUserNum;
		}

		public int getFailUserNum() {
			return failUserNum;
		}

		public void setFailUserNum(int failUserNum) {
			this.failUserNum = failUserNum;
		}
	}
}
