/*
 * Stand-in for the pay proxy's facade: plain JDBC on the xlpayproxy database. The URL is the system
 * property xlpayproxy.jdbc.url (default jdbc:mysql://127.0.0.1:3306/xlpayproxy, user root, no password).
 */
package com.cyvolio.channel.xlpayproxy.facade;

import com.cyvolio.channel.xlpayproxy.vo.Copbizinfo;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.channel.xlpayproxy.vo.Extalipayok;
import com.cyvolio.channel.xlpayproxy.vo.Extuniononlinepaybind;
import com.cyvolio.channel.xlpayproxy.vo.Extuniononlinepaybindok;
import com.cyvolio.channel.xlpayproxy.vo.Extuniononlinepayok;
import com.cyvolio.channel.xlpayproxy.vo.Libclassd;
import java.util.List;
import java.util.Map;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Answers the facade calls with JdbcTemplate over one DriverManagerDataSource, and
 * BeanPropertyRowMapper fills the value objects by column name. Each find method returns the first
 * row, or null if there is none. Each move method copies rows into the success table and deletes
 * the source rows in one TransactionTemplate transaction. queryCopbizinfo ignores recRoles and
 * fliper, and its "all" flag lets an empty or null status match every row.
 */
class FacadeImpl implements IFacade {

	private final JdbcTemplate jdbc;
	private final TransactionTemplate tx;

	FacadeImpl() {
		DriverManagerDataSource ds = new DriverManagerDataSource(System.getProperty("xlpayproxy.jdbc.url",
				"jdbc:mysql://127.0.0.1:3306/xlpayproxy?useSSL=false&characterEncoding=utf8"), "root", "");
		jdbc = new JdbcTemplate(ds);
		tx = new TransactionTemplate(new DataSourceTransactionManager(ds));
	}

	private <T> T first(Class<T> type, String sql, Object... args) {
		List<T> list = jdbc.query(sql, new BeanPropertyRowMapper<T>(type), args);
		return list.isEmpty() ? null : list.get(0);
	}

	public Extalipayok findExtalipayok(Extalipayok q) {
		if ("-1".equals(q.getBankNo())) {
			return first(Extalipayok.class, "SELECT * FROM extalipayok WHERE orderid=? AND orderamt=?", q.getOrderId(), q.getOrderAmt());
		}
		return first(Extalipayok.class, "SELECT * FROM extalipayok WHERE orderid=? AND orderamt=? AND bankno=?", q.getOrderId(),
				q.getOrderAmt(), q.getBankNo());
	}

	public List<Map<String, Object>> queryBySql(String sql, Object[] params) {
		return jdbc.queryForList(sql, params);
	}

	public Extuniononlinepayok findExtuniononlinepayok(Extuniononlinepayok q) {
		return first(Extuniononlinepayok.class, "SELECT * FROM extuniononlinepayok WHERE ext1=?", q.getExt1());
	}

	public Extuniononlinepaybind findExtuniononlinepaybind(Extuniononlinepaybind q) {
		return first(Extuniononlinepaybind.class, "SELECT * FROM extuniononlinepaybind WHERE bindid=?", q.getBindId());
	}

	public Extuniononlinepaybindok findExtuniononlinepaybindok(Extuniononlinepaybindok q) {
		return first(Extuniononlinepaybindok.class, "SELECT * FROM extuniononlinepaybindok WHERE bindid=?", q.getBindId());
	}

	public void moveExtuniononlinepaybindToSuccess(final Extuniononlinepaybindok b) {
		tx.execute(status -> {
			jdbc.update("INSERT INTO extuniononlinepaybindok (bindid,bindtime,acctno,mobile,issuecode,xunleiid,usershow,accttype,status)"
					+ " VALUES (?,?,?,?,?,?,?,?,?)", b.getBindId(), b.getBindtime(), b.getAcctNo(), b.getMobile(), b.getIssueCode(),
					b.getXunleiid(), b.getUsershow(), b.getAcctType(), b.getStatus());
			return jdbc.update("DELETE FROM extuniononlinepaybind WHERE bindid=?", b.getBindId());
		});
	}

	public void moveBizorderToSuccess(final String xunleiPayId) {
		final String columns = "BizNo,PayType,Type,XunleiId,OrderAmt,Version,XunleiPayId,BgUrl,FgUrl,BizOrderId,ExtPayCompany,"
				+ "ExtPayOrderId,OrderTime,BankNo,UserShow,ProductName,ProductDesc,OrderGroup,Ext1,Ext2,OrderIp,PeerId,SendNoticeStatus";
		tx.execute(status -> {
			jdbc.update("INSERT INTO bizorderok (" + columns + ",FareAmt,BalanceDate,SuccessTime) SELECT " + columns
					+ ",0,CURDATE(),NOW() FROM bizorder WHERE XunleiPayId=?", xunleiPayId);
			return jdbc.update("DELETE FROM bizorder WHERE XunleiPayId=?", xunleiPayId);
		});
	}

	public List<Libclassd> getLibclassdByClassNo(String classNo) {
		return jdbc.query("SELECT * FROM libclassd WHERE ClassNo=? ORDER BY ItemNo", new BeanPropertyRowMapper<Libclassd>(Libclassd.class),
				classNo);
	}

	public Sheet<Copbizinfo> queryCopbizinfo(Copbizinfo q, String[] recRoles, PagedFliper fliper) {
		boolean all = q.getBizstatus() == null || q.getBizstatus().isEmpty();
		List<Copbizinfo> list = jdbc.query("SELECT * FROM copbizinfo WHERE (? OR BizStatus=?) ORDER BY BizNo",
				new BeanPropertyRowMapper<Copbizinfo>(Copbizinfo.class), all, q.getBizstatus());
		return new Sheet<Copbizinfo>(list.size(), list);
	}
}
