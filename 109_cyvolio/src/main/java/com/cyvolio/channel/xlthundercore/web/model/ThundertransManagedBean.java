/*
 * Backs the transaction query page. Lazy getters build and cache drop-down options and
 * code-to-name tables for business numbers, transaction directions, transaction kinds and item
 * numbers. getThundertransList reads the filter bean "tc_thundertrans2" and turns a typed user
 * name into the internal user id used as the transby filter. It defaults the date range to today
 * and runs one paged transaction query, whatever the dates.
 */
package com.cyvolio.channel.xlthundercore.web.model;

import com.cyvolio.channel.util.UserUtility;
import com.cyvolio.channel.xlthundercore.util.Utility;
import com.cyvolio.channel.xlthundercore.util.ThundercoreConstant;
import com.cyvolio.channel.xlthundercore.vo.Bizinfo;
import com.cyvolio.channel.xlthundercore.vo.Items;
import com.cyvolio.channel.xlthundercore.vo.Libclassd;
import com.cyvolio.channel.xlthundercore.vo.Thundertrans;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.faces.model.SelectItem;

@FunRef("TcThundertrans")
public class ThundertransManagedBean extends BaseManagedBean {
	/**
	 * Option arrays and lookup tables are filled on first use. They stay cached for as long as
	 * this bean instance lives.
	 */
	private SelectItem[] transDirections;
	private SelectItem[] transKinds;
	private SelectItem[] itemNos;
	private SelectItem[] bizNos;
	private Hashtable<String,String> transDirectionsMap;
	private Hashtable<String,String> transKindsMap;
	private Hashtable<String,String> itemNosMap;
	private Hashtable<String,String> bizNosMap;
	
	public SelectItem[] getBizNos() {
		if(bizNos != null)
			return bizNos;
		// If getDatas returns null, bizNos stays null, and each later call queries the facade
		// again.
		Collection<Bizinfo> bizInfoList = (Collection<Bizinfo>)facade.queryBizinfo(new Bizinfo(), null).getDatas();
		if(bizInfoList != null){
			SelectItem[] items = new SelectItem[bizInfoList.size()];
			Iterator<Bizinfo> i  = bizInfoList.iterator();
			int c = 0;
			while(i.hasNext()){
				Bizinfo bi = i.next();
				// c fills the array in iteration order. Its size was taken from
				// bizInfoList.size(), so each element takes one slot.
				items[c++] = new SelectItem(bi.getBizno(),bi.getBizname());
			}
			bizNos = items;
		}
		return bizNos;
	}

	public Hashtable<String, String> getBizNosMap() {
		if(bizNosMap == null){
			Collection<Bizinfo> list = (Collection<Bizinfo>)facade.queryBizinfo(new Bizinfo(), null).getDatas();
			// Hashtable rejects null keys and values, and a repeated bizno keeps the last name.
			bizNosMap = new Hashtable<String,String>();
			for(Bizinfo data : list)
				bizNosMap.put(data.getBizno(), data.getBizname());
		}
		return bizNosMap;
	}

	public SelectItem[] getTransDirections() {
		if(transDirections != null)
			return transDirections;
		// Direction options come from the code-table class LIBCLASS_TRANS_DIRECTION. The item
		// number is the value and the item name is the label.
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
		// Kinds here are read from LIBCLASS_THUNDER_TRANS_KIND_ALL.
		List<Libclassd> list = this.facade.getLibClassDByClassNo(ThundercoreConstant.LIBCLASS_THUNDER_TRANS_KIND_ALL);
		SelectItem[] items = new SelectItem[list.size()];
		for(int i=0;i < items.length;i++)
			items[i] = new SelectItem(list.get(i).getItemno(),list.get(i).getItemname());
		transKinds = items;
		return items;
	}

	public Hashtable<String, String> getTransKindsMap() {
		if(transKindsMap == null){
			List<Libclassd> list = this.facade.getLibClassDByClassNo(ThundercoreConstant.LIBCLASS_THUNDER_TRANS_KIND_ALL);
			transKindsMap = new Hashtable<String,String>();
			for(Libclassd data : list)
				transKindsMap.put(data.getItemno(), data.getItemname());
		}
		return transKindsMap;
	}
	public SelectItem[] getItemNos() {
		if(itemNos != null)
			return itemNos;
		// An empty Items example and no pager are passed. A null datas collection leaves itemNos
		// null, so the query runs again on the next call.
		Collection<Items> list = (Collection<Items>)facade.queryItems(new Items(), null).getDatas();
		if(list != null){
			SelectItem[] items = new SelectItem[list.size()];
			Iterator<Items> iter = list.iterator();
			Items item;
			int c = 0;
			while(iter.hasNext()){
				item = iter.next();
				// The value is the bare item number. The label joins getFixedLengthString(itemno,
				// " ", 8), a space and the item name.
				items[c++] = new SelectItem(item.getItemno(),Utility.getFixedLengthString(item.getItemno(), " ",8) + " " + item.getItemname());
			}
			itemNos = items;
		}
		return itemNos;
	}

	public Hashtable<String, String> getItemNosMap() {
		if(itemNosMap == null){
			Collection<Items> list = (Collection<Items>)facade.queryItems(new Items(), null).getDatas();
			itemNosMap = new Hashtable<String,String>();
			for(Items data : list)
				itemNosMap.put(data.getItemno(), Utility.getFixedLengthString(data.getItemno(), " ",8) + " " + data.getItemname());
		}
		return itemNosMap;
	}
	
	public String getThundertransList()throws Exception {
		PagedFliper fliper = this.getFliper();
		// The default "transtime desc" is set only when no sort column is chosen.
		if(isEmpty(fliper.getSortColumn()))
			fliper.setSortColumn("transtime desc ");
		Thundertrans bean = this.findBean(Thundertrans.class,"tc_thundertrans2");
		// The user name from the form is turned into the internal id. If the lookup returns empty,
		// transby keeps whatever value it already held.
		if(isNotEmpty(bean.getUsershow())){
			String inneruserid = UserUtility.getUserIdByUserName(bean.getUsershow());
			if(isNotEmpty(inneruserid)){
				bean.setTransby(inneruserid);
			}
		}
		// With no start date given, both ends become today, and the bean is merged back so the
		// page shows them.
		if(isEmpty(bean.getFromdate())){
			bean.setFromdate(Utility.dateofnow());
			bean.setTodate(Utility.dateofnow());
			this.mergeBean(bean,"tc_thundertrans2");
		}
		// One query covers every date range. The bean's own dates and filters go straight to the
		// facade together with the pager.
		Sheet<Thundertrans> sheet = this.facade.queryThundertrans(bean,fliper);
		mergePagedDataModel(sheet, new PagedFliper[]{fliper});
		return "";
	}
}
