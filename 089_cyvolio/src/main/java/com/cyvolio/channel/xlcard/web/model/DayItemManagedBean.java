/*
 * Runs the paged daily-item query and builds the item and day-end-type lists that the page uses
 * for choices and labels. The criteria are read from the bean stored under "card_dayitem", and
 * each empty date defaults to yesterday. Every list or map is cached as a request attribute, so
 * each is loaded at most once per request.
 */
package com.cyvolio.channel.xlcard.web.model;

import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.vo.Dayitem;
import com.cyvolio.channel.xlcard.vo.Items;
import com.cyvolio.channel.xlcard.vo.Libclassd;
import com.cyvolio.channel.xlpayproxyutil.common.util.TimeUtil;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.Hashtable;
import java.util.List;

import javax.faces.model.SelectItem;

@FunRef(value = CardFunctionConstant.CARD_FUNC_DAYITEM)
public class DayItemManagedBean extends BaseManagedBean {
	public String getQueryDayitemlist() {
		PagedFliper fliper = this.getFliper();
		// "itemno asc" is applied only when the fliper has no sort column yet.
		fliper.setSortColumnIfEmpty("itemno asc");
		Dayitem dayitem = findBean(Dayitem.class,"card_dayitem");
		// The from date and the to date are checked separately, so a blank one becomes yesterday
		// even when the other is set.
		if (isEmpty(dayitem.getFromdate())) {
			dayitem.setFromdate(TimeUtil.addDate(TimeUtil.dateofnow(), "D",-1));
		}
		if (isEmpty(dayitem.getTodate())) {
			dayitem.setTodate(TimeUtil.addDate(TimeUtil.dateofnow(), "D",-1));
		}
		Sheet<Dayitem> sheet = facade.queryDayitem(dayitem,fliper);
		mergePagedDataModel(sheet, fliper);
		return "";
	}
	   public SelectItem[] getItemsNo(){
		   // Offers only level-3 items. Each label joins the number and the name with a space, so
		   // item "101" named "Cash" is shown as "101 Cash".
		   SelectItem[] itemsNo = (SelectItem[]) getRequestAttribute("itemsNo");
		   if(itemsNo == null){
			   Items data = new Items();
               data.setItemlevel(CardFunctionConstant.ITEM_L3);

		       @SuppressWarnings("unchecked")
			List<Items> list=facade.queryItems(data, null).getDatas(); 
		       itemsNo = new SelectItem[list.size()];
		       for(int i=0;i<list.size();i++){
		    	   String itemno = list.get(i).getItemno();
		    	   itemsNo[i] = new SelectItem(itemno,itemno+" "+list.get(i).getItemname());
		       }
		       setRequestAttribute("itemsNo", itemsNo);
		   }
		   return itemsNo;
	   }
	   
	   public Hashtable<String, String> getItemsNoMap(){
		   @SuppressWarnings("unchecked")
		   Hashtable<String, String> ht = (Hashtable<String, String>) getRequestAttribute("itemsNoMap");
		   if(ht == null){
		       @SuppressWarnings("unchecked")
			List<Items> list=facade.queryItems(null, null).getDatas(); 
		        ht = new Hashtable<String, String>();
		       for(int i=0;i<list.size();i++){
		    	   ht.put(list.get(i).getItemno(), list.get(i).getItemname());
		       }
		       setRequestAttribute("itemsNoMap", ht);
		   }
		   return ht;
	   }
	   
	   /**
	    * Options for the day-end types of items, taken from the library class
	    * LIBCLASS_ITEM_DAYENDTYPE, with the item number as the value and the name as the label.
	    */
	   public SelectItem[] getDayendtype(){
		   SelectItem[] dayendtype = (SelectItem[]) getRequestAttribute("dayendtype");
		     if(dayendtype == null){
		    	 Libclassd data = new Libclassd();
               data.setClassno(CardFunctionConstant.LIBCLASS_ITEM_DAYENDTYPE);

		       @SuppressWarnings("unchecked")
			List<Libclassd> list=facade.queryLibclassd(data, null).getDatas();
		       dayendtype = new SelectItem[list.size()];
		       for(int i=0;i<list.size();i++){
		    	   dayendtype[i] = new SelectItem(list.get(i).getItemno(),list.get(i).getItemname());
		       }
		       setRequestAttribute("dayendtype", dayendtype);
		   }
		   return dayendtype;
	   }
}
