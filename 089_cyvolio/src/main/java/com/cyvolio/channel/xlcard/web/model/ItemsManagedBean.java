/*
 * Backs the item pages: a paged list sorted by itemNo unless the page already chose a sort, single
 * and bulk delete, add and edit, and loading one record for editing. Add and edit stamp the
 * current user and time before calling the facade. Any XLCardRuntimeException from a write is
 * stored under "jsmessage" instead of propagating, so the page can show it. The level and type
 * getter pairs feed drop-downs and label lookups from the library classes "ItemLevel" and
 * "itemtype".
 */
package com.cyvolio.channel.xlcard.web.model;

import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Items;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.Hashtable;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

@FunRef(CardFunctionConstant.CARD_FUNC_ITEMS)
public class ItemsManagedBean extends BaseManagedBean{
	
	private static Logger logger = Logger.getLogger(ItemsManagedBean.class);
	
    private SelectItem[] itemlevels;
    private Hashtable<String,String> itemlevelsMap;
	public SelectItem[] getItemlevels(){
		// The current field is passed into getLibClassD and the result is stored back, so the next
		// call hands it the array built before.
		itemlevels = getLibClassD(itemlevels,"ItemLevel");
		return itemlevels;
	}	

	public Hashtable<String, String> getItemlevelsMap() {
		itemlevelsMap = getLibClassDMap(itemlevelsMap,"ItemLevel");
		return itemlevelsMap;
	}

    
    
    private SelectItem[] itemtypes;
    private Hashtable<String,String> itemtypesMap;
	public SelectItem[] getItemtypes(){
		itemtypes = getLibClassD(itemtypes,"itemtype");
		return itemtypes;
	}	

	public Hashtable<String, String> getItemtypesMap() {
		itemtypesMap = getLibClassDMap(itemtypesMap,"itemtype");
		return itemtypesMap;
	}


	
	/**
	 * Returns an empty string; the real work is filling the paged data model with the matching
	 * page of items.
	 */
	public String getQueryItemslist() {
		PagedFliper fliper = getFliper();
		fliper.setSortColumnIfEmpty("itemNo asc");
		Sheet<Items> sheet = facade.queryItems(findBean(Items.class,2),fliper);
		mergePagedDataModel(sheet,fliper);
		return "";
	}
	
	public String delete() {
		authenticateDel();
		long seqid = Long.valueOf(findParamSeqid());
		// Only positive ids reach the facade; a seqid of 0 or below does nothing.
		if (seqid > 0) {
			try{
			facade.deleteItems(seqid);
			}catch(XLCardRuntimeException e){
				mergeBean(e.getMessage(),"jsmessage");
			}
		}
		return "";
	}

	public String deleteSome() {
		authenticateDel();
		long[] seqids = findParamSeqids();
		// Each id has its own try, so one failing delete does not stop the rest.
		for (long seqid : seqids) {
			try{
			facade.deleteItems(seqid);
			}catch(XLCardRuntimeException e){
				mergeBean(e.getMessage(),"jsmessage");
			}
		}
		return "";
	}

	public String edit() {
		authenticateEdit();
		Items data = findBean(Items.class);
		data.setEditby(currentUserLogo());
		data.setEdittime(now());
		try{
		facade.updateItems(data);
		}catch(XLCardRuntimeException e){
			mergeBean(e.getMessage(),"jsmessage");
		}
		return "";
	}
	
	public String add() {
		authenticateAdd();
		Items data = findBean(Items.class);
		data.setEditby(currentUserLogo());
		data.setEdittime(now());
		try{
		facade.insertItems(data);
		}catch(XLCardRuntimeException e){
			mergeBean(e.getMessage(),"jsmessage");
		}
		return "";
	}

	public String getEditedRecord() {
		Items data = findBean(Items.class);
		if (data.getSeqid() != 0) {
			mergeBean(facade.findItems(data.getSeqid()));
			mergeBean(getFliper(), "fliper");
		}
		return "";
	}

}
