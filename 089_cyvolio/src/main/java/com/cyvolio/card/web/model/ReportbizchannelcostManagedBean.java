/*
 * Builds two charts and a paged table from one partner-cost query filtered by the condition bean.
 * getReportcopartnercoststatList runs the query once. It turns the same rows into a quantity chart
 * and an amount chart, publishes each under its own key, then pages the full list.
 * getConditionbean supplies the filter lazily and fills empty dates only the first time it is
 * read.
 */
package com.cyvolio.card.web.model;

import com.cyvolio.card.util.FlashAnalyse;
import com.cyvolio.card.util.Utility;
import com.cyvolio.card.vo.Copthunderstat;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

@FunRef("Bizchannelcostreport")
public class ReportbizchannelcostManagedBean extends BaseManagedBean {
	/**
	 * Kept after the first read, so later reads reuse it with the defaults already applied.
	 */
	private Copthunderstat conditionbean;
	
	public String getReportcopartnercoststatList() {
		authenticateRun();
		PagedFliper fliper = this.getFliper();
		List<Copthunderstat> list = facade.getCopartnercostStatList(getConditionbean());
		
		String puyChannelPieChart ="充值量";
		if(list.size() > 0){
			String title = "充值量";
			// The arrays are one shorter than the list, so the last row never reaches either
			// chart, and a single-row result gives empty arrays.
			String[] xLabel = new String[list.size() - 1];
			String[] serial = new String[list.size() - 1];
			double[][] data = new double[list.size() - 1][list.size() - 1];

			for (int i = 0; i< list.size() - 1; i++) {
				Copthunderstat bean = list.get(i);
				xLabel[i] = bean.getCopartnername();
				serial[i] = "";
				// Each row gets one non-zero cell on the anti-diagonal. For four rows the arrays
				// are 3 by 3, and rows 0, 1 and 2 fill columns 2, 1 and 0.
				data[i][data[i].length - 1 - i] = bean.getFacttransqty();
			}
			puyChannelPieChart = FlashAnalyse.createChar(serial, data, xLabel, title, "充值量");
		} else {
			// An empty result still produces a chart file, built from nulls with only the title.
			puyChannelPieChart = FlashAnalyse.createChar(null, null, null, puyChannelPieChart, null);
		}

		mergeBean(puyChannelPieChart, "channelchartfile1");
		
		String profChannelPieChart = "渠道收益";
		if(list.size() > 0){
			String title =  "渠道收益";
			String[] xLabel = new String[list.size() - 1];
			String[] serial = new String[list.size() - 1];
			double[][] data = new double[list.size() - 1][list.size() - 1];

			for (int i = 0; i < list.size() - 1; i++) {
				Copthunderstat bean = list.get(i);
				xLabel[i] = bean.getCopartnername();
				serial[i] = "";
				data[i][data[i].length - 1 - i] = bean.getFactamt();
			}
			profChannelPieChart = FlashAnalyse.createChar(serial, data, xLabel, title, "渠道收益");
		} else {
			profChannelPieChart = FlashAnalyse.createChar(null, null, null, profChannelPieChart, null);
		}
		
		mergeBean(profChannelPieChart, "channelchartfile2");
		// The table keeps every row, including the last one left out of both charts.
		mergePagedDataModel(new Sheet(list.size(), list), fliper);
		return "";
	}

	public Copthunderstat getConditionbean() {
		if(null == this.conditionbean){
			this.conditionbean = (Copthunderstat)findBean(Copthunderstat.class);
			if (isEmpty(this.conditionbean.getFromdate())) {
				this.conditionbean.setFromdate(Utility.addDate(Utility
						.dateofnow(), "D", -1));
			}
			if (isEmpty(this.conditionbean.getTodate())) {
				this.conditionbean.setTodate(Utility.addDate(Utility
						.dateofnow(), "D", -1));
			}
		}
		return conditionbean;
	}

	public void setConditionbean(Copthunderstat conditionbean) {
		if (null != conditionbean) {
			this.conditionbean = conditionbean;
		}
	}
}
