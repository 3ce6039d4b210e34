/*
 * Backs the fund alarm pages: a paged query that defaults to yesterday's date range, bulk delete,
 * an edit that stamps the operator and time, and status option lists read from the
 * "AlarmOperateStatus" code class. The option list and the status map are each built at most once
 * per request and stored as request attributes.
 */
package com.cyvolio.card.web.model;

import com.cyvolio.card.util.Utility;
import com.cyvolio.card.vo.Alarms;
import com.cyvolio.card.vo.Libclassd;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.Hashtable;
import java.util.List;

import javax.faces.model.SelectItem;

@FunRef("Alarms")
public class AlarmsManagedBean extends BaseManagedBean {

	/**
	 * 查询资金报警
	 */
	@SuppressWarnings("unchecked")
	public String getQueryAlarmslist() {

		Alarms alarms;
		PagedFliper fliper = getFliper();
		
		alarms = (Alarms) findBean(Alarms.class,"card_alarms");

		fliper.setSortColumnIfEmpty("balancedate asc");
		// An empty from or to date is set to one day before today, so with no input the query
		// covers yesterday only.
		if(isEmpty(alarms.getFromdate()))
			alarms.setFromdate(Utility.addDate(Utility.dateofnow(),"D",-1));
		if(isEmpty(alarms.getTodate()))
			alarms.setTodate(Utility.addDate(Utility.dateofnow(),"D",-1));

		Sheet<Alarms> sheet = (Sheet<Alarms>) facade.queryAlarms(alarms, fliper);
		mergePagedDataModel(sheet, fliper);
		return "";
	}
	
	public String deleteSome() {
		authenticateDel();
		// All selected ids go to the facade in a single call instead of one delete per id.
		facade.deleteAlarmsById(this.findParamSeqids());
		return "";
	}	
	
	public String edit() {
		Alarms data;

		authenticateEdit();
		data = (Alarms) findBean(Alarms.class,"card_alarms");
		data.setOperateby(this.currentUserLogo());
		data.setOperatetime(now());
		try {
			facade.updateAlarms(data);
		} catch (RuntimeException e) {
			this.mergeBean(e.getMessage(), "jsmessage");
		}

		return "";
	}	

	public SelectItem [] getOperateStatuses(){
		// Reuses the array stored under "operatestatus" for the rest of the request; unlike the ad
		// lists it has no blank first entry.
		SelectItem[] items = (SelectItem[])this.getRequestAttribute("operatestatus");
		if(items ==null) {
			Libclassd data = new Libclassd();
			data.setClassno("AlarmOperateStatus");
			@SuppressWarnings("unchecked")
			List<Libclassd> list = (List<Libclassd>)facade.queryLibclassd(data, null).getDatas();
			items = new SelectItem[list.size()];
			for(int i=0;i<list.size();i++){
				items[i]= new SelectItem(list.get(i).getItemno(),list.get(i).getItemname());
			}
			this.setRequestAttribute("operatestatus", items);
			return items;
		}else{
			return items;
		}
	}

	public Hashtable<String, String> getOperateStatusMap(){
		@SuppressWarnings("unchecked")
		Hashtable<String, String> ht = (Hashtable<String, String>)this.getRequestAttribute("operateStatusMap");
		if(ht ==null) {
			Libclassd data = new Libclassd();
			data.setClassno("AlarmOperateStatus");
			@SuppressWarnings("unchecked")
			List<Libclassd> list = (List<Libclassd>)facade.queryLibclassd(data, null).getDatas();
			ht = new Hashtable<String,String>();
			for(int i=0;i<list.size();i++){
				ht.put(list.get(i).getItemno(),list.get(i).getItemname());
			}
			this.setRequestAttribute("operateStatusMap",ht);
			return ht;
		}else{
			return ht;
		}
	}

	/**
	 * A new four-entry array is built on every call.
	 */
	public SelectItem [] getDayendtype(){
		SelectItem[] items = { new SelectItem("L","雷点结算"),
				new SelectItem("M","资金结算"),
				new SelectItem("C","雷点核心"),
				new SelectItem("B","积分核心")};
		return items;
	}

}
