/*
 * Manages library class masters: a paged list sorted by class number, deletion of selected rows,
 * and edit and add of the tc_libclassm form. Each change stamps the current login and time as
 * editor, turns a facade RuntimeException into a jsmessage bean and reloads the list.
 */
package com.cyvolio.channel.xlthundercore.web.model;

import com.cyvolio.channel.xlthundercore.vo.Libclassm;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

@FunRef("TcLibClass")
public class LibClassmManagedBean extends BaseManagedBean {
	public String getQueryLibclassmlist() {
		authenticateRun();
		PagedFliper paged = getFliper();
		paged.setSortColumnIfEmpty("classno asc");
		// tc_libclassm3 is the search form, kept apart from the tc_libclassm edit form.
		Libclassm search = findBean(Libclassm.class, "tc_libclassm3");
		// The edit form (tc_libclassm) takes the row link's parameters.
		findBean(Libclassm.class, "tc_libclassm");
		Sheet<Libclassm> sheetLibclassm = facade.queryLibclassm(search, paged);
		mergePagedDataModel(sheetLibclassm, paged);
		return "";
	}

	public String deleteSome() {
		authenticateDel();
		// Every selected sequence id goes to the facade in a single delete call.
		this.facade.deleteLibclassmById(findParamSeqids());
		this.getQueryLibclassmlist();
		return "";
	}

	public String edit() {
		authenticateEdit();
		Libclassm data = findBean(Libclassm.class, "tc_libclassm");
		data.setEditby(currentUserLogo());
		data.setEdittime(now());
		try{
			facade.updateLibclassm(data);			
		} catch (RuntimeException e) {
			this.mergeBean(e.getMessage(), "jsmessage");
		}

		this.getQueryLibclassmlist();
		return "";
	}

	public String add() {
		authenticateAdd();
		// Only the editor stamps are set on a new row; no input fields are filled here.
		Libclassm data = findBean(Libclassm.class, "tc_libclassm");
		data.setEditby(currentUserLogo());
		data.setEdittime(now());
		try{
			facade.insertLibclassm(data);			
		} catch (RuntimeException e) {
			this.mergeBean(e.getMessage(), "jsmessage");
		}
		
		this.getQueryLibclassmlist();
		return "";
	}
}
