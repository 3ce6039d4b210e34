/*
 * Builds the channel payment daily report after authenticateRun: an empty from date becomes the
 * first day of the month, an empty to date becomes yesterday, and the list from
 * statBizchannelReport is passed to mergeBean under "channelreport".
 */
package com.cyvolio.channel.xlthundercore.web.model;

import com.cyvolio.channel.xlpayproxyutil.common.util.TimeUtil;
import com.cyvolio.channel.xlthundercore.util.Utility;
import com.cyvolio.channel.xlthundercore.vo.Accountitem;
import com.cyvolio.channel.xlthundercore.vo.Bizinfo;
import com.cyvolio.common.util.FunRef;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * 渠道支付报表
 * 
 */
@FunRef("Bizdebitreport")
public class BizChannelDebitReportManagedBean extends BaseManagedBean {
	static Logger logger = Logger.getLogger(BizChannelDebitReportManagedBean.class);

	public BizChannelDebitReportManagedBean() {
	}

	/**
	 * 查询渠道的支付日报表
	 * 
	 * @return
	 */
	public String getStatBizchannelReportList() {
		logger.debug("enter getStatBizchannelReportList");
		authenticateRun();
		Accountitem accountitem = findBean(
				Accountitem.class, "tc_accountitem");

		// 默认从本月第一天到昨天
		String fromdate = accountitem.getFromdate();
		if (isEmpty(fromdate)) {
			accountitem.setFromdate(TimeUtil.firstdayofmonth());
		}
		if (isEmpty(accountitem.getTodate())) {
			String now = Utility.dateofnow();
			// Yesterday is today's date from dateofnow shifted by -1 with the "D" unit; a to date
			// the user entered is kept as is.
			String to = Utility.addDate(now, "D", -1);
			accountitem.setTodate(to);
		}

		List<Bizinfo> list = facade.statBizchannelReport(accountitem);
		mergeBean(list, "channelreport");

		return "";
	}

}
