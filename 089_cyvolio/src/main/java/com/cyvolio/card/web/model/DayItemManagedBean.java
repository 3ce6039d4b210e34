/*
 * Serves a day-item report page. getQueryDayitemlist runs the paged query for criteria stored
 * under "card_dayitem", and the other getters build item and day-end-type options and an item-name
 * map. Each of these is kept as a request attribute after its first build.
 */
package com.cyvolio.card.web.model;

import com.cyvolio.card.util.Utility;
import com.cyvolio.card.vo.Dayitem;
import com.cyvolio.card.vo.Items;
import com.cyvolio.card.vo.Libclassd;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.Hashtable;
import java.util.List;

import javax.faces.model.SelectItem;

@FunRef("Dayitem")
public class DayItemManagedBean extends BaseManagedBean {
	
	public String getQueryDayitemlist() {
		PagedFliper fliper = getFliper();
		fliper.setSortColumnIfEmpty("itemno asc");
		Dayitem dayitem = (Dayitem)findBean(Dayitem.class, "card_dayitem");
		// Empty from and to dates each default to addDate(today, "D", -1), and the sort falls back
		// to "itemno asc".
		if(isEmpty(dayitem.getFromdate())){
		dayitem.setFromdate(Utility.addDate(Utility.dateofnow(),"D", -1));
		}
		if(isEmpty(dayitem.getTodate())){
		dayitem.setTodate(Utility.addDate(Utility.dateofnow(),"D", -1));
		}
		Sheet<Dayitem> sheet = facade.queryDayitem(dayitem, fliper);
		mergePagedDataModel(sheet,fliper);
		return "";
	}
	/**
	 * Only items with itemlevel "3" are offered, each labelled with number then name, so number
	 * "101" and name "X" give "101 X"; the array is cached under "itemsNo".
	 */
	public SelectItem[] getItemsNo() {
		SelectItem[] items = (SelectItem[]) this.getRequestAttribute("itemsNo");
		if (items == null) {
			Items data = new Items();
			data.setItemlevel("3");
			@SuppressWarnings("unchecked")
			List<Items> list = (List<Items>) facade.queryItems(data, null).getDatas();
			items = new SelectItem[list.size()];
			for(int i=0 ;i<list.size();i++){
				String itemno= list.get(i).getItemno();
				items[i] = new SelectItem(itemno, itemno+" "+list.get(i).getItemname());
			}
			this.setRequestAttribute("itemsNo", items);
			return items;
		}else{
			return items;
			
		}
	}
	 
	/**
	 * Queries items with no example bean, unlike getItemsNo's level-3 filter, so the map can name
	 * item numbers the select list does not offer; it is cached as "itemsNoMap".
	 */
	public Hashtable<String, String> getItemsNoMap() {
		@SuppressWarnings("unchecked")
		Hashtable<String, String> ht = (Hashtable<String, String>) this.getRequestAttribute("itemsNoMap");
		if (ht == null) {
			@SuppressWarnings("unchecked")
			List<Items> list = (List<Items>) facade.queryItems(null, null).getDatas();
			ht =new Hashtable<String, String>();
			for(int i=0 ;i<list.size();i++){
				ht.put(list.get(i).getItemno(), list.get(i).getItemname());
			}
			this.setRequestAttribute("itemsNoMap", ht);
			return ht;
		}else{
			return ht;
			
		}
	}
	 
	
	/**
	 * Options for class DayendType, cached under "dayendtype" in the same way as the other lists.
	 */
	public SelectItem[] getDayendtype() {
		SelectItem[] items= (SelectItem[]) this.getRequestAttribute("dayendtype");
		if (items == null) {
			Libclassd data= new Libclassd();
			data.setClassno("DayendType");
			@SuppressWarnings("unchecked")
			List<Libclassd> list=(List<Libclassd>) facade.queryLibclassd(data,null).getDatas();
			items=new SelectItem[list.size()];
			for(int i=0; i<list.size(); i++)
			{
				items[i]=new SelectItem(list.get(i).getItemno(), list.get(i).getItemname());
			}
			this.setRequestAttribute("dayendtype", items);
			return items;
		}else{
			return items;
			
		}
	}
}
