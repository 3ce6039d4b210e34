/*
 * Drives the report screens' managed beans against a running channel report server and checks what
 * they put on the request or response. The class setup inserts income and lei day-report rows,
 * starts the server jar as a child process and polls it until it answers. The class teardown stops
 * the server and deletes those rows. Before each test the shared session signs in, and each bean
 * call then runs in a fresh request() of that session. The beans write JSON into request
 * attributes or an xlsx workbook into the response, which the tests parse with Jackson and POI.
 */
package com.cyvolio.channel.report2014.mb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The report viewers against the channel report server (031), started from its jar on port 7001,
 * the port of the data URLs it hands out and of xlchannelreport.properties. Test rows: the day
 * reports of 2007-06, removed afterwards.
 */
public class ReportViewersTest extends ScreenTestSupport {

	private static Process server;

	@BeforeClass
	public static void startReportServer() throws Exception {
		// Deletes rows left by an aborted earlier run before inserting, so the totals below stay
		// exact; server is still null here, so nothing is stopped.
		cleanUp();
		// Three income rows over two days: the report's total of 2 counts these days, and its
		// footer sums come from the pay amounts 100, 50 and 20.
		DB.update("insert into income_dayreport (balancedate,bizno,paytype,realpaytype,payamt,settleamt,refundamt) values"
				+ " ('2007-06-05','000001101','N3','N3',100,99,-10),('2007-06-05','000001102','E1','E1',50,49,0),"
				+ " ('2007-06-06','000001101','N3','N3',20,19.8,0)");
		DB.update("insert into lei_dayreport (balancedate,paytype,realpaytype,payamt,settleamt) values"
				+ " ('2007-06-05','N3','N3',300,297),('2007-06-05','B1','B1',30,30)");
		File jar = new File("../031_channelreport/target/031_channelreport-1.0.jar");
		server = new ProcessBuilder("java", "--add-opens", "java.base/java.lang=ALL-UNNAMED", "-jar", jar.getAbsolutePath(), "7001")
				.redirectErrorStream(true).redirectOutput(new File("target/channelreport.log")).start();
		// Up to 120 tries; a refused connection waits 500 ms, so about a minute passes before
		// giving up.
		for (int i = 0; i < 120; i++) {
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL("http://localhost:7001/incomeBizMenuCmd?parentCode=").openConnection();
				if (conn.getResponseCode() == 200) {
					return;
				}
			} catch (java.io.IOException e) {
				Thread.sleep(500);
			}
		}
		throw new IllegalStateException("the channel report server did not start on 7001, see target/channelreport.log");
	}

	@AfterClass
	public static void cleanUp() {
		if (server != null) {
			server.destroy();
		}
		DB.update("delete from income_dayreport where balancedate like '2007-06%'");
		DB.update("delete from lei_dayreport where balancedate like '2007-06%'");
	}

	@Before
	public void signInFirst() {
		// Every test needs the signed-in session; any result other than go_main fails here, before
		// a screen runs.
		assertEquals("go_main", signIn());
	}

	@Test
	public void incomeReportHeaderDataSelectsAndExport() throws Exception {
		XlReportManageBean bean = new XlReportManageBean();
		request("payproxy_XlReportBean.fromDate", "2007-06-01", "payproxy_XlReportBean.toDate", "2007-06-30");
		bean.getIncomeHeader();
		JsonNode header = new ObjectMapper().readTree((String) attribute("the_report_header"));
		String dataUrl = header.get("dataurl").getTextValue();
		// bizcode and paytypecode stay empty because no business or pay type parameter was sent;
		// this URL is handed back to the bean below.
		assertEquals("incomeDayRepoData?onlyjson=1&bottomlevel=3&fromdate=2007-06-01&todate=2007-06-30&bizcode=&paytypecode=", dataUrl);

		// A fresh request, so the data call sees no parameters; the URL and page come from the
		// bean's setters instead.
		request();
		bean.setDataUrl(dataUrl);
		bean.setPageNum(1);
		bean.setPageSize(10);
		bean.getReportData();
		JsonNode data = new ObjectMapper().readTree((String) attribute("the_report_data"));
		assertEquals(2, data.get("total").getIntValue());
		// 120.00 equals 100 + 20, the amounts of the two N3 rows; 170.00 below adds the E1 row's
		// 50.
		assertEquals("120.00", data.get("footer").get(0).get("payamt000100010001").getTextValue());
		assertEquals("170.00", data.get("footer").get(0).get("payamtpaytypestotal").getTextValue());

		// cascading selects: the department's businesses, a business's pay types, their children
		request();
		// The business list depends on bizParentCode and the pay type lists depend on bizCode and
		// paytypeParentCode, so each setter comes before its list call.
		bean.setBizParentCode("0001");
		bean.listBiz();
		assertEquals("00010001", bean.getBizItem()[0].getValue());
		assertEquals("会员业务", bean.getBizItem()[0].getLabel());
		bean.setBizCode("00010001");
		bean.getBizChannelTypeChildren();
		assertEquals(2, bean.getFirstChannelTypeItem().length);
		bean.setPaytypeParentCode("0001");
		bean.getChannelTypeChildren();
		assertEquals("00010001", bean.getSecondChannelTypeItem()[0].getValue());

		// the export: the title, the header rows, then the days (newest first) and the footer
		request("payproxy_XlReportBean.fromDate", "2007-06-01", "payproxy_XlReportBean.toDate", "2007-06-30");
		bean.exportIncomeExcel();
		Sheet sheet = new XSSFWorkbook(new ByteArrayInputStream(response.getContentAsByteArray())).getSheetAt(0);
		assertEquals(header.get("title").getTextValue(), sheet.getSheetName());
		// Day rows start right after the header rows, so the size of the header JSON's tableheader
		// is the index of the first day row.
		int first = header.get("tableheader").size();
		assertEquals("2007-06-06", sheet.getRow(first).getCell(0).getStringCellValue());
		assertEquals("2007-06-05", sheet.getRow(first + 1).getCell(0).getStringCellValue());
		// The row after the two days is the footer, which holds the 170.00 total.
		assertTrue(text(sheet.getRow(first + 2)).contains("170.00"));

		// a business line's screen: the same report under its own right
		request("payproxy_XlReportBean.fromDate", "2007-06-05", "payproxy_XlReportBean.toDate", "2007-06-05",
				"payproxy_XlReportBean.bizCode", "00010001");
		// A separate bean class with the same header call; the bizCode parameter has to reach its
		// data URL.
		new IncomeYunjiasuManagedBean().getIncomeHeader();
		assertTrue(((String) attribute("the_report_header")).contains("bizcode=00010001"));
	}

	@Test
	public void leiReportHeaderSelectsAndExport() throws Exception {
		LeiDataManagedBean bean = new LeiDataManagedBean();
		request("payproxy_XlReportBean.fromDate", "2007-06-05", "payproxy_XlReportBean.toDate", "2007-06-05");
		bean.getLeiHeader();
		JsonNode header = new ObjectMapper().readTree((String) attribute("the_report_header"));
		assertTrue(header.get("dataurl").getTextValue().startsWith("leiDayRepoData?"));
		assertEquals(2, bean.getLeiFirstChannelTypeItem().length);
		bean.setPaytypeParentCode("0002");
		bean.getLeiPaytypeChildren();
		assertEquals("积分兑换", bean.getLeiSecondChannelTypeItem()[0].getLabel());

		request("payproxy_XlReportBean.fromDate", "2007-06-05", "payproxy_XlReportBean.toDate", "2007-06-05");
		bean.exportLeiExcel();
		Sheet sheet = new XSSFWorkbook(new ByteArrayInputStream(response.getContentAsByteArray())).getSheetAt(0);
		int first = header.get("tableheader").size();
		assertEquals("2007-06-05", sheet.getRow(first).getCell(0).getStringCellValue());
		// The N3 amount of 300 appears, formatted as 300.00, on the row for that day.
		assertTrue(text(sheet.getRow(first)).contains("300.00"));
		assertTrue(response.getHeader("Content-Disposition").endsWith(".xlsx"));
	}

	/**
	 * Joins the string form of each cell, followed by a space, with missing cells as empty, so a
	 * row can be searched with contains; a row with no cells gives an empty string because
	 * getLastCellNum is then -1.
	 */
	private static String text(Row row) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < row.getLastCellNum(); i++) {
			sb.append(row.getCell(i) == null ? "" : row.getCell(i).toString()).append(' ');
		}
		return sb.toString();
	}
}
