/*
 * Builds the business-channel cost report: the condition bean drives one facade query, and its
 * rows feed two chart strings and the paged table. The recharge-volume chart (facttransqty) and
 * the channel-income chart (factamt) each plot every row but the last, and are merged under
 * "channelchartfile1" and "channelchartfile2". The table pages all rows. The condition bean is
 * fetched once per instance and reused by later calls.
 */
package com.cyvolio.channel.xlcard.web.model;

import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.vo.Copthunderstat;
import com.cyvolio.channel.xlpayproxyutil.common.flash.FlashAnalyse;
import com.cyvolio.channel.xlpayproxyutil.common.util.TimeUtil;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

@FunRef(CardFunctionConstant.CARD_FUNC_BIZCHANNELCOSTREPORT)
public class ReportbizchannelcostManagedBean extends BaseManagedBean {
	
	/**
	 * Filled lazily by getConditionbean and null until its first call.
	 */
	private Copthunderstat conditionbean;
	
	
	public String getReportcopartnercoststatList() {
		this.authenticateRun();
		
		
		PagedFliper fliper = this.getFliper();
		
		
		List<Copthunderstat> thunderstatl = this.facade.getCopartnercostStatList(this.getConditionbean());
		
		
		String channelflashVarstr = "";
		String str = "充值量";
		if (thunderstatl.size() > 0)
		{   String yName = "充值量";
			String[] rowKyes = null;
			String[] columnKeys = null;
			double[][] copAndQtyNum = null;
			// the last row is left out of the chart
			int num=thunderstatl.size()-1;
			rowKyes = new String[num];
			columnKeys = new String[num];
			// Each row i gets one nonzero cell at column num-1-i, so three charted rows land at
			// [0][2], [1][1] and [2][0]; a one-row list gives num 0 and empty arrays.
			copAndQtyNum = new double[num][num];
			Copthunderstat Copthunderstat ;
			for(int i=0;i<num;i++){
				Copthunderstat = thunderstatl.get(i);
				rowKyes[i] = Copthunderstat.getCopartnername();
				columnKeys[i] = "";
				copAndQtyNum[i][num-1-i] =  Copthunderstat.getFacttransqty();
			}
			channelflashVarstr=FlashAnalyse.createChar(columnKeys, copAndQtyNum, rowKyes, new String[] {str,yName});
			
		}
		else
		{
			// With no rows a chart string is still built, from null arrays and a null axis name,
			// so this key is always merged.
			channelflashVarstr=FlashAnalyse.createChar(null, (double[][]) null, null, new String[] {str,null});
		}
		this.mergeBean(channelflashVarstr,"channelchartfile1");
		
		
		String channelflashVarstr2 = "";
		String str2 = "渠道收益";
		if (thunderstatl.size() > 0)
		{   String yName = "渠道收益";
			String[] rowKyes = null;
			String[] columnKeys = null;
			double[][] copAndQtyNum = null;
			int num=thunderstatl.size()-1;
			rowKyes = new String[num];
			columnKeys = new String[num];
			copAndQtyNum = new double[num][num];
			Copthunderstat Copthunderstat ;
			for(int i=0;i<num;i++){
				Copthunderstat = thunderstatl.get(i);
				rowKyes[i] = Copthunderstat.getCopartnername();
				columnKeys[i] = "";
				copAndQtyNum[i][num-1-i] =  Copthunderstat.getFactamt();
			}
			channelflashVarstr2=FlashAnalyse.createChar(columnKeys, copAndQtyNum, rowKyes, new String[] {str2,yName});
			
		}
		else
		{
			channelflashVarstr2=FlashAnalyse.createChar(null, (double[][]) null, null, new String[] {str2,null});
		}
		this.mergeBean(channelflashVarstr2,"channelchartfile2");
		
		
		
		// The table gets the whole list, including the row left out of both charts.
		this.mergePagedDataModel(new Sheet(thunderstatl.size(), thunderstatl),fliper);
		return "";
	}
	
	public Copthunderstat getConditionbean() {
		// Empty date bounds are filled only on this first load, and both get the same date: the
		// current date offset by -1.
		if(this.conditionbean==null){
			this.conditionbean=this.findBean(Copthunderstat.class);
			if(isEmpty(this.conditionbean.getFromdate())){
				this.conditionbean.setFromdate(TimeUtil.addDate(TimeUtil.dateofnow(),"D",-1));
			}
			if(isEmpty(this.conditionbean.getTodate())){
				this.conditionbean.setTodate(TimeUtil.addDate(TimeUtil.dateofnow(),"D",-1));
			}
			
			
		}
		return conditionbean;
	}

	public void setConditionbean(Copthunderstat conditionbean) {
		// A null argument is ignored, so the bean already loaded stays in use.
		if (conditionbean != null) {
			this.conditionbean = conditionbean;
		}
	}
	
	
	
}
