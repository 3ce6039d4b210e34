/*
 * Backs the freeze-record query page. Lazy getters build drop-down options and code-to-name lookup
 * tables for business numbers, freeze operation types and freeze operation results, and cache them
 * in fields once they are built. getThunderfrozerstList reads the filter bean "tc_thunderfrozerst"
 * and fills in today's date range when none is set. It then queries either the current-day freeze
 * table or the history table, depending on whether the start date is today, and hands the paged
 * result to the view.
 */
package com.cyvolio.channel.xlthundercore.web.model;

import com.cyvolio.channel.xlthundercore.util.Utility;
import com.cyvolio.channel.xlthundercore.util.ThundercoreConstant;
import com.cyvolio.channel.xlthundercore.vo.Bizinfo;
import com.cyvolio.channel.xlthundercore.vo.Libclassd;
import com.cyvolio.channel.xlthundercore.vo.Thunderfrozerst;
import com.cyvolio.channel.xlthundercore.vo.Thunderfrozersthis;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.faces.model.SelectItem;

@FunRef("TcThunderfrozerst")
public class ThunderfrozerstManagedBean extends BaseManagedBean {
	
	/**
	 * Code-to-name lookup tables that run parallel to the SelectItem arrays below. Each table is
	 * built by its own facade query and is kept once it is non-null.
	 */
	private Hashtable<String,String> bizNosMap;
	private Hashtable<String,String> fzOperateTypesMap;
	private Hashtable<String,String> fzOperateResultsMap;
	
	/**
	 * Drop-down options in which the value is the code and the label is the display name.
	 */
	private SelectItem[] bizNos;
	private SelectItem[] fzOperateTypes;
	private SelectItem[] fzOperateResults;
	public SelectItem[] getBizNos() {
		if(bizNos != null)
			return bizNos;
		// If getDatas returns null, bizNos stays null, so the next call queries the facade again.
		Collection<Bizinfo> list = (Collection<Bizinfo>)facade.queryBizinfo(new Bizinfo(), null).getDatas();
		if(list != null){
			SelectItem[] items = new SelectItem[list.size()];
			Iterator<Bizinfo> i  = list.iterator();
			// c fills the array in iteration order. The array was sized from list.size(), so each
			// element takes exactly one slot.
			int c = 0;
			while(i.hasNext()){
				Bizinfo bi = i.next();
				items[c++] = new SelectItem(bi.getBizno(),bi.getBizname());
			}
			bizNos = items;
		}
		return bizNos;
	}
	public Hashtable<String, String> getBizNosMap() {
		if(bizNosMap == null){
			Collection<Bizinfo> list = (Collection<Bizinfo>)facade.queryBizinfo(new Bizinfo(), null).getDatas();
			bizNosMap = new Hashtable<String,String>();
			// A duplicate bizno keeps the last name put. Hashtable throws on a null key or value.
			for(Bizinfo data : list)
				bizNosMap.put(data.getBizno(), data.getBizname());
		}
		return bizNosMap;
	}
	public SelectItem[] getFzOperateTypes() {
		if(fzOperateTypes != null)
			return fzOperateTypes;
		// Options come from the code-table class LIBCLASS_FZ_OPERATE_TYPE. The item number is the
		// value and the item name is the label, in list order.
		List<Libclassd> list = facade.getLibClassDByClassNo(ThundercoreConstant.LIBCLASS_FZ_OPERATE_TYPE);
		SelectItem[] items = new SelectItem[list.size()];
		for(int i=0;i < items.length;i++)
			items[i] = new SelectItem(list.get(i).getItemno(),list.get(i).getItemname());
		this.fzOperateTypes = items;
		return items;
	}
	public Hashtable<String, String> getFzOperateTypesMap() {
		if(fzOperateTypesMap == null){
			List<Libclassd> list = facade.getLibClassDByClassNo(ThundercoreConstant.LIBCLASS_FZ_OPERATE_TYPE);
			fzOperateTypesMap = new Hashtable<String,String>();
			for(Libclassd data : list)
				fzOperateTypesMap.put(data.getItemno(), data.getItemname());
		}
		return fzOperateTypesMap;
	}
	public SelectItem[] getFzOperateResults() {
		if(this.fzOperateResults != null)
			return fzOperateResults;
		// Same pattern as the operation types, but from class LIBCLASS_FZ_OPERATE_RESULT.
		List<Libclassd> list = facade.getLibClassDByClassNo(ThundercoreConstant.LIBCLASS_FZ_OPERATE_RESULT);
		SelectItem[] items = new SelectItem[list.size()];
		for(int i=0;i < items.length;i++)
			items[i] = new SelectItem(list.get(i).getItemno(),list.get(i).getItemname());
		this.fzOperateResults = items;
		return items;
	}
	public Hashtable<String, String> getFzOperateResultsMap() {
		if(this.fzOperateResultsMap == null){
			List<Libclassd> list = facade.getLibClassDByClassNo(ThundercoreConstant.LIBCLASS_FZ_OPERATE_RESULT);
			fzOperateResultsMap = new Hashtable<String,String>();
			for(Libclassd data : list)
				fzOperateResultsMap.put(data.getItemno(), data.getItemname());
		}
		return fzOperateResultsMap;
	}
	//冻结记录查询
	//查询当天，直接查询冻结日志表tc_thunderfrozerst
	//查询非当天，汇总查询tc_thunderfrozersthis
	public String getThunderfrozerstList() {
		PagedFliper fliper = this.getFliper();
		// The default "fzoperatetime desc" applies only when no sort column is set, so a sort the
		// user picked survives paging.
		if(isEmpty(fliper.getSortColumn()))
			fliper.setSortColumn("fzoperatetime desc ");
		
		Thunderfrozerst thunderfrozerst = findBean(Thunderfrozerst.class, "tc_thunderfrozerst");
		// With no start date given, both ends become today. The bean is merged back so the page
		// shows the dates that were used.
		if(isEmpty(thunderfrozerst.getFromdate())){
			thunderfrozerst.setFromdate(Utility.dateofnow());
			thunderfrozerst.setTodate(Utility.dateofnow());
			this.mergeBean(thunderfrozerst,"tc_thunderfrozerst");

		}
		// Example: from today to today queries tc_thunderfrozerst directly. From yesterday to
		// today fails the equals test and goes to the history branch with those dates.
		if(thunderfrozerst.getFromdate() != null && thunderfrozerst.getFromdate().equals(Utility.dateofnow())){
			Sheet<Thunderfrozerst> sheet = this.facade.queryThunderfrozerst(thunderfrozerst,fliper);
			mergePagedDataModel(sheet, new PagedFliper[]{fliper});
		}else{
			// The date range is copied as is. Every other filter field is copied only when
			// non-null, so unset fields stay at the history bean's defaults.
			Thunderfrozersthis his = new Thunderfrozersthis();
			his.setFromdate(thunderfrozerst.getFromdate());
			his.setTodate(thunderfrozerst.getTodate());
			if(thunderfrozerst.getUsershow() != null)
				his.setUsershow(thunderfrozerst.getUsershow());
			if(thunderfrozerst.getFzoperateresult() != null)
				his.setFzoperateresult(thunderfrozerst.getFzoperateresult());
			if(thunderfrozerst.getFzoperatetype() != null)
				his.setFzoperatetype(thunderfrozerst.getFzoperatetype());
			if(thunderfrozerst.getBizno() != null)
				his.setBizno(thunderfrozerst.getBizno());
			if(thunderfrozerst.getApplyid() != null)
				his.setApplyid(thunderfrozerst.getApplyid());
			if(thunderfrozerst.getApplyidold() != null)
				his.setApplyidold(thunderfrozerst.getApplyidold());
			Sheet<Thunderfrozersthis> sheet = this.facade.queryThunderfrozersthis(his,
					fliper);
			mergePagedDataModel(sheet, new PagedFliper[]{fliper});
		}
		// Returns an empty string. The rows reach the view through mergePagedDataModel, not
		// through the return value.
		return "";
	}
}
