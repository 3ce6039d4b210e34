/*
 * Loads one day-end summary row per pay type for a business and turns the amounts and order counts
 * into two chart data strings for the page. Request parameters override the pay_paydayend bean's
 * fields, and blank dates default to yesterday. The result list is stored as "datas", and the two
 * chart strings go into "channelchartfile1" and "channelchartfile2". Pay-type names for the chart
 * labels come from the PayTypeShow library class.
 */
package com.cyvolio.channel.xlbizpay.web.model;

import com.cyvolio.channel.xlbizpay.util.BizpayFunctionConstant;
import com.cyvolio.channel.xlbizpay.vo.Paydayend;
import com.cyvolio.channel.xlpayproxy.facade.IFacade;
import com.cyvolio.channel.xlpayproxy.vo.Libclassd;
import com.cyvolio.channel.xlpayproxyutil.common.flash.FlashAnalyse;
import com.cyvolio.common.util.DatetimeUtil;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.StringTools;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

@FunRef(value = BizpayFunctionConstant.PAY_FUNC_PAYDAYENDDETAIL)
public class PaydayendDetailManagedBean extends
		BaseManagedBean {
	private static final Logger logger = Logger
			.getLogger(PaydayendDetailManagedBean.class);

	public String getQueryPaydayendDetailList() {
		authenticateRun();
		logger.debug("开始查询...");
		String bizno = this.findParameter("bizno");
		String fromdate = this.findParameter("fromdate");
		String todate = this.findParameter("todate");
		Paydayend paydayend = this.findBean(
				Paydayend.class, "pay_paydayend");
		// Request parameters win over values already in the bean, so a link carrying bizno and
		// dates can open this page directly.
		if (this.isNotEmpty(bizno))
			paydayend.setBizno(bizno);
		if (this.isNotEmpty(fromdate))
			paydayend.setFromdate(fromdate);
		if (this.isNotEmpty(todate))
			paydayend.setTodate(todate);
		if (StringTools.isEmpty(paydayend.getFromdate())) {
			paydayend.setFromdate(DatetimeUtil.yesterday());
		}
		if (StringTools.isEmpty(paydayend.getTodate())) {
			paydayend.setTodate(DatetimeUtil.yesterday());
		}
		// With no single business chosen, the query falls back to the set of business numbers from
		// the base class.
		if (StringTools.isEmpty(paydayend.getBizno())) {
			paydayend.setBiznos(super.getBiznnos());
		}

		logger.info("bizno=" + paydayend.getBizno() + ", fromdate="
				+ paydayend.getFromdate() + ", todate="
				+ paydayend.getTodate());
		List<Paydayend> list = facade
				.queryPaytypedayendByBizno(paydayend);
		logger.info("list.size=" + list.size());

		// Both chart methods store their output through mergeBean; their String return value is
		// unused.
		getFlashVarAmt(list);
		getFlashVarOrder(list);
		this.mergeBean(list, "datas");
		return "";

	}

	private String getFlashVarAmt(List<Paydayend> list) {
		String flashVar = null;
		String title = "成功金额";
		String yName = title;
		if (list != null && list.size() > 0) {
			// The last row is treated as the total and left out of the chart, e.g. four rows give
			// a 3x3 matrix; a one-row list gives empty arrays.
			int size = list.size() - 1;// 去除最后一种支付方式(合计)
			String[] rowKeys = new String[size];// 支付方式列名
			String[] columnKeys = new String[size];
			double bizAndQtyNum[][] = new double[size][size];
			for (int i = 0; i < size; i++) {
				Paydayend data = list.get(i);
				rowKeys[i] = getPaytypeMap().get(data.getPaytype());
				columnKeys[i] = "";// 列名设空
				// Each pay type gets one nonzero cell on the anti-diagonal: with size 3, row 0
				// goes to column 2, row 1 to column 1 and row 2 to column 0, so each series stands
				// in its own column.
				bizAndQtyNum[i][size - 1 - i] = data.getFactsuccessamt();// 在对应的位置设值
			}
			flashVar = FlashAnalyse.createChar(columnKeys, bizAndQtyNum,
					rowKeys, new String[] { title, yName });
		} else {
			// An empty or null list still produces a chart string, built with no data and only the
			// title.
			flashVar = FlashAnalyse.createChar(null, (double[][]) null, null,
					new String[] { title, null });
		}
		logger.debug(title + "flash：" + flashVar);
		this.mergeBean(flashVar, "channelchartfile1");
		return "";
	}

	private String getFlashVarOrder(List<Paydayend> list) {
		String flashVar = null;
		String title = "成功订单";
		String yName = title;
		if (list != null && list.size() > 0) {
			int size = list.size() - 1;// 去除最后一种支付方式(合计)
			String[] rowKeys = new String[size];// 支付方式列名
			String[] columnKeys = new String[size];
			double bizAndQtyNum[][] = new double[size][size];
			for (int i = 0; i < size; i++) {
				Paydayend data = list.get(i);
				// getPaytypeMap reloads the library class for every row; an unknown pay type gives
				// a null label.
				rowKeys[i] = getPaytypeMap().get(data.getPaytype());
				columnKeys[i] = "";// 列名设空
				bizAndQtyNum[i][size - 1 - i] = data.getSuccessnum();// 在对应的位置设值
			}
			flashVar = FlashAnalyse.createChar(columnKeys, bizAndQtyNum,
					rowKeys, new String[] { title, yName });
		} else {
			flashVar = FlashAnalyse.createChar(null, (double[][]) null, null,
					new String[] { title, null });
		}
		logger.debug(title + "flash：" + flashVar);
		this.mergeBean(flashVar, "channelchartfile2");
		return "";
	}
	/**
	 * The HashMap created first is replaced at once by the Hashtable, which is what gets filled
	 * and returned.
	 */
	public Map<String, String> getPaytypeMap() {
		Map<String, String> paytypeMap = new HashMap<String, String>();
		List<Libclassd> list = IFacade.INSTANCE
				.getLibclassdByClassNo("PayTypeShow");
		paytypeMap = new Hashtable<String, String>();
		for (Libclassd data : list) {
			paytypeMap.put(data.getItemno(), data.getItemname());
		}

		return paytypeMap;
	}

}
