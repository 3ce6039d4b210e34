/*
 * Maintains the dictionary classes. It lists them through the filter bean bonusbiz_libclassm3
 * while bonusbiz_libclassm holds the edit form. Add and edit stamp the current user and time
 * before saving, and any facade rejection is placed in jsmessage. Every change except single
 * delete reloads the list.
 */
package com.cyvolio.channel.xlbonusbiz.model;

import com.cyvolio.channel.xlbonusbiz.util.XLBonusbizRuntimeException;
import com.cyvolio.channel.xlbonusbiz.vo.Libclassm;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

@FunRef("BonusbizLibclass")  
public class LibClassmManagedBean extends BaseManagedBean {

	public String getQueryLibclassmlist() {
		
		authenticateRun();
		
		PagedFliper fliper = getFliper();
		// Classes are ordered by classno ascending when no sort column has been chosen.
		fliper.setSortColumnIfEmpty("classno asc");

		Sheet<Libclassm> sheet = facade.queryLibclassm(findBean(Libclassm.class, "bonusbiz_libclassm3"), fliper);
		findBean(Libclassm.class, "bonusbiz_libclassm");// the row link's fields into the edit form
		mergePagedDataModel(sheet, fliper);

		return "";
	}
	
	public String delete() {
		authenticateDel();
		long seqid = findParamLong("seqid");		
		// Deletes the row without reloading the list, unlike deleteSome.
		facade.deleteLibclassmById(seqid);
		return "";
	}

	public String deleteSome() {		
		authenticateDel();
		for (long seqid : this.findParamSeqids()) {
			facade.deleteLibclassmById(seqid);
		}
		getQueryLibclassmlist();
		return "";
	}

	public String edit() {
		authenticateEdit();
		Libclassm data = this.findBean(Libclassm.class, "bonusbiz_libclassm");
		data.setEditby(currentUserLogo());
		data.setEdittime(now());
		
		try {
			facade.updateLibclassm(data);
		} catch (XLBonusbizRuntimeException e) {
			// The error text is stored for the page, and the list below is reloaded either way.
			mergeBean(e.getMessage(), "jsmessage");
		}
		getQueryLibclassmlist();
		return "";
	}
	
	public String add() {
		
		authenticateAdd();
		
		Libclassm data = this.findBean(Libclassm.class, "bonusbiz_libclassm");
		data.setEditby(currentUserLogo());
		data.setEdittime(now());
		
		try {
			facade.insertLibclassm(data);
		} catch (XLBonusbizRuntimeException e) {
			mergeBean(e.getMessage(), "jsmessage");
		}
		getQueryLibclassmlist();
		return "";
	}
	
}
