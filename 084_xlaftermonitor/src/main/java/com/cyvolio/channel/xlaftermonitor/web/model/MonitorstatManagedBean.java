/*
 * Backs a paged query of Monitorstat rows and the monitor-type lookups read from the Libclassd
 * class LIBCLASS_MONITOR_TYPE. getQueryMonitorstat reads the "monitor_monitorstat" query bean and
 * defaults its sort to "balancedate desc". It fills an empty from-date with yesterday and an empty
 * to-date with today, queries through the facade and merges the page into the paged data model.
 * getMoniTypes offers the class's item values as options, while getMonitypeMap maps item numbers
 * to item names for display.
 */
package com.cyvolio.channel.xlaftermonitor.web.model;

import com.cyvolio.channel.xlaftermonitor.util.MonitorFunctionConstant;
import com.cyvolio.channel.xlaftermonitor.vo.Libclassd;
import com.cyvolio.channel.xlaftermonitor.vo.Monitorstat;
import com.cyvolio.common.util.DatetimeUtil;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

@FunRef(MonitorFunctionConstant.MONITOR_FUNC_MONITORSTAT)
public class MonitorstatManagedBean extends BaseManagedBean {
	
	private static Logger logger = Logger.getLogger(MonitorstatManagedBean.class);
		
	private SelectItem[] moniTypes;
	
	/**
	 * Filled on the first getMonitypeMap call and never refreshed, so later changes to the class
	 * only show in a new bean instance.
	 */
	private Hashtable<String, String> monitypeMap;
	

	/**
	 * Rebuilt on every call from the "Monitortype" class. Values are deduplicated through a
	 * HashSet, so option order is not fixed. If the query returns nothing, the previous array is
	 * returned, which is null until some query has found rows.
	 */
	public SelectItem[] getMoniTypes() {
		Libclassd libclassdQry = new Libclassd();
		libclassdQry.setClassno(MonitorFunctionConstant.LIBCLASS_MONITOR_TYPE);
		Sheet<Libclassd>  libclassdSheet = facade.queryLibclassd(libclassdQry, null);
		if(!libclassdSheet.isEmpty()){
			Collection<Libclassd> collection = libclassdSheet.getDatas();
			Iterator<Libclassd> itor = collection.iterator();
			Set<String> set = new HashSet<String>();
			while(itor.hasNext()){
				Libclassd libclassd = itor.next();
				set.add(libclassd.getItemvalue());
			}
			SelectItem[] items = new SelectItem[set.size()];
			int i = 0;
			for (String name : set) {
				items[i++] = new SelectItem(name, name);
			}
			this.moniTypes = items;
		}
		return moniTypes;
	}
	
	
	public Hashtable<String, String> getMonitypeMap() {
		if(monitypeMap ==null){
			Libclassd lib = new Libclassd();
			lib.setClassno(MonitorFunctionConstant.LIBCLASS_MONITOR_TYPE);
			List<Libclassd> list = facade.queryLibclassd(lib, null).getDatas();
			this.monitypeMap = new Hashtable<String, String>();
			// A repeated itemno keeps the last row's name; Hashtable throws NullPointerException
			// if any itemno or itemname is null.
			for(Libclassd data:list){
				this.monitypeMap.put(data.getItemno(), data.getItemname());
			}
		}
		
		
		return monitypeMap;
	}
	

	public String getQueryMonitorstat() {
		PagedFliper fliper = getFliper();
		// Only sets the default when no sort column is chosen, keeping any sort the user applied.
		fliper.setSortColumnIfEmpty("balancedate desc");
		Monitorstat monitorstatQry = findBean(Monitorstat.class, "monitor_monitorstat");		
		logger.info("monitorstatQry fromdate : "+monitorstatQry.getFromdate()+" todate : "+monitorstatQry.getTodate()+
				" monitorType : "+monitorstatQry.getMonitortype());
		// Blank dates default to the range from yesterday to today, so an empty form still returns
		// recent rows.
		if(isEmpty(monitorstatQry.getFromdate())){
			monitorstatQry.setFromdate(DatetimeUtil.addDate(DatetimeUtil.today(), "D", -1));
		}
		if(isEmpty(monitorstatQry.getTodate())){
			monitorstatQry.setTodate(DatetimeUtil.today());
		}
		// Logged again after defaulting so the effective date range is visible next to the raw
		// input.
		logger.info("monitorstatQry fromdate : "+monitorstatQry.getFromdate()+" todate : "+monitorstatQry.getTodate()+
				" monitorType : "+monitorstatQry.getMonitortype());
		mergePagedDataModel(
			facade.queryMonitorstat(monitorstatQry, fliper),
			fliper
		);
		return "";
	}

}
