/*
 * Shows one day's partner cost statistics with a chart and a grand-total row. Both public getters
 * run the same report. The first-load getter also asks the facade for a fresh chart and stores it,
 * while the other leaves the stored chart alone. getConditionbean rebuilds the filter on every
 * call and pins the from and to dates to a single balance date.
 */
package com.cyvolio.card.web.model;

import com.cyvolio.card.vo.Copthunderstat;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.text.DecimalFormat;
import java.util.List;

@FunRef("Bizchannelcostreport")
public class ReportbizchannelcostonedayManagedBean extends BaseManagedBean {
	private Copthunderstat conditionbean;
	
	public String getOnedaycopartnercoststatListFirst(){
		this.authenticateRun();
		this.getReportcopartnercoststatList(true);
		return "";
	}
	
	public String getOnedaycopartnercoststatListMore(){
		this.authenticateRun();
		this.getReportcopartnercoststatList(false);
		return "";
	}
	
	public String getReportcopartnercoststatList(boolean isFirst) {
		
		PagedFliper fliper = this.getFliper();
		Copthunderstat bean = getConditionbean();
		List<Copthunderstat> list = facade.getCopartnercostStatList(bean);
		if (isNotEmpty(bean.getBalancedate())) {
			mergeBean(bean);
		}
		
		// Reads the chart stored by an earlier first load. It is replaced only when isFirst is
		// true.
		String addthunderChartFile = (String)findBean(String.class, "channelchartfile");
		if (isFirst) {
			Copthunderstat objBean = facade.getAddthunderChart(getConditionbean(), null);
			addthunderChartFile = objBean.getFacttransqtyChartFile();
			mergeBean(addthunderChartFile, "channelchartfile");
		}
		
		//合计
		if(list.size() > 0){
			double sumFacttransqty = 0;
			double sumCostamt = 0,sumFactamt = 0;
			double sumRate = 0;	
			DecimalFormat di = new DecimalFormat("###0.00");
			for(Copthunderstat stat:list){
				sumFacttransqty += stat.getFacttransqty();
				sumCostamt += stat.getCostamt();
				sumFactamt += stat.getFactamt();
			}
			// The rate in the total row is amount per unit over all rows, not an average of the
			// row rates.
			sumRate = sumFactamt/sumFacttransqty;
			
			Copthunderstat totalbean = new Copthunderstat();
			totalbean.setCopartnername("总计");
			// Each total is rounded to two places by formatting it and parsing it back, so 3.14159
			// becomes 3.14.
			totalbean.setFacttransqty(Double.valueOf(di.format(sumFacttransqty)));
			totalbean.setCostamt(Double.valueOf(di.format(sumCostamt)));
			totalbean.setRate(Double.valueOf(di.format(sumRate)));
			totalbean.setFactamt(Double.valueOf(di.format(sumFactamt)));
			
			// It is appended after the query, so the total is the last table row and counts toward
			// the sheet size.
			list.add(totalbean);
		}
		
		// The dates are cleared only after the query has run, so the published bean keeps just the
		// balance date. this.conditionbean was set by the getConditionbean call above.
		this.conditionbean.setFromdate("");
		this.conditionbean.setTodate("");
		this.mergeBean(this.conditionbean);
		mergePagedDataModel(new Sheet(list.size(), list), fliper);
		return "";
	}

	public Copthunderstat getConditionbean() {
		
		conditionbean = (Copthunderstat)findBean(Copthunderstat.class);
		String balancedate = conditionbean.getBalancedate();
		if (isEmpty(balancedate)) {
			balancedate = findParameter("balancedateparm");
		}
		// A value with no hyphen is blanked, so only date-like strings are used as the balance
		// date and the range.
		if (-1 == balancedate.indexOf("-")) {
			balancedate = "";
		}
		conditionbean.setBalancedate(balancedate);
		conditionbean.setFromdate(balancedate);
		conditionbean.setTodate(balancedate);
				
		return conditionbean;
	}

	public void setConditionbean(Copthunderstat conditionbean) {
		if (null != conditionbean){
			this.conditionbean = conditionbean;
		}
	}
}
