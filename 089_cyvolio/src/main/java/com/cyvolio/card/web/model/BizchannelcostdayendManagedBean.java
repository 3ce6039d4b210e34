/*
 * Lists daily Copthunderstat cost statistics 15 rows per page, sorted by balancedate descending
 * unless a sort is already set. The first-page entry also asks the facade for a chart and
 * publishes its file as allchartfile; the paging entry skips that step. Both go through
 * getConditionbean, which builds the filter once from the form and the fromdate and todate
 * parameters, and sets copartnerid to 000000 on every call. Non-empty pages get a totals row
 * labelled 总计, with amounts rounded to two decimals.
 */
package com.cyvolio.card.web.model;

import com.cyvolio.card.util.Utility;
import com.cyvolio.card.vo.Copthunderstat;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.text.DecimalFormat;
import java.util.List;

import org.apache.log4j.Logger;

public class BizchannelcostdayendManagedBean  extends BaseManagedBean {

	static Logger logger = Logger.getLogger(BizchannelcostdayendManagedBean.class);

	/**
	 * Filter built on the first call to getConditionbean; later calls reuse it.
	 */
	private Copthunderstat conditionbean;

	public String getDayendcopartnercoststatListFirst(){
		logger.debug("enter getDayendcopartnercoststatListFirst");
		authenticateRun();
		getDayendcopartnercoststatList(true);
		return "";
	}

	public String getDayendcopartnercoststatListMore(){
		logger.debug("enter getDayendcopartnercoststatListMore");
		authenticateRun();
		getDayendcopartnercoststatList(false);
		return "";
	}

	public void getDayendcopartnercoststatList(boolean isFirst){
		PagedFliper fliper = getFliper();
		fliper.setSortColumnIfEmpty("balancedate desc");
		fliper.setPageSize(15);

		Sheet<Copthunderstat> sheet = facade.queryCopthunderstat(getConditionbean(),fliper);		
		if(isFirst){
			logger.debug("begin getCopthunderstatChart");
			Copthunderstat copthunderstat = facade.getCopthunderstatChart(getConditionbean(),null);
			logger.debug("copthunderstat.getFacttransqtyChartFile()="+copthunderstat.getFacttransqtyChartFile());
			mergeBean(copthunderstat.getFacttransqtyChartFile(),"allchartfile");
		}
		// Rounds by formatting to two decimals and parsing back, for example 3.456 becomes "3.46"
		// and then 3.46.
		DecimalFormat df = new DecimalFormat("###0.00");

		List<Copthunderstat> list = (List<Copthunderstat>) sheet.getDatas();
		if(list.size()>0){
			Copthunderstat bean = getConditionbean();
			// The totals cover the whole date range rather than just this page, with blank strings
			// for the last two arguments.
			Copthunderstat allstat = facade.getCopthunderstatsum(bean.getFromdate(),bean.getTodate(),"","");
			allstat.setBalancedate("总计");
			allstat.setFacttransqty(Double.valueOf(df.format(allstat.getFacttransqty())));
			allstat.setCostamt(Double.valueOf(df.format(allstat.getCostamt())));
			allstat.setFactamt(Double.valueOf(df.format(allstat.getFactamt())));
			allstat.setCustomeamt(Double.valueOf(df.format(allstat.getCustomeamt())));				

			list.add(allstat);
		}

		mergePagedDataModel(sheet,fliper);
	}
	/**
	 * 查询内容
	 */
	public Copthunderstat getConditionbean() {
		if(conditionbean==null){
			conditionbean = (Copthunderstat) findBean(Copthunderstat.class);
			// The request parameters overwrite the form bean's dates even when they are absent;
			// blank dates then default to seven days ago through yesterday.
			String fromdateParam = findParameter("fromdate");
			String todateParam = findParameter("todate");
			conditionbean.setFromdate(fromdateParam);
			conditionbean.setTodate(todateParam);
			if(isEmpty(conditionbean.getFromdate())) 
				conditionbean.setFromdate(Utility.addDate(Utility.dateofnow(),  "D", -7));
			if(isEmpty(conditionbean.getTodate())) 
				conditionbean.setTodate(Utility.addDate(Utility.dateofnow(),  "D", -1));
		}
		conditionbean.setCopartnerid("000000");
		return conditionbean;
	}

	public void setConditionbean(Copthunderstat conditionbean) {
		// A null argument is ignored, so the cached filter is kept.
		if(conditionbean!=null) this.conditionbean = conditionbean;
	}
	
	
	public String gochannelcostoneday(){
		// Puts the chosen oneday_balancedate on a new bean and returns the go_bizchannel outcome.
		String balancedate =  findParameter("oneday_balancedate");
		System.out.println(balancedate);
		Copthunderstat stat = new Copthunderstat();
		stat.setBalancedate(balancedate);
		mergeBean(stat);
		return "go_bizchannel";
	}

}
