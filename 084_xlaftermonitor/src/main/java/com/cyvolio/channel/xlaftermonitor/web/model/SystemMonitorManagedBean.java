/*
 * Shows live monitor records fetched by HTTP GET from the "systemMonitorUrl" entry of the
 * "xlaftermonitor" resource bundle. getQuery splits the response on ";" into records and each
 * record on "," into fields in order: name, order type, seqid, added time, delay, count, remain. A
 * record is skipped when its name, order type or count differs from a non-empty filter in the
 * "monitor_systemmonitor" bean. The remaining records go into one Sheet, which is merged into the
 * paged model with a page size of 1000. An IOException or a null or empty split shows an alert and
 * returns "" without touching the model. getMonitorNames and getMonitorOrderType supply the filter
 * options.
 */
package com.cyvolio.channel.xlaftermonitor.web.model;

import com.cyvolio.channel.xlaftermonitor.util.MonitorFunctionConstant;
import com.cyvolio.channel.xlaftermonitor.vo.Monitor;
import com.cyvolio.channel.xlaftermonitor.vo.SystemMonitor;
import com.cyvolio.channel.xlpayproxyutil.common.util.HttpGetAndPostSender;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

/**
 * 实时监控
 */
@FunRef(MonitorFunctionConstant.MONITOR_FUNC_SYSTEMMONITOR)
public class SystemMonitorManagedBean extends BaseManagedBean {

	private static Logger logger = Logger.getLogger(SystemMonitorManagedBean.class);

	/**
	 * Read once when the class loads; a missing bundle or key throws MissingResourceException and
	 * the class fails to initialise.
	 */
	private static String queryUrl = java.util.ResourceBundle.getBundle("xlaftermonitor").getString("systemMonitorUrl");
	
	private SelectItem[] monitorNames;
	
	private SelectItem[] monitorOrderType;

	public String getQuery() {		
		String resp = null;
		try {
			resp = HttpGetAndPostSender.sendGet(queryUrl);
		} catch ( IOException e ) {
			// The exception message is shown to the user and logged, and mergePagedDataModel is
			// not called.
			alertJS(e.getMessage());
			logger.error(e.getMessage());
			return "";
		}
		logger.info("resp:"+resp);
		if(resp == null){
			alertJS("未查询到任何监控信息！");
			return "";
		}
		String[] monitorInfo = resp.split(";");
		// split drops trailing empty strings, so ";;" gives length 0, while an empty response
		// gives [""] and still yields one record.
		if(monitorInfo.length ==0){
			alertJS("未查询到任何监控信息！");
			return "";
		}
		Sheet<SystemMonitor> sheet = new Sheet<SystemMonitor>();
		PagedFliper fliper = getFliper();
		// Raised to 1000 on the shared fliper so a whole response normally fits on one page.
		fliper.setPageSize(1000);
		ArrayList<SystemMonitor> list = new ArrayList<SystemMonitor>();
		SystemMonitor systemMonitorQry = findBean(SystemMonitor.class, "monitor_systemmonitor");		
		for (String info : monitorInfo) {
			// A record "" splits to [""], so with no name filter it becomes a row whose name is
			// empty.
			String[] infos = info.split(",");
			SystemMonitor systemMonitor = new SystemMonitor();
			if( infos.length > 0 ){
				// An empty filter accepts every name; with filter "A", a record "B,ok,..." is
				// skipped by continue.
				if((systemMonitorQry.getMonitorname() == null || "".equals(systemMonitorQry.getMonitorname())) ||
						systemMonitorQry.getMonitorname().equals(infos[0]) ){
					
					systemMonitor.setMonitorname(infos[0]);
				}else{
					continue;
				}
			}
			if( infos.length > 1 ){
				if((systemMonitorQry.getOrdertype()==null || "".equals(systemMonitorQry.getOrdertype())) ||
						systemMonitorQry.getOrdertype().equals(infos[1])){
					systemMonitor.setOrdertype(infos[1]);
				}else{
					continue;
				}
			}
			// Fields past those present are left unset, so short records still become rows.
			if( infos.length > 2 ){
				systemMonitor.setSeqid(infos[2]);
			}
			if( infos.length > 3 ){
				systemMonitor.setAddedtime(infos[3]);
			}
			if( infos.length > 4 ){
				systemMonitor.setDelay(infos[4]);
			}
			// The count filter applies only to records with at least six fields, so shorter
			// records pass even when a count is set.
			if( infos.length > 5 ){
				if((systemMonitorQry.getCount() == null || "".equals(systemMonitorQry.getCount())) || 
						systemMonitorQry.getCount().equals(infos[5]) ){
					systemMonitor.setCount(infos[5]);
				}else{
					continue;
				}
			}
			if( infos.length > 6 ){
				systemMonitor.setRemain(infos[6]);
			}
			list.add(systemMonitor);
		}
		sheet.setDatas(list);
		mergePagedDataModel(
				sheet,
				fliper
				);
		return "";
	}

	public SelectItem[] getMonitorNames() {
		ArrayList<Monitor> monitorList = new ArrayList<Monitor>();
		PagedFliper fliper = new PagedFliper();
		fliper.setSortColumn("monitorname");
		// Only the first 100 monitors sorted by monitorname are offered as filter choices.
		fliper.setPageSize(100);
		Collection<Monitor> collection  = facade.queryMonitor(null, fliper).getDatas();
		if(collection != null && collection.size() != 0 ){
			// The cast requires the facade to return an ArrayList.
			monitorList = (ArrayList<Monitor>) collection;
		}
		if(!monitorList.isEmpty()){
			// Repeated names are removed while the query's sort order is kept.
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
			this.monitorNames = new SelectItem[0];
		}
		
		return monitorNames;
	}

	public SelectItem[] getMonitorOrderType(){
		// Cached after the first call, offering "ok" and "req" with label equal to value.
		if (monitorOrderType != null) return monitorOrderType;
		monitorOrderType = new SelectItem[2];
		monitorOrderType[0] = new SelectItem("ok","ok");
		monitorOrderType[1] = new SelectItem("req","req");
		return monitorOrderType;
	}
}
