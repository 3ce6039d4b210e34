/*
 * A backing bean for Checkfails records under the "monitor_checkfails" session bean, with the same
 * query, add, edit and delete flow as its Checkfails2 counterpart. Its dropdowns and label maps
 * come from Libclassd dictionary rows, which the facade looks up by class numbers from
 * MonitorFunctionConstant. Status actions record edittime and editby, the current user, instead of
 * appending a note. Only the CRUD actions and modifySome reload the list afterwards; requery,
 * batchRequery and dosuccess do not.
 */
package com.cyvolio.channel.xlaftermonitor.web.model;

import com.cyvolio.channel.xlaftermonitor.util.MonitorFunctionConstant;
import com.cyvolio.channel.xlaftermonitor.vo.Checkfails;
import com.cyvolio.channel.xlaftermonitor.vo.Libclassd;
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

@FunRef(MonitorFunctionConstant.MONITOR_FUNC_CHECKFAILS)
public class CheckfailsManagedBean extends BaseManagedBean {

	private static Logger logger = Logger
	.getLogger(CheckfailsManagedBean.class);
	/**
	 * Maps itemno to itemname for the monitor-type dictionary class; it is loaded on first use and
	 * never refreshed.
	 */
	private Hashtable<String,String> monitypeMap;
	private SelectItem[] moniTypes;
	
	private Hashtable<String,String> isalarmMap;

	private SelectItem[] isalarms;

	public CheckfailsManagedBean(){
	}

	/**
	 * Queries the dictionary on every call and offers each distinct itemvalue, not itemno, as both
	 * value and label. HashSet order is not defined. If the sheet is empty, the previously stored
	 * array is returned, which is null before any successful load.
	 */
	public SelectItem[] getMoniTypes() {
		Libclassd libclassdQry = new Libclassd();
		libclassdQry.setClassno(MonitorFunctionConstant.LIBCLASS_MONITOR_TYPE);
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
	 * Loaded once, keeping dictionary order, with value itemno and label itemname. An empty list
	 * is still cached as a non-null empty array, so it is not queried again.
	 */
	public SelectItem[] getIsalarms() {
		if(isalarms!=null) return isalarms;
		Libclassd data = new Libclassd();
		data.setClassno(MonitorFunctionConstant.LIBCLASS_MONITOR_ISALARM);
		List<Libclassd> list = facade.queryLibclassd(data, null).getDatas();
		SelectItem[] items = new SelectItem[list.size()];
		for(int i=0;i<items.length;i++){
			items[i]=new SelectItem(list.get(i).getItemno(),list.get(i).getItemname());
		}
		isalarms = items;
		
		return items;
	}


	/**
	 * Label lookup keyed by the same itemno codes that getIsalarms offers, so stored status codes
	 * can be shown as names.
	 */
	public Hashtable<String, String> getIsalarmMap() {
		if(isalarmMap==null){
			Libclassd lib = new Libclassd();
			lib.setClassno(MonitorFunctionConstant.LIBCLASS_MONITOR_ISALARM);
			List<Libclassd> list = facade.queryLibclassd(lib, null).getDatas();
			isalarmMap = new Hashtable<String,String>();
			for(Libclassd data : list){
				isalarmMap.put(data.getItemno(), data.getItemname());
			}
		}
		return isalarmMap;
	}

	
	
	/**
	 * Defaults sorting to failtime descending and fills blank dates with dateofSepcial offsets -1
	 * and 0 before querying.
	 */
	public String getQueryCheckfails(){
		PagedFliper fliper = getFliper();
		fliper.setSortColumnIfEmpty("failtime desc");
		Checkfails aCheckfails = this.findBean(Checkfails.class,"monitor_checkfails");
        if(isEmpty(aCheckfails.getFromdate())){
        	aCheckfails.setFromdate(DatetimeUtil.dateofSepcial(-1));
        }
        if(isEmpty(aCheckfails.getTodate())){
        	aCheckfails.setTodate(DatetimeUtil.dateofSepcial(0));
        }
		this.mergePagedDataModel(facade.queryCheckfails(aCheckfails, fliper), fliper);
		return "";
	}
	
	public String delete(){
		this.authenticateDel();
		// A missing or non-numeric id makes Long.valueOf throw before the try block is reached.
		long seqid=Long.valueOf(findParamSeqid());
		if (seqid > 0) {
			try {
				facade.deleteCheckfailsById(seqid);
			} catch (Exception e) {
				this.mergeBean(e.getMessage(), "jsmessage");
			}
		}
		return "";
	}

	public String deleteSome(){
		this.authenticateDel();
		for(long seqid:this.findParamSeqids()){
			try {
				facade.deleteCheckfailsById(seqid);
			} catch (Exception e) {
				this.mergeBean(e.getMessage(), "jsmessage");
			}
		}
		getQueryCheckfails();
		return "";
	}
	
	public String edit(){
		this.authenticateEdit();
		Checkfails data = this.findBean(Checkfails.class,"monitor_checkfails");
		data.setEdittime(now());
		try{
			facade.updateCheckfails(data);
		}catch(Exception e){
			this.mergeBean(e.getMessage(), "jsmessage");
		}
		this.getQueryCheckfails();
		return "";
	}

	public String add(){		
		this.authenticateAdd();
		Checkfails data = this.findBean(Checkfails.class,"monitor_checkfails");
		// Both times are taken from separate now() calls just before the insert.
		data.setInputtime(now());
		data.setEdittime(now());
		try{
			facade.insertCheckfails(data);
		}catch(Exception e){
			this.mergeBean(e.getMessage(), "jsmessage");
		}
		this.getQueryCheckfails();
		return "";
	}
	
	/**
	 * Only state "Y" may become "E". Any other state gets a single alert and no update.
	 */
	public String requery(){
		this.authenticateEdit();
		long seqid =Long.valueOf(findParameter("sseqid"));
		Checkfails data = new Checkfails();
		data.setSeqid(seqid);
		Checkfails checkfails = facade.findCheckfails(data);
		if(checkfails.getIsalarm().equals("Y")){
			checkfails.setIsalarm("E");
			checkfails.setEdittime(DatetimeUtil.now());
			checkfails.setEditby(currentUserLogo());
			facade.updateCheckfails(checkfails);
		}else{
			alertJS("预警状态不符");
		}
		return "";
		
	}
	
	/**
	 * alertJS is called inside the loop, once for each selected record not in state "Y". A facade
	 * exception stops the remaining ids.
	 */
	public String batchRequery(){
		this.authenticateEdit();
		for(long seqid:this.findParamSeqids()){
			Checkfails data = new Checkfails();
			data.setSeqid(seqid);
			Checkfails checkfails = facade.findCheckfails(data);
			if(checkfails.getIsalarm().equals("Y")){
				checkfails.setIsalarm("E");
				checkfails.setEdittime(DatetimeUtil.now());
				checkfails.setEditby(currentUserLogo());
				facade.updateCheckfails(checkfails);
			}else{
				alertJS("预警状态不符");
			}
		}
		return "";
	}
	
	/**
	 * Moves one record from "Y" to "S" and stamps the editor and time.
	 */
	public String dosuccess(){
		this.authenticateEdit();
		long seqid =Long.valueOf(findParameter("sseqid"));
		Checkfails data = new Checkfails();
		data.setSeqid(seqid);
		Checkfails checkfails = facade.findCheckfails(data);
		if(checkfails.getIsalarm().equals("Y")){
			checkfails.setIsalarm("S");
			checkfails.setEdittime(DatetimeUtil.now());
			checkfails.setEditby(currentUserLogo());
			facade.updateCheckfails(checkfails);
		}else{
			alertJS("预警状态不符");
		}
		return "";
		
	}
	
	/**
	 * Unlike dosuccess, this sets "S" on every record found, whatever its current state. Ids with
	 * no record are skipped, and each id's exception is caught on its own.
	 */
	public String modifySome(){
		this.authenticateDel();
		for(long seqid:this.findParamSeqids()){
			try{
				Checkfails data = new Checkfails();
				data.setSeqid(seqid);
				Checkfails checkfails = facade.findCheckfails(data);
				if(checkfails != null){
					checkfails.setIsalarm("S");
					checkfails.setEdittime(DatetimeUtil.now());
					checkfails.setEditby(currentUserLogo());
					facade.updateCheckfails(checkfails);
				}
			} catch (Exception e) {
				this.mergeBean(e.getMessage(), "jsmessage");
			}
		}
		getQueryCheckfails();
		return "";
	}
	
}
