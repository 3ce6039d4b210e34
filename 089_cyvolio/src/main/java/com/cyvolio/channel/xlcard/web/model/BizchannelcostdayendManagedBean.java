/*
 * Serves a daily channel cost report built from Copthunderstat rows. getConditionbean builds the
 * filter once from request parameters and fills in date defaults. The shared list method then
 * pages the query, adds the chart file when requested by the "First" entry point, and appends a
 * rounded totals row before merging the result for the view.
 */
package com.cyvolio.channel.xlcard.web.model;

import com.cyvolio.channel.xlcard.vo.Copthunderstat;
import com.cyvolio.channel.xlpayproxyutil.common.util.TimeUtil;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.text.DecimalFormat;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 业务渠道成本日结表 managed-bean/
 * 
 */
public class BizchannelcostdayendManagedBean extends BaseManagedBean {
	
	static Logger logger = Logger.getLogger(BizchannelcostdayendManagedBean.class);
	
	/**
	 * Built lazily by getConditionbean and then reused for the life of this bean.
	 */
	private Copthunderstat conditionbean;

	/**
	 * 业务渠道成本日结表 查询
	 * 
	 * @return
	 */
	public String getDayendcopartnercoststatListFirst() {
		logger.debug("enter getDayendcopartnercoststatListFirst");
		this.authenticateRun();
		
		// The "First" variant also builds the chart. The "More" variant skips it when paging
		// onward.
		this.getDayendcopartnercoststatList(true);

		return "";
	}

	public String getDayendcopartnercoststatListMore() {
		logger.debug("enter getDayendcopartnercoststatListMore");
		this.authenticateRun();
		
		this.getDayendcopartnercoststatList(false);
		return "";
	}

	public void getDayendcopartnercoststatList(boolean isFirst) {
		PagedFliper fliper = this.getFliper();
		fliper.setSortColumnIfEmpty("balancedate desc");
		// The page size is fixed at 15, overriding whatever the fliper held.
		fliper.setPageSize(15);
		Sheet<Copthunderstat> sheet = this.facade.queryCopthunderstat(this.getConditionbean(), fliper);
		// 输出全表的统计图
		if (isFirst) {
			logger.debug("begin getCopthunderstatChart");
			// The chart is built with a null fliper instead of the page's fliper, and its file is
			// published as "allchartfile".
			Copthunderstat copthunderstat = this.facade.getCopthunderstatChart(this.getConditionbean(), null);
			logger.debug("copthunderstat.getFacttransqtyChartFile()=" + copthunderstat.getFacttransqtyChartFile());
			mergeBean(copthunderstat.getFacttransqtyChartFile(), "allchartfile");
		}
		
		// 最后一条记录显示合计的数据
		DecimalFormat df = new DecimalFormat("###0.00"); 
		@SuppressWarnings("unchecked")
		List<Copthunderstat> list = sheet.getDatas();
		if(list.size() > 0){
			Copthunderstat bean = this.getConditionbean();
			// The sum covers the condition's date range with empty strings for the last two
			// filters.
			Copthunderstat allstat = this.facade.getCopthunderstatsum(bean.getFromdate(), bean.getTodate(), "", "");
			
			allstat.setBalancedate("总计");
			// Each total is rounded by formatting and reparsing, so 1234.567 becomes "1234.57" and
			// then 1234.57. The "总计" date label marks the row as the total.
			allstat.setFacttransqty(Double.valueOf(df.format(allstat.getFacttransqty())));
	    	allstat.setCostamt(Double.valueOf(df.format(allstat.getCostamt())));
	    	allstat.setFactamt(Double.valueOf(df.format(allstat.getFactamt())));
	    	allstat.setCustomeamt(Double.valueOf(df.format(allstat.getCustomeamt())));
			
			list.add(allstat);
		}
		
		mergePagedDataModel(sheet, fliper);
	}
	
	/**
	 * 从请求参数获取 查询条件
	 * 
	 * @return
	 */
	public Copthunderstat getConditionbean() {
		if (this.conditionbean == null) {
			// 查询条件的结构体
			this.conditionbean = this.findBean(Copthunderstat.class);
			
			// 如果参数有日期，取参数值，没有就取最近的7天
			String fromdateParam = this.findParameter("fromdate");
			String todateParam = this.findParameter("todate");
			// The raw parameters overwrite anything findBean bound. Empty values fall back to the
			// defaults below.
			this.conditionbean.setFromdate(fromdateParam);
			this.conditionbean.setTodate(todateParam);
			if(isEmpty(this.conditionbean.getFromdate())){
				// With no dates given on, say, the 10th, the range runs from the 3rd through the
				// 9th: seven days ending yesterday.
				this.conditionbean.setFromdate(TimeUtil.addDate(TimeUtil.dateofnow(), "D", -7));
			}
			if(isEmpty(this.conditionbean.getTodate())){
				this.conditionbean.setTodate(TimeUtil.addDate(TimeUtil.dateofnow(), "D", -1));
			}
		}
		// This runs on every call, so the copartner id is reset to "000000" even for a bean
		// supplied through the setter.
		this.conditionbean.setCopartnerid("000000");
		return this.conditionbean;
	}
	
	/**
	 * 查询条件
	 */
	public void setConditionbean(Copthunderstat conditionbean) {
		// A null argument is ignored, so an existing condition is kept.
		if (conditionbean != null) {
			this.conditionbean = conditionbean;
		}
	}
	
	public String gochannelcostoneday() {
		// Publishes the chosen day as a Copthunderstat and returns the "go_bizchannel" outcome.
		String balancedate = findParameter("oneday_balancedate");
		System.out.println(balancedate);
		Copthunderstat stat = new Copthunderstat();
		stat.setBalancedate(balancedate);
		mergeBean(stat);
		return "go_bizchannel";
	}
	
}
