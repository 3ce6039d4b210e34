/*
 * Builds a one-day channel cost report keyed on a balance date taken from the form bean or from
 * the "balancedateparm" request parameter. Both public entry points run the same query. Only the
 * First variant asks the facade for a new chart string; the More variant reuses whatever is stored
 * under "channelchartfile". The rows get a summary row with totals and an overall rate, and the
 * condition bean is merged back with its date range cleared.
 */
package com.cyvolio.channel.xlcard.web.model;

import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.vo.Copthunderstat;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.text.DecimalFormat;
import java.util.List;

@FunRef(CardFunctionConstant.CARD_FUNC_BIZCHANNELCOSTREPORT)
public class ReportbizchannelcostonedayManagedBean extends BaseManagedBean {
	
	private Copthunderstat conditionbean;
	
	
	public String getOnedaycopartnercoststatListFirst() {
		this.authenticateRun();
		this.getReportcopartnercoststatList(true);
		return "";
	}
	
	public String getOnedaycopartnercoststatListMore() {
		this.authenticateRun();
		this.getReportcopartnercoststatList(false);
		return "";
	}
	
	/**
	 * Callers authenticate before calling; first selects whether the chart is rebuilt.
	 */
	public String getReportcopartnercoststatList( boolean first) {
		
		PagedFliper fliper = this.getFliper();
		
		Copthunderstat bean = this.getConditionbean();
		
		List<Copthunderstat> thunderstatl = this.facade.getCopartnercostStatList(bean);
		
		// The bean is merged back here only when a balance date survived the checks in
		// getConditionbean.
		if(isNotEmpty(bean.getBalancedate()))
    	{
    		this.mergeBean(bean);
    	}
		
		String channelflashVarstr2 = this.findBean(String.class, "channelchartfile");
		if (first) {
			Copthunderstat copthunderstat = this.facade.getAddthunderChart(this.getConditionbean(), null); 
			channelflashVarstr2 = copthunderstat.getFacttransqtyChartFile(); 
			this.mergeBean(channelflashVarstr2,"channelchartfile");
		}
		
		
		if (thunderstatl.size() > 0)
		{  
			double tramt = 0;
			double costamt = 0;
			double factamt = 0;
			DecimalFormat df = new DecimalFormat("###0.00");
			
			Copthunderstat Copthunderstat ;
			for(int i=0;i<thunderstatl.size();i++){
				Copthunderstat = thunderstatl.get(i);
				tramt +=  Copthunderstat.getFacttransqty();
				costamt +=  Copthunderstat.getCostamt();
				factamt +=  Copthunderstat.getFactamt();
			}
			
			// Rate is total income over total volume, or 0 when volume is 0; for example, 30 over
			// 200 gives 0.15.
			double rate = tramt == 0 ? 0 : factamt/tramt;
			
			// appended summary row
			Copthunderstat copartnerstatint = new Copthunderstat();
			copartnerstatint.setCopartnername("总计");
			// Each total is rounded to two places by DecimalFormat (half-even by default) and
			// parsed back, so 1234.567 becomes 1234.57.
			copartnerstatint.setFacttransqty(Double.valueOf(df.format(tramt)));
			copartnerstatint.setCostamt(Double.valueOf(df.format(costamt)));
			copartnerstatint.setRate(Double.valueOf(df.format(rate)));
			copartnerstatint.setFactamt(Double.valueOf(df.format(factamt)));
			thunderstatl.add(copartnerstatint);
		}
		
		// The dates are cleared only after the query has used them, so the bean merged below
		// carries the balance date with empty from and to dates.
		this.conditionbean.setFromdate("");
		this.conditionbean.setTodate("");
		this.mergeBean(this.conditionbean);
		
		
		
		this.mergePagedDataModel(new Sheet(thunderstatl.size(), thunderstatl),fliper);
		return "";
	}
	
	
	
	public Copthunderstat getConditionbean() {
		// This getter is not lazy: each call re-reads the bean and overwrites its dates.
		this.conditionbean=this.findBean(Copthunderstat.class);
		String balancedate = this.conditionbean.getBalancedate();
			if(isEmpty(balancedate)){
				balancedate = this.findParameter("balancedateparm");
			}
			
			// A value with no hyphen is blanked, so the balance date, from date and to date all
			// end up empty.
			if(balancedate.indexOf("-") == -1){
				balancedate = "";
			}
			this.conditionbean.setBalancedate(balancedate);
			
			this.conditionbean.setFromdate(balancedate);
			this.conditionbean.setTodate(balancedate);
			
			
			return conditionbean;
	}

	public void setConditionbean(Copthunderstat conditionbean) {
		if (conditionbean != null) {
			this.conditionbean = conditionbean;
		}
	}
	
	
	
}
