/*
 * Backs a paged list of activity statistics, with status options and a status lookup drawn from
 * the Libclassd class LIBCLASS_ACT_STATUS. getQueryStatinfos queries one page of Statinfos for the
 * "act_statinfos" query bean. It then runs one cdkey query per row to set each row's getusercount
 * before merging the page into the paged data model.
 */
package com.cyvolio.channel.xlaftermonitor.web.model;

import com.cyvolio.channel.xlaftermonitor.util.MonitorFunctionConstant;
import com.cyvolio.channel.xlaftermonitor.vo.Actcdkeyinfo;
import com.cyvolio.channel.xlaftermonitor.vo.Libclassd;
import com.cyvolio.channel.xlaftermonitor.vo.Statinfos;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.Hashtable;
import java.util.List;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

@FunRef(MonitorFunctionConstant.ACT_FUNC_STATINFOS)
public class StatinfosManagedBean extends BaseManagedBean {
	
	private static Logger logger = Logger.getLogger(StatinfosManagedBean.class);
	
	private SelectItem[] actstatuss;
	
	private Hashtable<String, String> actstatusMap;

	/**
	 * Rebuilt on every call in the order the query returns; option value is itemno and the label
	 * is itemname.
	 */
	public SelectItem[] getActstatuss() {
		Libclassd data = new Libclassd();
		data.setClassno(MonitorFunctionConstant.LIBCLASS_ACT_STATUS);
		List<Libclassd> list = facade.queryLibclassd(data, null).getDatas();
		SelectItem[] items = new SelectItem[list.size()];
		for(int i=0;i<items.length;i++){
			items[i] = new SelectItem(list.get(i).getItemno(),list.get(i).getItemname());
		}
		this.actstatuss = items;
		return items;
	}

	public Hashtable<String, String> getActstatusMap() {
		// Built once per bean instance; a repeated itemno keeps the last name, and a null itemno
		// or itemname makes Hashtable throw.
		if(actstatusMap==null){
			Libclassd lib = new Libclassd();
			lib.setClassno(MonitorFunctionConstant.LIBCLASS_ACT_STATUS);
			List<Libclassd> list = facade.queryLibclassd(lib, null).getDatas();
			this.actstatusMap = new Hashtable<String, String>();
			for(Libclassd data:list){
				this.actstatusMap.put(data.getItemno(), data.getItemname());
			}
		}
		return actstatusMap;
	}
	
	
	public String getQueryStatinfos(){
		PagedFliper fliper = getFliper();
		fliper.setSortColumnIfEmpty("actno desc");
		Statinfos data = findBean(Statinfos.class, "act_statinfos");
		Sheet<Statinfos> sheet = facade.queryStatinfos(data, fliper);
		// Rows are enriched only when the page has rows; a null or empty sheet is still passed on
		// to mergePagedDataModel unchanged.
		if(sheet != null && sheet.getRowcount() > 0){
			List<Statinfos> list = sheet.getDatas();
			for(Statinfos item : list){
				String actno = item.getActno();
				Actcdkeyinfo cdkey = new Actcdkeyinfo();
				cdkey.setActno(actno);
				// One extra facade query per row on the page, matched on actno alone.
				Sheet<Actcdkeyinfo> cdkeysheet = facade.queryActcdkeyinfo(cdkey, null);
				if(cdkeysheet != null && cdkeysheet.getRowcount() > 0){
					List<Actcdkeyinfo>  cdkeylist = cdkeysheet.getDatas();
					// When several cdkey rows share an actno, only the first one returned is used.
					cdkey  = cdkeylist.get(0);
					item.setGetusercount(cdkey.getCdkeycntused());
				}else{
					// Without any cdkey row, the winawards value stands in for the user count.
					item.setGetusercount(item.getWinawards());
				}
			}
		}
		mergePagedDataModel(sheet,fliper);
		return "";
	}

}
