/*
 * JSF managed bean for a paged query of Monitorstat2 rows, plus the monitor-name and order-type
 * option lists used to filter it. getQueryMonitorstat2 takes the query bean registered as
 * "monitor_monitorstat2" and fills in a default date range. It then runs the query through the
 * facade and merges the returned page and the fliper into the bean's paged data model.
 * getMonitorNames rebuilds its list from a fresh query on every call, while getMonitorOrderType
 * builds its fixed list once and keeps it.
 */
package com.cyvolio.channel.xlaftermonitor.web.model;

import com.cyvolio.channel.xlaftermonitor.util.MonitorFunctionConstant;
import com.cyvolio.channel.xlaftermonitor.vo.Monitor;
import com.cyvolio.channel.xlaftermonitor.vo.Monitorstat2;
import com.cyvolio.common.util.DatetimeUtil;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

@FunRef(MonitorFunctionConstant.MONITOR_FUNC_MONITORSTAT2)
public class Monitorstat2ManagedBean extends BaseManagedBean {
	
	private static Logger logger = Logger.getLogger(Monitorstat2ManagedBean.class);
		
	private SelectItem[] monitorNames;
	
	private SelectItem[] monitorOrderType;

	public String getQueryMonitorstat2() {
		PagedFliper fliper = getFliper();
		// Applies only when no sort column is set yet, so a sort the user picked survives later
		// queries.
		fliper.setSortColumnIfEmpty("balancedate desc");
		Monitorstat2 monitorstatQry = findBean(Monitorstat2.class, "monitor_monitorstat2");		
		// Logged both before and after the defaults are applied, so the log shows the raw input
		// and the values actually queried.
		logger.info("monitorstatQry fromdate : "+monitorstatQry.getFromdate()+" todate : "+monitorstatQry.getTodate()+
				" monitorName : "+monitorstatQry.getMonitorname() +" orderType : "+monitorstatQry.getOrdertype());
		if(isEmpty(monitorstatQry.getFromdate())){
			// An empty start date becomes one day ("D", -1) before today, so a blank form queries
			// yesterday through today.
			monitorstatQry.setFromdate(DatetimeUtil.addDate(DatetimeUtil.today(), "D", -1));
		}
		if(isEmpty(monitorstatQry.getTodate())){
			monitorstatQry.setTodate(DatetimeUtil.today());
		}
		logger.info("monitorstatQry fromdate : "+monitorstatQry.getFromdate()+" todate : "+monitorstatQry.getTodate()+
				" monitorName : "+monitorstatQry.getMonitorname() +" orderType : "+monitorstatQry.getOrdertype());
		mergePagedDataModel(
			facade.queryMonitorstat2(monitorstatQry, fliper),
			fliper
		);
		return "";
	}

	public SelectItem[] getMonitorNames() {
		ArrayList<Monitor> monitorList = new ArrayList<Monitor>();
		PagedFliper fliper = new PagedFliper();
		fliper.setSortColumn("monitorname");
		// At most 100 monitors, ordered by monitorname, feed the list, so names beyond the first
		// page never appear.
		fliper.setPageSize(100);
		Collection<Monitor> collection  = facade.queryMonitor(null, fliper).getDatas();
		if(collection != null && collection.size() != 0 ){
			// The cast requires the facade to hand back an ArrayList, or a ClassCastException is
			// thrown here.
			monitorList = (ArrayList<Monitor>) collection;
		}
		if(!monitorList.isEmpty()){
			// LinkedHashSet drops repeated names but keeps the monitorname order from the query.
			Set<String> set = new LinkedHashSet<String>();
			for (Monitor monitor : monitorList) {
				String monitorName = monitor.getMonitorname();
				set.add(monitorName);
			}
			SelectItem[] items = new SelectItem[set.size()];
			int i = 0;
			for (String name : set) {
				items[i++] = new SelectItem(name, name);
			}
			this.monitorNames = items;
		}else{
			// An empty array rather than null, so the page always has a list to render.
			this.monitorNames = new SelectItem[0];
		}
		
		return monitorNames;
	}
	
	public SelectItem[] getMonitorOrderType(){
		// Built on first use and reused after that; value and label are the same string.
		if (monitorOrderType != null) return monitorOrderType;
		monitorOrderType = new SelectItem[2];
		monitorOrderType[0] = new SelectItem("ok","ok");
		monitorOrderType[1] = new SelectItem("req","req");
		return monitorOrderType;
	}
	

}
