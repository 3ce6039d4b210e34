/*
 * Builds a one-day hourly statistics report. For the requested balance date, or today if it is
 * blank, it fetches the statistic keys, then fetches each key's rows and pivots them into one
 * detail row with a column per hour of the day. The single fliper configured at the start is
 * shared by every per-key query and by the chart-source call, so its sort column and zero page
 * size apply to all of them. The pivoted rows are published as one sheet, and the chart source is
 * merged under the name "dailtstatflashsrc".
 */
package com.cyvolio.card.web.model;

import com.cyvolio.card.vo.XlstatDataDetail;
import com.cyvolio.card.vo.Xlstatdata;
import com.cyvolio.common.util.DatetimeUtil;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.ArrayList;
import java.util.List;

@FunRef("Xlstatdatareport")
public class XlstatdataManagedBean extends BaseManagedBean {
			
	/**
	 * Called as a page getter. It runs authenticateRun before any query, and its results reach the
	 * page only through the merged bean and data model, so the empty return string carries
	 * nothing.
	 */
	public String getQueryXlstatdatalist() {
		this.authenticateRun();
		PagedFliper fliper = this.getFliper();
		fliper.setSortColumn("stattime");
		fliper.setPageSize(0);
		Xlstatdata bean = (Xlstatdata) this.findBean(Xlstatdata.class);
		String balancedate = bean.getBalancedate();
		// A blank date is written back to the bean so the form shows the date used, and so
		// getDailyFlashChar at the end reads that same date.
		if (this.isEmpty(balancedate)) {
			balancedate = DatetimeUtil.today();
			bean.setBalancedate(balancedate);
		}

		List<Xlstatdata> keylist = facade.queryStatKeys(balancedate);
		List<XlstatDataDetail> detaillist = new ArrayList<XlstatDataDetail>();

		for (Xlstatdata item : keylist) {

			// Stamps the report date on each key before it is used as the query filter, and the
			// detail row copies it from here.
			item.setBalancedate(balancedate);
			// Every key reuses the one fliper sorted by stattime and unpaged, so each key's query
			// returns all its hourly rows.
			Sheet<Xlstatdata> itemsheet = facade.queryXlstatdata(item, fliper);
			List<Xlstatdata> itemlist = (List<Xlstatdata>) itemsheet.getDatas();
			XlstatDataDetail datadetail = new XlstatDataDetail();
			datadetail.setStattype(item.getStattype());
			datadetail.setBalancedate(item.getBalancedate());
			datadetail.setBizno(item.getBizno());
			datadetail.setRtncode(item.getRtncode());
			// stattime is the hour of the day; each hour fills its own column
			for (Xlstatdata stat : itemlist) {
				// stattime must be a decimal string: a non-numeric value throws
				// NumberFormatException and aborts the whole report. A value outside 0 to 23
				// matches no case and is dropped silently. Example: stattime "07" with runcount 12
				// and runtime 340 parses to 7, so time7 becomes "07" and value7 becomes "12(340)".
				int time = Integer.parseInt(stat.getStattime());
				// If two rows share an hour, the later row in the stattime order overwrites the
				// earlier one's column.
				switch (time) {
				case 0:
					datadetail.setTime0(stat.getStattime());
					datadetail.setValue0(stat.getRuncount() + "(" + stat.getRuntime() + ")");
					break;
				case 1:
					datadetail.setTime1(stat.getStattime());
					datadetail.setValue1(stat.getRuncount() + "(" + stat.getRuntime() + ")");
					break;
				case 2:
					datadetail.setTime2(stat.getStattime());
					datadetail.setValue2(stat.getRuncount() + "(" + stat.getRuntime() + ")");
					break;
				case 3:
					datadetail.setTime3(stat.getStattime());
					datadetail.setValue3(stat.getRuncount() + "(" + stat.getRuntime() + ")");
					break;
				case 4:
					datadetail.setTime4(stat.getStattime());
					datadetail.setValue4(stat.getRuncount() + "(" + stat.getRuntime() + ")");
					break;
				case 5:
					datadetail.setTime5(stat.getStattime());
					datadetail.setValue5(stat.getRuncount() + "(" + stat.getRuntime() + ")");
					break;
				case 6:
					datadetail.setTime6(stat.getStattime());
					datadetail.setValue6(stat.getRuncount() + "(" + stat.getRuntime() + ")");
					break;
				case 7:
					datadetail.setTime7(stat.getStattime());
					datadetail.setValue7(stat.getRuncount() + "(" + stat.getRuntime() + ")");
					break;
				case 8:
					datadetail.setTime8(stat.getStattime());
					datadetail.setValue8(stat.getRuncount() + "(" + stat.getRuntime() + ")");
					break;
				case 9:
					datadetail.setTime9(stat.getStattime());
					datadetail.setValue9(stat.getRuncount() + "(" + stat.getRuntime() + ")");
					break;
				case 10:
					datadetail.setTime10(stat.getStattime());
					datadetail.setValue10(stat.getRuncount() + "(" + stat.getRuntime() + ")");
					break;
				case 11:
					datadetail.setTime11(stat.getStattime());
					datadetail.setValue11(stat.getRuncount() + "(" + stat.getRuntime() + ")");
					break;
				case 12:
					datadetail.setTime12(stat.getStattime());
					datadetail.setValue12(stat.getRuncount() + "(" + stat.getRuntime() + ")");
					break;
				case 13:
					datadetail.setTime13(stat.getStattime());
					datadetail.setValue13(stat.getRuncount() + "(" + stat.getRuntime() + ")");
					break;
				case 14:
					datadetail.setTime14(stat.getStattime());
					datadetail.setValue14(stat.getRuncount() + "(" + stat.getRuntime() + ")");
					break;
				case 15:
					datadetail.setTime15(stat.getStattime());
					datadetail.setValue15(stat.getRuncount() + "(" + stat.getRuntime() + ")");
					break;
				case 16:
					datadetail.setTime16(stat.getStattime());
					datadetail.setValue16(stat.getRuncount() + "(" + stat.getRuntime() + ")");
					break;
				case 17:
					datadetail.setTime17(stat.getStattime());
					datadetail.setValue17(stat.getRuncount() + "(" + stat.getRuntime() + ")");
					break;
				case 18:
					datadetail.setTime18(stat.getStattime());
					datadetail.setValue18(stat.getRuncount() + "(" + stat.getRuntime() + ")");
					break;
				case 19:
					datadetail.setTime19(stat.getStattime());
					datadetail.setValue19(stat.getRuncount() + "(" + stat.getRuntime() + ")");
					break;
				case 20:
					datadetail.setTime20(stat.getStattime());
					datadetail.setValue20(stat.getRuncount() + "(" + stat.getRuntime() + ")");
					break;
				case 21:
					datadetail.setTime21(stat.getStattime());
					datadetail.setValue21(stat.getRuncount() + "(" + stat.getRuntime() + ")");
					break;
				case 22:
					datadetail.setTime22(stat.getStattime());
					datadetail.setValue22(stat.getRuncount() + "(" + stat.getRuntime() + ")");
					break;
				case 23:
					datadetail.setTime23(stat.getStattime());
					datadetail.setValue23(stat.getRuncount() + "(" + stat.getRuntime() + ")");
					break;
				}
			}

			detaillist.add(datadetail);

		}

		// Uses the bean after its date default has been applied, so the chart covers the same day
		// as the table.
		String dailtstatflashsrc = facade.getDailyFlashChar(bean, fliper);
		this.mergeBean(dailtstatflashsrc, "dailtstatflashsrc");
		// The total count equals the list size, which is one row per statistic key.
		this.mergePagedDataModel(new Sheet<XlstatDataDetail>(detaillist.size(), detaillist), fliper);
		return "";

	}

}
