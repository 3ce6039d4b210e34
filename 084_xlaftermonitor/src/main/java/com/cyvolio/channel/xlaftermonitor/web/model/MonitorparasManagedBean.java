/*
 * Maintains Monitorparas records through facade and supplies page lookups built from class detail
 * rows of the monitor type class and the monitor status class. The drop-down arrays are queried
 * again on every getter call. The two Hashtable maps of item number to item name are built once
 * per bean instance and not rebuilt afterwards. add rejects a monitortype that already exists
 * before inserting.
 */
package com.cyvolio.channel.xlaftermonitor.web.model;

import com.cyvolio.channel.xlaftermonitor.util.MonitorFunctionConstant;
import com.cyvolio.channel.xlaftermonitor.vo.Libclassd;
import com.cyvolio.channel.xlaftermonitor.vo.Monitorparas;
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

@FunRef(MonitorFunctionConstant.MONITOR_FUNC_MONITORPARAS)
public class MonitorparasManagedBean extends BaseManagedBean {
	private static Logger logger = Logger.getLogger(MonitorparasManagedBean.class);
	
	//监控项后台的状态	
	private Hashtable<String,String> monistatusMap;
	private SelectItem[] moniStatuss;
	//监控项后台的类型
	private Hashtable<String,String> monitypeMap;
	private SelectItem[] moniTypes;

	/**
	 * Uses the distinct item values of the monitor type class as both value and label. Because a
	 * HashSet collects them, the order is not fixed. On an empty result it returns the previous
	 * array, or null.
	 */
	public SelectItem[] getMoniTypes() {
		Libclassd libclassdQry = new Libclassd();
		libclassdQry.setClassno(MonitorFunctionConstant.LIBCLASS_MONITOR_TYPE);
		Sheet<Libclassd> libclassdSheet = facade.queryLibclassd(libclassdQry,null);
		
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
			for(String name : set){
	    		items[i++] = new SelectItem(name, name);
	    	}
			moniTypes = items;
		}
		
		return moniTypes;
	}
	
	public Set<String> getNoRepeatSet(String field){
		return facade.getNoRepeatSet(field);
	}
	
	public Hashtable<String,String> getMonitypeMap() {
		// Built only on the first call, so later changes to the class rows are not seen by this
		// bean. When item numbers repeat, the later row overwrites the earlier one. A null item
		// number or name makes Hashtable.put throw NullPointerException.
		if(monitypeMap == null){
			Libclassd lib = new Libclassd();
			lib.setClassno(MonitorFunctionConstant.LIBCLASS_MONITOR_TYPE);
			List<Libclassd> list = facade.queryLibclassd(lib, null).getDatas();
			monitypeMap = new Hashtable<String,String>();
			for(Libclassd data : list){
				monitypeMap.put(data.getItemno(), data.getItemname());
			}
		}
		return monitypeMap;
	}
	
	/**
	 * Unlike the type list, this keeps the query order. It uses the item number as the value and
	 * the item name as the label, one entry per row with no removal of duplicates.
	 */
	public SelectItem[] getMoniStatuss() {
		Libclassd data = new Libclassd();
		data.setClassno(MonitorFunctionConstant.LIBCLASS_MONITOR_STATUS);
		List<Libclassd> list = facade.queryLibclassd(data, null).getDatas();
		SelectItem[] items = new SelectItem[list.size()];
		for(int i = 0; i < items.length; i++){
			items[i] = new SelectItem(list.get(i).getItemno(),list.get(i).getItemname());
		}
		moniStatuss = items;
		return items;
	}
	
	
	public Hashtable<String,String> getMonistatusMap() {
		// Built once, the same way as monitypeMap, so the same rules for repeats and nulls apply.
		if(monistatusMap == null){
			Libclassd lib = new Libclassd();
			lib.setClassno(MonitorFunctionConstant.LIBCLASS_MONITOR_STATUS);
			List<Libclassd> list = facade.queryLibclassd(lib, null).getDatas();
			monistatusMap = new Hashtable<String,String>();
			for(Libclassd data : list){
				monistatusMap.put(data.getItemno(), data.getItemname());
			}
		}
		return monistatusMap;
	}
	
	/**
	 * 初始化查询
	 */
	
	public String getQueryMonitorparas(){
		//得到查询条件
		PagedFliper fliper = getFliper();
		// Sorts by monitortype unless a sort column is already set.
		fliper.setSortColumnIfEmpty("monitortype");
		
		Monitorparas monitorparasQry =  findBean(Monitorparas.class, "monitor_monitorparas");
		//生成分页表格的数据模型
		mergePagedDataModel(facade.queryMonitorparas(monitorparasQry, fliper),fliper);
		
		return "";
	}
	
	/**
	 * 删除按钮，数据在table后面及form表单中.
	 */
	public String delete(){
		authenticateDel();
		long seqid = Long.valueOf(findParamSeqid());
		// Only a positive seqid is deleted, and a failure is reported under jsmessage instead of
		// being thrown.
		if (seqid>0){
			try{
				facade.deleteMonitorparasById(seqid);
				
			}catch(Exception e){
				mergeBean(e.getMessage(), "jsmessage");
			}
		}
		return "";
	}
	
	
	/**
	 * 多选删除,数据在table中
	 */
	public String deleteSome(){	
		authenticateDel();
		
		// Each delete is caught on its own, so a failure on one id does not stop the rest and the
		// list is still reloaded.
		for (long seqid : findParamSeqids()) {
			try{
				facade.deleteMonitorparasById(seqid);
			}catch(Exception e){
				mergeBean(e.getMessage(), "jsmessage");
			}
		}
		getQueryMonitorparas();//重新得到列表数据
		return "";
	}



	/**
	 * 编辑按钮，数据在table后面及form表单中.
	 */
	public String edit(){
		authenticateEdit();
		Monitorparas data = findBean(Monitorparas.class, "monitor_monitorparas");
		data.setEdittime(now());//修改时间
		try {
			facade.updateMonitorparas(data);
		} catch (Exception e) {
			mergeBean(e.getMessage(), "jsmessage");
		}
		getQueryMonitorparas();
		return "";
	}
	
	/**
	 * 增加按钮，数据在form表单中.
	 */
	public String add(){
		authenticateAdd();
		Monitorparas data = findBean(Monitorparas.class, "monitor_monitorparas");
		//查询后台监控类型是否重复
		Set aMonitortypeSet = facade.getNoRepeatSet("monitortype");
		if(aMonitortypeSet.contains(data.getMonitortype())){
			mergeBean("后督种类重复，请重新填写！", "jsmessage");
			return "";
		}
		// A new record gets both an input time and an edit time; edit updates only the edit time.
		data.setInputtime(now());//第一次录入的时间
		data.setEdittime(now());//修改时间
		try {
			facade.insertMonitorparas(data);
		} catch (Exception e) {
			mergeBean(e.getMessage(), "jsmessage");
		}
		getQueryMonitorparas();
		return "";
	}

}
