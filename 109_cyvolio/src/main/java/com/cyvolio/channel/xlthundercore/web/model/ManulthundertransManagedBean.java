/*
 * Backs the manual transaction page: it fills drop-downs from dictionary data, lists transactions
 * page by page and saves a transaction entered by hand. Each select-item array and its lookup map
 * are loaded by separate facade queries on first use, then kept in fields for the life of the
 * bean, so later dictionary changes are not seen by that bean. save writes from the
 * "tc_thundertrans2" form bean, while the list reads its filter from "tc_thundertrans". save ends
 * by rerunning the list so the page is refreshed.
 */
package com.cyvolio.channel.xlthundercore.web.model;

import com.cyvolio.channel.util.UserUtility;
import com.cyvolio.channel.xlthundercore.util.Utility;
import com.cyvolio.channel.xlthundercore.util.ThundercoreConstant;
import com.cyvolio.channel.xlthundercore.vo.Items;
import com.cyvolio.channel.xlthundercore.vo.Libclassd;
import com.cyvolio.channel.xlthundercore.vo.Thundertrans;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

import javax.faces.model.SelectItem;

@FunRef(value = "TcManulThundertrans")
public class ManulthundertransManagedBean extends BaseManagedBean{
	private SelectItem[] transKinds;
    private SelectItem[] transDirections;
    private SelectItem[] itemNos;
    private Hashtable<String, String> transKindsMap;
	private Hashtable<String, String> transDirectionsMap;
	private Hashtable<String, String> itemNosMap;
	
	/**
	 * A null field means the kinds are not loaded yet. An empty dictionary yields an empty array,
	 * which is cached like any other.
	 */
	public SelectItem[] getTransKinds() {
		if(this.transKinds != null)return this.transKinds;
		final List<Libclassd> list = this.facade.getLibClassDByClassNo(ThundercoreConstant.LIBCLASS_THUNDER_TRANS_KIND_ALL);
		final SelectItem[] items = new SelectItem[list.size()];
		for (int i = 0; i < items.length; ++i) {
			items[i] = new SelectItem((Object) list.get(i).getItemno(), list.get(i).getItemname());
		}
		return this.transKinds = items;
	}
	
	/**
	 * Maps each itemno to its itemname. If an itemno repeats, the last name read wins.
	 */
	public Hashtable<String, String> getTransKindsMap() {
		if (this.transKindsMap == null) {
			final List<Libclassd> list = this.facade.getLibClassDByClassNo(ThundercoreConstant.LIBCLASS_THUNDER_TRANS_KIND_ALL);
			this.transKindsMap = new Hashtable<String, String>();
			for (final Libclassd data : list) {
				this.transKindsMap.put(data.getItemno(), data.getItemname());
			}
		}
		return this.transKindsMap;
	}
	
	public SelectItem[] getTransDirections() {
		if (this.transDirections != null) {
			return this.transDirections;
		}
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
	
    public SelectItem[] getItemNos() {
        if (itemNos != null) {
            return itemNos;
        }
        // Items are fetched with an empty Items example and no fliper.
        Collection<Items> list = facade.queryItems(new Items(),null).getDatas();
        SelectItem[] items = new SelectItem[list.size()];
        int i=0;
        // Each label is the itemno, brought to a fixed length of 8 with spaces by
        // Utility.getFixedLengthString, then a space and the item name, so the names start in the
        // same column.
        for(Items item:list){
        	/*下拉的时候只显示ItemNo和ItemName*/
        	items[i++] = new SelectItem(item.getItemno(), Utility.getFixedLengthString(item.getItemno(), " ", 8) + " " + item.getItemname());
        }
        return itemNos=items;
    }
    
    public Hashtable<String, String> getItemNosMap() {
        if (itemNosMap == null) {
            Collection<Items> list = facade.queryItems(new Items(),null).getDatas();
            itemNosMap = new Hashtable<String,String>();
            // The map stores the same label as getItemNos, so looking up a code gives the same
            // text the drop-down shows.
            for(Items data:list){
            	/*下拉的时候只显示ItemNo和ItemName*/
            	itemNosMap.put(data.getItemno(), Utility.getFixedLengthString(data.getItemno(), " ", 8) + " " + data.getItemname());
            }
        }
        return itemNosMap;
    }
    
    public String getThundertransList() throws Exception {
		PagedFliper fliper = this.getFliper();
		// Newest transactions come first when no sort column is set.
		if(isEmpty(fliper.getSortColumn()))fliper.setSortColumn("transtime desc ");
		Thundertrans thundertrans = this.findBean(Thundertrans.class, "tc_thundertrans");
		// A user name typed into usershow is turned into the internal user id stored in transby.
		// If the lookup finds nothing, transby keeps whatever the form held.
		if(isNotEmpty(thundertrans.getUsershow())){
			String inneruserid = UserUtility.getUserIdByUserName(thundertrans.getUsershow());
			if(isNotEmpty(inneruserid))
				thundertrans.setTransby(inneruserid);
		}
		Sheet<Thundertrans> sheet = facade.queryThundertrans(thundertrans,fliper);
		mergePagedDataModel(sheet,fliper);
		return "";
	}
	
	public String save() throws Exception{
		Thundertrans thundertrans = this.findBean(Thundertrans.class, "tc_thundertrans2");
		// Every manual transaction gets this fixed bizno.
		thundertrans.setBizno("999990");
		String nowMillis = new Date().getTime() + "";
		// The apply id is the digit string from Utility.dateofnowonlynumber followed by the last
		// 10 digits of the current epoch milliseconds. For example, a millis string of
		// "1234567890123" contributes "4567890123".
		String applyId = Utility.dateofnowonlynumber()+nowMillis.substring(nowMillis.length() - 10, nowMillis.length());
		thundertrans.setApplyid(applyId);
		thundertrans.setApplyidold("");
		thundertrans.setFrozeid("");
		String inneruserid = UserUtility.getUserIdByUserName(thundertrans.getUsershow());
		if(isNotEmpty(inneruserid))thundertrans.setTransby(inneruserid);
		// Only a transtime exactly 19 characters long is passed to Utility.getTransTime to derive
		// tradesn. Any other length leaves tradesn as submitted.
		if(thundertrans.getTranstime()!=null&&thundertrans.getTranstime().length()==19){
			String trar = Utility.getTransTime(thundertrans.getTranstime());
			thundertrans.setTradesn(trar);
		}
		thundertrans.setEdittime(this.now());
		// A positive seqid means an existing row, so the edit permission is required and the row
		// is updated. Otherwise the add permission is checked and a new row is inserted.
		if (thundertrans.getSeqid() > 0) {
			this.authenticateEdit();
			this.facade.updateThundertrans(thundertrans);
		} else {
			this.authenticateAdd();
			this.facade.insertThundertrans(thundertrans);
			// After an insert, an empty Thundertrans is merged into the form so the next entry
			// starts blank.
			this.mergeBean(new Thundertrans());
		}
		this.getThundertransList();
		return "";
	}
}
