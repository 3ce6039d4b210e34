/*
 * Manages the item table: a paged list sorted by item number, deletion of selected rows, edit and
 * add with user and time stamps, and item-level choices from the library detail table. Each change
 * reloads the list so the page shows the result. A facade RuntimeException becomes a jsmessage
 * bean instead of failing the request.
 */
package com.cyvolio.channel.xlthundercore.web.model;

import com.cyvolio.channel.xlthundercore.vo.Items;
import com.cyvolio.channel.xlthundercore.vo.Libclassd;
import com.cyvolio.channel.xlthundercore.util.ThundercoreConstant;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.Hashtable;
import java.util.List;

import javax.faces.model.SelectItem;

@FunRef("TcItems")
public class ItemsManagedBean extends BaseManagedBean {
	public String getQueryItemslist() {
		authenticateRun();
		PagedFliper paged = getFliper();
		// tc_items2 holds the search form, which is kept apart from the tc_items edit form.
		Items search = findBean(Items.class, "tc_items2");
		// The edit form (tc_items) takes the row link's parameters.
		findBean(Items.class, "tc_items");
		paged.setSortColumnIfEmpty("itemno asc");
		Sheet<Items> sheetItems = facade.queryItems(search, paged);
		mergePagedDataModel(sheetItems, paged);
		return "";
	}

	/**
	 * Deletes every row whose sequence id the request carries, in a single facade call.
	 */
	public String deleteSome() {
		authenticateDel();
		this.facade.deleteItemsById(findParamSeqids());
		this.getQueryItemslist();
		return "";
	}

	public String edit() {
		authenticateEdit();
		Items data = findBean(Items.class, "tc_items");
		data.setEditby(currentUserLogo());
		data.setEdittime(now());
		try {
			facade.updateItems(data);
		} catch (RuntimeException e) {
			this.mergeBean(e.getMessage(), "jsmessage");
		}

		this.getQueryItemslist();
		return "";
	}

	/**
	 * A new row gets the current login and time as both creator and last editor, while edit
	 * refreshes only the editor stamps.
	 */
	public String add() {
		authenticateAdd();
		Items data = findBean(Items.class, "tc_items");
		data.setInputby(currentUserLogo());
		data.setInputtime(now());
		data.setEditby(currentUserLogo());
		data.setEdittime(now());
		try {
			facade.insertItems(data);
		} catch (RuntimeException e) {
			this.mergeBean(e.getMessage(), "jsmessage");
		}
		this.getQueryItemslist();
		return "";
	}

	/**
	 * Choices come from the library details whose class number is the item-level constant, with
	 * the item number as value and the item name as label. The array is kept as a request
	 * attribute so one request builds it once.
	 */
	public SelectItem[] getItemLevels() {

		SelectItem[] itemlevels = (SelectItem[]) getRequestAttribute("itemlevels");
		if (null == itemlevels) {
			Libclassd search = new Libclassd();
			search.setClassno(ThundercoreConstant.LIBCLASS_ITEM_LEVEL);
			List<Libclassd> itemlevelslist = facade.queryLibclassd(search, null)
					.getDatas();
			itemlevels = new SelectItem[itemlevelslist.size()];
			for (int i = 0; i < itemlevelslist.size(); i++) {
				itemlevels[i] = new SelectItem(itemlevelslist.get(i).getItemno(),
						itemlevelslist.get(i).getItemname());
			}
			setRequestAttribute("itemlevels", itemlevels);
		}
		return itemlevels;
	}
	
	
	
	 /**
	  * Same lookup as getItemLevels, built as a number-to-name map for showing a row's level. A
	  * repeated item number keeps the last name.
	  */
	 public Hashtable<String, String> getItemLevelsMap() {
		 Hashtable<String, String> ht = (Hashtable<String, String>) getRequestAttribute("itemlevelsmap");
		 if (null == ht) {
			 Libclassd search = new Libclassd();
			 search.setClassno(ThundercoreConstant.LIBCLASS_ITEM_LEVEL);
			 List<Libclassd> itemlevelslist = facade.queryLibclassd(search, null).getDatas();
			 ht = new Hashtable<String, String>();
			 for(int i = 0; i < itemlevelslist.size(); i++) {
				  ht.put(itemlevelslist.get(i).getItemno(), itemlevelslist.get(i).getItemname());
			 }
			 setRequestAttribute("itemlevelsmap", ht);
		}
		return ht;
	  }
	
}
