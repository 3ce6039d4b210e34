/*
 * Drives the report screens' managed beans by setting request parameters with request(...) and
 * calling their actions, then checks the database and the request attributes "jsmessage", "datas"
 * and "rowcount". Each test clears the test rows and signs in first. The same cleanUp runs again
 * once all tests are done. The business test covers the info, menu, pay type map and month figure
 * screens in order, and the Lei test covers add, list, edit, refused add and delete.
 */
package com.cyvolio.channel.report2014.mb;

import static org.junit.Assert.assertEquals;

import com.cyvolio.channel.report2014.vo.Income_bizpaytype;
import com.cyvolio.channel.report2014.vo.LeiManSQL;

import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;

/**
 * The dimension screens of the report tables through their beans and the facade. Test rows:
 * business 925000001 and its menu entry, hand month figures and month reports of 2007-06, Lei SQL
 * of pay type I25; removed afterwards.
 */
public class DimensionScreensTest extends ScreenTestSupport {

	@Before
	public void signInFirst() {
		// Clears rows a failed earlier test may have left.
		cleanUp();
		assertEquals("go_main", signIn());
	}

	@AfterClass
	public static void cleanUp() {
		// Map rows go first, because they are found through income_bizmenu, which is deleted next.
		DB.update("delete from income_bizpaytype where bizcode in (select fieldcode from income_bizmenu where bizno='925000001')");
		DB.update("delete from income_bizmenu where bizno='925000001'");
		DB.update("delete from income_bizinfo where bizno='925000001'");
		DB.update("delete from income_manmonthreport where balancemonth='2007-06'");
		DB.update("delete from income_monthreport where balancemonth='2007-06'");
		DB.update("delete from lei_mansql where paytype='I25'");
	}

	@Test
	public void businessLineMenuAddsItsPayTypeMapAndMonthFiguresGoToTheMonthReport() {
		request("incomebizinfo.bizno", "925000001", "incomebizinfo.bizname", "I25业务");
		new IncomebizinfoManagedBean().addOne();
		assertEquals(1, rows("select count(*) from income_bizinfo where bizno='925000001' and bizname='I25业务'"));
		// "rowcount" is read from the request attribute the add leaves, not from a query.
		assertEquals(1, rows("rowcount"));
		request("incomebizinfo.bizno", "925000001", "incomebizinfo.bizname", "again");
		new IncomebizinfoManagedBean().addOne();
		// The second add with the same bizno is refused with this message.
		assertEquals("bizno:925000001已存在，请勿重复添加", attribute("jsmessage"));

		// a business under the department 0001 gets the next 8-digit code and a map row for each leaf pay type
		String max = DB.queryForObject("select max(fieldcode) from income_bizmenu where parentcode='0001'", String.class);
		request("incomebizmenu.parentcode", "0001", "incomebizmenu.bizno", "925000001");
		new IncomebizmenuManagedBean().addOne();
		String code = DB.queryForObject("select fieldcode from income_bizmenu where bizno='925000001'", String.class);
		// Example: max "00010012" → substring(4) "0012" → 12 + 1 → "00010013".
		assertEquals(String.format("0001%04d", Integer.parseInt(max.substring(4)) + 1), code);
		assertEquals("I25业务", DB.queryForObject("select name from income_bizmenu where bizno='925000001'", String.class));
		// One map row is expected for each level-3 pay type.
		assertEquals(rows("select count(*) from income_paytypemenu where level=3"),
				rows("select count(*) from income_bizpaytype where bizcode='" + code + "'"));
		request("sid", code);
		new IncomebizpaytypeManagedBean().getQuery();
		// The map row's bizname comes from income_bizinfo.
		assertEquals("I25业务", ((Income_bizpaytype) ((List<?>) attribute("datas")).get(0)).getBizname());

		// hand month figures replace the month report's row of their business and pay type
		request("incomemanmonthreport.balancemonth", "2007-06", "incomemanmonthreport.bizno", "925000001",
				"incomemanmonthreport.paytype", "E1", "incomemanmonthreport.payamt", "100", "incomemanmonthreport.settleamt", "98",
				"incomemanmonthreport.refundamt", "0", "incomemanmonthreport.realamt", "97.5");
		new IncomemanmonthreportManagedBean().addOne();
		String seqid = DB.queryForObject("select seqid from income_manmonthreport where balancemonth='2007-06'", String.class);
		// The bean fills the business and pay type names and realpaytype from lookups, and editby
		// from the signed-in user.
		assertEquals(1, rows("select count(*) from income_manmonthreport where seqid=" + seqid
				+ " and bizname='I25业务' and paytypename='盛付通' and realpaytype='E1' and editby='Administrator'"));
		request("seqids", seqid);
		new IncomemanmonthreportManagedBean().updateMonthReport();
		request("seqids", seqid);
		// A second update must replace the month report row, not add another, as the count below
		// checks.
		new IncomemanmonthreportManagedBean().updateMonthReport();
		// concat_ws shows the decimals at two places, e.g. 97.5 → "97.50".
		assertEquals("100.00 98.00 97.50", DB.queryForObject("select concat_ws(' ',payamt,settleamt,realamt) from income_monthreport"
				+ " where balancemonth='2007-06' and bizno='925000001' and paytype='E1'", String.class));
		assertEquals(1, rows("select count(*) from income_monthreport where balancemonth='2007-06'"));

		// the menu entry goes with its map rows
		request("seqids", DB.queryForObject("select seqid from income_bizmenu where bizno='925000001'", String.class));
		// Deleting the menu entry also deletes its map rows.
		new IncomebizmenuManagedBean().deleteSelects();
		assertEquals(0, rows("select count(*) from income_bizpaytype where bizcode='" + code + "'"));
		request("seqids", DB.queryForObject("select seqid from income_bizinfo where bizno='925000001'", String.class));
		new IncomebizinfoManagedBean().deleteSelects();
		assertEquals(0, rows("select count(*) from income_bizinfo where bizno='925000001'"));
	}

	@Test
	public void leiHandSqlAddedListedEditedDeleted() {
		request("leimansql.paytype", "I25", "leimansql.reportsql", "select 1");
		new LeiManSQLManagedBean().add();
		request("leimansql.paytype", "I25");
		new LeiManSQLManagedBean().getQuery();
		LeiManSQL row = (LeiManSQL) ((List<?>) attribute("datas")).get(0);
		assertEquals("select 1", row.getReportsql());
		request("leimansql.seqid", String.valueOf(row.getSeqid()), "leimansql.paytype", "I25", "leimansql.reportsql", "select 2");
		new LeiManSQLManagedBean().edit();
		assertEquals(1, rows("select count(*) from lei_mansql where paytype='I25' and reportsql='select 2'"));
		request("leimansql.paytype", "I25");
		// Without reportsql, add is refused with this message.
		new LeiManSQLManagedBean().add();
		assertEquals("填写信息不完整", attribute("jsmessage"));
		request("seqids", String.valueOf(row.getSeqid()));
		new LeiManSQLManagedBean().delete();
		assertEquals(0, rows("select count(*) from lei_mansql where paytype='I25'"));
	}

	private int rows(String sql) {
		// The marker "rowcount" returns the request attribute; any other text is run as SQL.
		if (sql.equals("rowcount")) {
			return (Integer) attribute("rowcount");
		}
		return DB.queryForObject(sql, Integer.class);
	}
}
