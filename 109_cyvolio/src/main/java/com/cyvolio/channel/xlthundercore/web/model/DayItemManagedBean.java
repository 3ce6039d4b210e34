/*
 * Serves a paged list of daily per-item records and two item lookups to the view.
 * getQueryDayitemlist checks run permission, reads the search form bean, fills in any missing date
 * bound and passes the facade's sheet to the paged model. getItemsNo builds choices for
 * level-three items, and getItemsNoMap maps item numbers to names. Both keep their result as a
 * request attribute.
 */
package com.cyvolio.channel.xlthundercore.web.model;

import com.cyvolio.channel.xlthundercore.util.Utility;
import com.cyvolio.channel.xlthundercore.util.ThundercoreConstant;
import com.cyvolio.channel.xlthundercore.vo.Dayitem;
import com.cyvolio.channel.xlthundercore.vo.Items;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.Hashtable;
import java.util.List;

import javax.faces.model.SelectItem;

@FunRef("TcDayitem")
public class DayItemManagedBean extends BaseManagedBean {
	public String getQueryDayitemlist() {
		authenticateRun();
		PagedFliper paged = getFliper();
		paged.setSortColumnIfEmpty("itemno asc");
		Dayitem search = findBean(Dayitem.class, "tc_dayitem");
		
		
		// A missing bound becomes one day before Utility.dateofnow(), so an empty form covers a
		// single day: if that is the 10th, both bounds become the 9th.
		if (isEmpty(search.getFromdate())) {
			search.setFromdate(Utility.addDate(Utility.dateofnow(),"D", -1));
		}
		if (isEmpty(search.getTodate())) {
			search.setTodate(Utility.addDate(Utility.dateofnow(),"D", -1));
		}
		
		Sheet<Dayitem> sheetDayitem = facade.queryDayitem(search, paged);
		
		
		mergePagedDataModel(sheetDayitem, paged);
		return "";
	}
	
	 public SelectItem[] getItemsNo() {
		 SelectItem[] itemsNo = (SelectItem[]) getRequestAttribute("itemsNO");
		 if (null == itemsNo) {
			 Items search = new Items();
			 search.setItemlevel(ThundercoreConstant.ITEM_L3);
			 List<Items> itemslist = facade.queryItems(search, null).getDatas();
			 itemsNo = new SelectItem[itemslist.size()];
			 for(int i = 0; i < itemslist.size(); i++) {
				  // Each choice's value is the item number and its label is number and name joined
				  // by a space, e.g. "101 name".
				  itemsNo[i] = new SelectItem(itemslist.get(i).getItemno(), itemslist.get(i).getItemno() + " " + itemslist.get(i).getItemname());
			 }
			 setRequestAttribute("itemsNo", itemsNo);
		}
		return itemsNo;
	  }
	 
	 public Hashtable<String, String> getItemsNoMap() {
		 Hashtable<String, String> ht = (Hashtable<String, String>) getRequestAttribute("itemsNoMap");
		 if (null == ht) {
			 // No item level is set here, unlike getItemsNo. A repeated item number keeps the last
			 // name, and a null number or name makes Hashtable.put throw.
			 List<Items> itemslist = facade.queryItems(null, null).getDatas();
			 ht = new Hashtable<String, String>();
			 for(int i = 0; i < itemslist.size(); i++) {
				  ht.put(itemslist.get(i).getItemno(), itemslist.get(i).getItemname());
			 }
			 setRequestAttribute("itemsNoMap", ht);
		}
		return ht;
	  }
	
	
}
