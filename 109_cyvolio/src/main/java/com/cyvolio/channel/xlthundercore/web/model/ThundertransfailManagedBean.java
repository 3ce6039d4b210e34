/*
 * Backs the failed-transaction query page. Lazy getters build and cache drop-down options and
 * code-to-name tables for business numbers, transaction directions and transaction kinds.
 * getThundertransfailList reads the filter bean "tc_thundertransfail" and defaults its dates to
 * today. When the start date is today it queries the current failure table; otherwise it builds a
 * history filter and queries the history table. dealWith reads a "seqid" parameter and the same
 * filter bean, then returns an empty string.
 */
package com.cyvolio.channel.xlthundercore.web.model;

import com.cyvolio.channel.xlthundercore.util.Utility;
import com.cyvolio.channel.xlthundercore.util.ThundercoreConstant;
import com.cyvolio.channel.xlthundercore.vo.Bizinfo;
import com.cyvolio.channel.xlthundercore.vo.Libclassd;
import com.cyvolio.channel.xlthundercore.vo.Thundertransfail;
import com.cyvolio.channel.xlthundercore.vo.Thundertransfailhis;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.faces.model.SelectItem;

@FunRef("TcThundertransfail")
public class ThundertransfailManagedBean  extends BaseManagedBean{
	
	/**
	 * Arrays and tables stay null until first requested, then remain cached in this bean.
	 */
	private SelectItem[] transDirections;
	private SelectItem[] transKinds;
	private SelectItem[] bizNos;
	private Hashtable<String,String> transDirectionsMap;
	private Hashtable<String,String> transKindsMap;
	private Hashtable<String,String> bizNosMap;
	
	public SelectItem[] getBizNos() {
		if(bizNos != null)
			return bizNos;
		// A null datas collection leaves bizNos null, so the facade is queried again next time.
		Collection<Bizinfo> bizInfoList = (Collection<Bizinfo>)facade.queryBizinfo(new Bizinfo(), null).getDatas();
		if(bizInfoList != null){
			SelectItem[] items = new SelectItem[bizInfoList.size()];
			Iterator<Bizinfo> i  = bizInfoList.iterator();
			int c = 0;
			while(i.hasNext()){
				Bizinfo bi = i.next();
				// c fills the array in iteration order. The array was sized from the collection,
				// so each element takes one slot.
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
			// A repeated bizno keeps the last name, and Hashtable throws on a null key or value.
			for(Bizinfo data : list)
				bizNosMap.put(data.getBizno(), data.getBizname());
		}
		return bizNosMap;
	}

	public SelectItem[] getTransDirections() {
		if(transDirections != null)
			return transDirections;
		// Direction options come from LIBCLASS_TRANS_DIRECTION, with the item number as value and
		// the item name as label.
		List<Libclassd> list = this.facade.getLibClassDByClassNo(ThundercoreConstant.LIBCLASS_TRANS_DIRECTION);
		SelectItem[] items = new SelectItem[list.size()];
		for(int i=0;i < items.length;i++)
			items[i] = new SelectItem(list.get(i).getItemno(),list.get(i).getItemname());
		transDirections = items;
		return items;
	}
	public Hashtable<String, String> getTransDirectionsMap() {
		if(this.transDirectionsMap == null){
			List<Libclassd> list = this.facade.getLibClassDByClassNo(ThundercoreConstant.LIBCLASS_TRANS_DIRECTION);
			transDirectionsMap = new Hashtable<String,String>();
			for(Libclassd data : list)
				transDirectionsMap.put(data.getItemno(), data.getItemname());
		}
		return transDirectionsMap;
	}
	public SelectItem[] getTransKinds() {
		if(transKinds != null)
			return transKinds;
		// Kinds here use LIBCLASS_TRANS_KIND, not the _ALL class used on the transaction page.
		List<Libclassd> list = this.facade.getLibClassDByClassNo(ThundercoreConstant.LIBCLASS_TRANS_KIND);
		SelectItem[] items = new SelectItem[list.size()];
		for(int i=0;i < items.length;i++)
			items[i] = new SelectItem(list.get(i).getItemno(),list.get(i).getItemname());
		transKinds = items;
		return items;
	}

	public Hashtable<String, String> getTransKindsMap() {
		if(transKindsMap == null){
			List<Libclassd> list = this.facade.getLibClassDByClassNo(ThundercoreConstant.LIBCLASS_TRANS_KIND);
			transKindsMap = new Hashtable<String,String>();
			for(Libclassd data : list)
				transKindsMap.put(data.getItemno(), data.getItemname());
		}
		return transKindsMap;
	}
	//失败交易查询
	//查询当天，直接查询tc_thundertransfail
	//查询非当天，汇总查询tc_thundertransfailhis
	public String getThundertransfailList() {
		PagedFliper fliper = this.getFliper();
		// The default "transtime desc" is set only when no sort column is chosen, so a sort the
		// user picked survives paging.
		if(isEmpty(fliper.getSortColumn()))
			fliper.setSortColumn("transtime desc ");
		
		Thundertransfail thundertransfail = findBean(Thundertransfail.class, "tc_thundertransfail");
		// With no start date given, both ends become today. The bean is merged back so the page
		// keeps those dates.
		if(isEmpty(thundertransfail.getFromdate())){
			thundertransfail.setFromdate(Utility.dateofnow());
			thundertransfail.setTodate(Utility.dateofnow());
			this.mergeBean(thundertransfail,"tc_thundertransfail");

		}
		// Example: from today to today queries the current table. From last Monday to today has a
		// start date that differs from today, so it takes the history branch.
		if(!isEmpty(thundertransfail.getFromdate()) && thundertransfail.getFromdate().equals(Utility.dateofnow())){
			Sheet<Thundertransfail> sheet = this.facade.queryThundertransfail(thundertransfail,fliper);
			mergePagedDataModel(sheet, new PagedFliper[]{fliper});
		}else{
			Thundertransfailhis his = new Thundertransfailhis();
			// The dates are copied as is. User, kind, direction, business number and apply id are
			// copied only when non-null.
			his.setFromdate(thundertransfail.getFromdate());
			his.setTodate(thundertransfail.getTodate());
			if(thundertransfail.getUsershow() != null)
				his.setUsershow(thundertransfail.getUsershow());
			if(thundertransfail.getTranskind() != null)
				his.setTranskind(thundertransfail.getTranskind());
			if(thundertransfail.getTransdirection() != null)
				his.setTransdirection(thundertransfail.getTransdirection());
			if(thundertransfail.getBizno() != null)
				his.setBizno(thundertransfail.getBizno());
			if(thundertransfail.getApplyid() != null)
				his.setApplyid(thundertransfail.getApplyid());
			Sheet<Thundertransfailhis> sheet = this.facade.queryThundertransfailhis(his,
					fliper);
			mergePagedDataModel(sheet, new PagedFliper[]{fliper});
		}
		return "";
	}

	public String dealWith(){
		// The seqid value is read but its result is not kept.
		findParamLong("seqid");
		Thundertransfail thundertrans = findBean(Thundertransfail.class, "tc_thundertransfail");
		// Requires the filter bean's start date to be set, because equals is called on it
		// directly.
		if(thundertrans.getFromdate().equals(Utility.dateofnow())){
		}
		// Returns an empty string whatever the date comparison gives.
		return "";
	}
	
}
