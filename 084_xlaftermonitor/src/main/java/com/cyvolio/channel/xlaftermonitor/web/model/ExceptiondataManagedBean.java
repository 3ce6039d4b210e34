/*
 * A backing bean for a read-only, paged list of Exceptiondata records, filtered through the
 * "act_exceptiondata" session bean and sorted by checktime descending by default. The rest of the
 * bean feeds the page option lists and code-to-label maps built from Libclassd dictionary classes
 * for act status, exception status and monitor type. The option arrays are queried again on every
 * call, while each map is built once and then reused. getNoRepeatSet passes a field name straight
 * to the facade.
 */
package com.cyvolio.channel.xlaftermonitor.web.model;

import com.cyvolio.channel.xlaftermonitor.util.MonitorFunctionConstant;
import com.cyvolio.channel.xlaftermonitor.vo.Exceptiondata;
import com.cyvolio.channel.xlaftermonitor.vo.Libclassd;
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

@FunRef(MonitorFunctionConstant.ACT_FUCN_EXCEPTIONDATA)
public class ExceptiondataManagedBean extends BaseManagedBean {

	private static Logger logger = Logger
	.getLogger(ExceptiondataManagedBean.class);

	/**
	 * Maps itemno to itemname for the act-status class. It pairs with getActstatuss so that stored
	 * codes display as names.
	 */
	private Hashtable<String,String> actstatusMap;

	private SelectItem[] actstatuss;
	
	private Hashtable<String,String> exceptionstatusMap;

	private SelectItem[] exceptionstatuss;
	
	private Hashtable<String,String> monitypeMap;
	private SelectItem[] moniTypes;

	/**
	 * Queries on every call. The assignment to actstatuss is never read back here, so nothing is
	 * cached.
	 */
	public SelectItem[] getActstatuss() {
		Libclassd data = new Libclassd();
		data.setClassno(MonitorFunctionConstant.LIBCLASS_ACT_STATUS);
		List<Libclassd> list = facade.queryLibclassd(data, null).getDatas();
		SelectItem[] items = new SelectItem[list.size()];
		for(int i=0;i<items.length;i++){
			items[i]=new SelectItem(list.get(i).getItemno(),list.get(i).getItemname());
		}
		actstatuss = items;
		return items;
	}

	public Hashtable<String, String> getActstatusMap() {
		if(actstatusMap==null){
			Libclassd lib = new Libclassd();
			lib.setClassno(MonitorFunctionConstant.LIBCLASS_ACT_STATUS);
			List<Libclassd> list = facade.queryLibclassd(lib, null).getDatas();
			actstatusMap = new Hashtable<String,String>();
			for(Libclassd data : list){
				actstatusMap.put(data.getItemno(), data.getItemname());
			}
		}
		return actstatusMap;
	}
	
	
	/**
	 * Uses the literal class "PayproxyMonitorType", while getMonitypeMap uses
	 * LIBCLASS_MONITOR_TYPE, so options and labels may come from different dictionary classes.
	 * Options are distinct itemvalue strings in HashSet order; an empty sheet returns the previous
	 * array, null at first.
	 */
	public SelectItem[] getMoniTypes() {
		Libclassd libclassdQry = new Libclassd();
		libclassdQry.setClassno("PayproxyMonitorType");
		Sheet<Libclassd> libclassdSheet = facade.queryLibclassd(libclassdQry, null);
		if(!libclassdSheet.isEmpty()){
			Collection<Libclassd> collection = libclassdSheet.getDatas();
			Iterator<Libclassd> itor = collection.iterator();
			Set<String > set =new HashSet<String>();
			while(itor.hasNext()){
				Libclassd libclassd = itor.next();
				set.add(libclassd.getItemvalue());
			}
  		  	SelectItem[] items = new SelectItem[set.size()];
  		  	int i =0;
  		  	for(String name :set) {
  		  		items[i++] = new SelectItem(name, name);
  		  	}
			moniTypes =  items;
		}
		return moniTypes;
	}
	
	/**
	 * Delegates directly to the facade with the given field name; no caching or checks happen
	 * here.
	 */
	public Set<String> getNoRepeatSet(String field){
		return facade.getNoRepeatSet(field);
	}
	
	public Hashtable<String, String> getMonitypeMap() {
		if(monitypeMap==null){
			Libclassd lib = new Libclassd();
			lib.setClassno(MonitorFunctionConstant.LIBCLASS_MONITOR_TYPE);
			List<Libclassd> list = facade.queryLibclassd(lib, null).getDatas();
			monitypeMap = new Hashtable<String, String>();
			for(Libclassd data : list){
				monitypeMap.put(data.getItemno(), data.getItemname());
			}
		}
		return monitypeMap;
	}
	
	/**
	 * Rebuilt from the exception-status dictionary on every call, keeping row order, with value
	 * itemno and label itemname.
	 */
	public SelectItem[] getExceptionstatuss() {
		Libclassd data = new Libclassd();
		data.setClassno(MonitorFunctionConstant.LIBCLASS_ACT_EXCEPTIONSTATUS);
		List<Libclassd> list = facade.queryLibclassd(data, null).getDatas();
		SelectItem[] items = new SelectItem[list.size()];
		for(int i=0;i<items.length;i++){
			items[i]=new SelectItem(list.get(i).getItemno(),list.get(i).getItemname());
		}
		exceptionstatuss = items;
		return items;
	}


	/**
	 * Built once on first use, so dictionary changes are not seen until a new bean instance is
	 * created.
	 */
	public Hashtable<String, String> getExceptionstatusMap() {
		if(exceptionstatusMap==null){
			Libclassd lib = new Libclassd();
			lib.setClassno(MonitorFunctionConstant.LIBCLASS_ACT_EXCEPTIONSTATUS);
			List<Libclassd> list = facade.queryLibclassd(lib, null).getDatas();
			exceptionstatusMap = new Hashtable<String,String>();
			for(Libclassd data : list){
				exceptionstatusMap.put(data.getItemno(), data.getItemname());
			}
		}
		return exceptionstatusMap;
	}


	
	/**
	 * No default date range is applied here, unlike the check-failure queries; the filter bean is
	 * passed as the page left it.
	 */
	public String getQueryExceptiondata(){
		PagedFliper fliper = getFliper();
		fliper.setSortColumnIfEmpty("checktime desc");
		Exceptiondata exceptiondata = this.findBean(Exceptiondata.class,"act_exceptiondata");
		this.mergePagedDataModel(facade.queryExceptiondata(exceptiondata, fliper), fliper);
		return "";
	}
}
