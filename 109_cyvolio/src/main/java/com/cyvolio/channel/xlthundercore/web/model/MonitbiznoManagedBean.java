/*
 * Backs the monitored business number page: it supplies drop-downs and lookup maps for business
 * numbers, transfer directions and business departments, lists monitored entries page by page, and
 * adds, edits and deletes them. Business numbers and directions are cached in bean fields after
 * their first load. The department list and map are cached as request attributes instead, so they
 * are rebuilt for each request that lacks them. Every write action checks its permission first,
 * reports a failure through "jsmessage" instead of throwing, and ends by rerunning
 * getQueryMonitbizno.
 */
package com.cyvolio.channel.xlthundercore.web.model;

import com.cyvolio.channel.xlthundercore.vo.Bizinfo;
import com.cyvolio.channel.xlthundercore.vo.Libclassd;
import com.cyvolio.channel.xlthundercore.vo.Monitbizno;
import com.cyvolio.channel.xlthundercore.util.ThundercoreConstant;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.Collection;
import java.util.Hashtable;
import java.util.List;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

@FunRef(value = "TcMonitbizno")
public class MonitbiznoManagedBean extends BaseManagedBean {
	private static Logger logger = Logger.getLogger(MonitbiznoManagedBean.class);
	
	private Hashtable<String, String> bizNosMap;
	private Hashtable<String, String> transDirectionsMap;
	private Hashtable<String, String> bizDeptMap;
	private SelectItem[] bizNos;
	private SelectItem[] transDirections;
	
	public SelectItem[] getBizNos() {
		if (this.bizNos != null){
			return this.bizNos;
		}
		// Business numbers are queried with an empty Bizinfo example and no fliper.
		Collection<Bizinfo> list = this.facade.queryBizinfo(new Bizinfo(), null).getDatas();
		// When the query gives no collection, the field stays null. That null is returned, and the
		// next call queries again.
		if (list != null) {
			final SelectItem[] items = new SelectItem[list.size()];
			int i = 0;
			for (final Bizinfo bi : list) {
				items[i++] = new SelectItem(bi.getBizno(), bi.getBizname());
			}
			this.bizNos = items;
		}
		return this.bizNos;
	}
	
	public Hashtable<String, String> getBizNosMap() {
		if (this.bizNosMap == null) {
			// Built from the same query as getBizNos, but kept as a bizno-to-bizname map. If a
			// bizno repeats, the last name wins.
			final Collection<Bizinfo> list = this.facade.queryBizinfo(new Bizinfo(),null).getDatas();
			this.bizNosMap = new Hashtable<String, String>();
			for (final Bizinfo data : list) {
				this.bizNosMap.put(data.getBizno(), data.getBizname());
			}
		}
		return this.bizNosMap;
	}
	
	public SelectItem[] getTransDirections() {
		if (this.transDirections != null) {
			return this.transDirections;
		}
		// Directions come from the transfer-direction dictionary class. They are cached the same
		// way as bizNos, and an empty list is cached too.
		final List<Libclassd> list = this.facade.getLibClassDByClassNo(ThundercoreConstant.LIBCLASS_TRANS_DIRECTION);
		final SelectItem[] items = new SelectItem[list.size()];
		for (int i = 0; i < items.length; ++i) {
			items[i] = new SelectItem((Object) list.get(i).getItemno(), list.get(i).getItemname());
		}
		return this.transDirections = items;
	}

	public Hashtable<String, String> getTransDirectionsMap() {
		if (this.transDirectionsMap == null) {
			final List<Libclassd> list = this.facade
					.getLibClassDByClassNo(ThundercoreConstant.LIBCLASS_TRANS_DIRECTION);
			this.transDirectionsMap = new Hashtable<String, String>();
			for (final Libclassd data : list) {
				this.transDirectionsMap.put(data.getItemno(), data.getItemname());
			}
		}
		return this.transDirectionsMap;
	}


	@SuppressWarnings("unchecked")
	public SelectItem[] getBizDepts() {
		// The array is kept in a request attribute rather than a field, so it is built again
		// whenever that attribute is absent.
		SelectItem[] result = (SelectItem[])getRequestAttribute("thundercore_bizdepts");
		if(result==null){
			Libclassd key = new Libclassd();
			key.setClassno(ThundercoreConstant.LIBCLASS_BIZ_DEPT);
			// Unlike the other lists, departments are read through queryLibclassd, using an
			// example that sets only classno.
			List<Libclassd> list = this.facade.queryLibclassd(key, null).getDatas();
			result = new SelectItem[list.size()];
			for(int i=0;i<list.size();i++){
				result[i] = new SelectItem(list.get(i).getItemno(), list.get(i).getItemname());
			}
			this.setRequestAttribute("thundercore_bizdepts", result);
		}
		return result;
	}
	
	@SuppressWarnings("unchecked")
	public Hashtable<String, String> getBizDeptsMap() {
		Hashtable<String, String> hashtable = (Hashtable<String, String>)getRequestAttribute("thundercore_bizdeptsmap");
		if(hashtable==null){
			Libclassd key = new Libclassd();
			key.setClassno(ThundercoreConstant.LIBCLASS_BIZ_DEPT);
			List<Libclassd> list = this.facade.queryLibclassd(key, null).getDatas();
			 hashtable = new Hashtable<String, String>();
			for(int i=0;i<list.size();i++){
				hashtable.put(list.get(i).getItemno(), list.get(i).getItemname());
			}
			this.setRequestAttribute("thundercore_bizdeptsmap", hashtable);
		}
		// Besides the request attribute, the map is also stored in the bizDeptMap field.
		this.bizDeptMap = hashtable;
		return hashtable;
	}
	
	public String getQueryMonitbizno(){
		this.authenticateRun();
		PagedFliper fliper = this.getFliper();
		// Results are sorted by bizno ascending unless the page chose another column. The filter
		// comes from the "tc_monitbizno2" bean.
		fliper.setSortColumnIfEmpty("bizno asc");
		Monitbizno monitbizno = this.findBean(Monitbizno.class, "tc_monitbizno2");
		this.findBean(Monitbizno.class, "tc_monitbizno");
		Sheet<Monitbizno> sheet = facade.queryMonitbizno(monitbizno, fliper);
        mergePagedDataModel(sheet,fliper);
		return "";
	}
	
	public String delete(){
		this.authenticateDel();
		// The parameter is parsed as a long, so a non-numeric value throws before the try is
		// reached. Only ids above zero are deleted.
		final long seqid = Long.valueOf(this.findParamSeqid());
		if (seqid > 0) {
			try {
				this.facade.deleteMonitbiznoById(seqid);
			} catch (Exception e) {
				this.mergeBean(e.getMessage(), "jsmessage");
			}			
		}

		this.getQueryMonitbizno();
		return "";
	}
	
	public String deleteSome(){
		this.authenticateDel();
		// Each id is deleted inside its own try. If one fails, its message goes to "jsmessage" and
		// the loop goes on with the rest.
		for(long seqid : this.findParamSeqids()){
			try {
				System.out.println("--seqid --"+seqid);
				facade.deleteMonitbiznoById(seqid);
			} catch (Exception e) {
				this.mergeBean(e.getMessage(), "jsmessage");
			}
		}
		this.getQueryMonitbizno();
		return "";
	}
	
	public String edit(){
		this.authenticateEdit();
		// The edited values come from the "tc_monitbizno" bean. Only the edit stamps are refreshed
		// here; the input stamps stay as submitted.
		Monitbizno monitbizno = this.findBean(Monitbizno.class, "tc_monitbizno");
		monitbizno.setEditby(this.currentUserLogo());
		monitbizno.setEdittime(this.now());
		try {
			facade.updateMonitbizno(monitbizno);
		} catch (Exception e) {
			this.mergeBean(e.getMessage(), "jsmessage");
		}
		
		this.getQueryMonitbizno();
		return "";
	}
	
	public String add(){
		this.authenticateAdd();
		Monitbizno monitbizno = this.findBean(Monitbizno.class, "tc_monitbizno");
		// A new row gets the current user and time for both its input stamps and its edit stamps.
		monitbizno.setInputby(this.currentUserLogo());
		monitbizno.setInputtime(this.now());
		monitbizno.setEditby(this.currentUserLogo());
		monitbizno.setEdittime(this.now());
		try {
			facade.insertMonitbizno(monitbizno);
		} catch (Exception e) {
			this.mergeBean(e.getMessage(), "jsmessage");
		}
		
		this.getQueryMonitbizno();
		return "";
	}

}
