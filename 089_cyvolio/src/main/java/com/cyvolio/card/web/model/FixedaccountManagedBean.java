/*
 * Backs the list and edit pages for fixed accounts. It provides a paged query over criteria kept
 * in scope 2, single and batch delete, add and edit stamped with the current user and time, and
 * loading one record for editing. Each write first checks the matching permission. An
 * XLCardRuntimeException from the facade has its message stored under "jsmessage" instead of
 * propagating.
 */
package com.cyvolio.card.web.model;

import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Fixedaccount;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.Hashtable;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

@FunRef(value = "Fixedaccount")
public class FixedaccountManagedBean extends BaseManagedBean {

	private static Logger logger = Logger.getLogger(FixedaccountManagedBean.class);
	private SelectItem[] accounttypes;
	private Hashtable<String,String> accounttypesMap;
	public SelectItem[] getAccounttypes() {
		// On each call the field is handed to getLibClassD and replaced by its result.
		accounttypes = getLibClassD(accounttypes, "AccountType");
		return accounttypes;
	}
	
	public Hashtable<String,String> getAccounttypesMap()
	{
		accounttypesMap = getLibClassDMap(accounttypesMap,"AccountType");
		return accounttypesMap;
	}
	
	public String getQueryFixedaccountlist(){
		PagedFliper pager = getFliper();
		// Records are sorted by account number ascending, unless the page has already chosen a
		// sort column.
		pager.setSortColumnIfEmpty("accountno asc");
		Sheet<Fixedaccount> sheet = facade.queryFixedaccount((Fixedaccount)findBean(Fixedaccount.class,2), pager);
		mergePagedDataModel(sheet, pager);
		return "";
	}
	
	public String delete(){
		authenticateDel();
		// Only positive ids are deleted; zero or a negative id does nothing.
		long key = Long.valueOf(findParamSeqid());
		if(key>0){
			try{
				facade.deleteFixedaccount(key);
			}catch(XLCardRuntimeException e)
			{
				mergeBean(e.getMessage(),"jsmessage");
			}
		}
		return "";
	}
	
	public String deleteSome(){
		authenticateDel();
	    // Each id is deleted on its own. A failure records its message, and the loop continues
	    // with the remaining ids.
	    for(long key : findParamSeqids())
	    {
	    	try{
	    		facade.deleteFixedaccount(key);
	    	}catch(XLCardRuntimeException e)
			{
				mergeBean(e.getMessage(),"jsmessage");
			}	
	    }
		return "";
	}
	
	public String edit(){
		authenticateEdit();
		Fixedaccount entity = (Fixedaccount)findBean(Fixedaccount.class);
		// Editor and edit time are set here, overwriting any values posted with the form.
		entity.setEditby(currentUserLogo());
		entity.setEdittime(now());
		
		try{
			facade.updateFixedaccount(entity);
		}catch(XLCardRuntimeException e)
		{
			mergeBean(e.getMessage(),"jsmessage");
		}
		return "";
	}
	
	public String add(){
		authenticateAdd();
		Fixedaccount entity = (Fixedaccount)findBean(Fixedaccount.class);
		entity.setEditby(currentUserLogo());
		entity.setEdittime(now());
		
		try{
			facade.insertFixedaccount(entity);
		}catch(XLCardRuntimeException e)
		{
			mergeBean(e.getMessage(),"jsmessage");
		}
		return "";
	}
	
	public String getEditedRecord(){
		Fixedaccount entity = (Fixedaccount)findBean(Fixedaccount.class);
		// A seqid of 0 means no record was chosen, so nothing is loaded. Otherwise the stored
		// record and the current pager are merged for the edit page.
		if(entity.getSeqid()!=0){
			mergeBean(facade.findFixedaccount(entity.getSeqid()));
			mergeBean(getFliper(),"fliper");
		}
		return "";
	}
}
