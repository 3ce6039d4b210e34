/*
 * Manages the detail entries of one library class, chosen by the class number on the tc_libclassm2
 * master form. Listing, edit and add all take that class number from the master form, and each
 * change reloads the detail list. A facade RuntimeException becomes a jsmessage bean.
 */
package com.cyvolio.channel.xlthundercore.web.model;

import com.cyvolio.channel.xlthundercore.vo.Libclassd;
import com.cyvolio.channel.xlthundercore.vo.Libclassm;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

@FunRef("TcLibClass")
public class LibClassdManagedBean extends BaseManagedBean {
	public String getQueryLibclassdlist() {
		authenticateRun();
		
		// Only the class number goes into a fresh search object, so no other field on the detail
		// form filters the list.
		Libclassd search= new Libclassd();
		Libclassm libclassm = findBean(Libclassm.class, "tc_libclassm2");
		// The edit form (tc_libclassd) takes the row link's parameters.
		findBean(Libclassd.class, "tc_libclassd");
		
		String classno = libclassm.getClassno();
		search.setClassno(classno);
		PagedFliper paged =getFliper();
		// Paging slot 2 drives the detail query, sorted by item number in descending order. The
		// default slot is also passed to mergePagedDataModel.
		PagedFliper paged2 =getFliper(2);
		paged2.setSortColumnIfEmpty("itemno desc");
		Sheet<Libclassd> sheetLibclassd = facade.queryLibclassd(search, paged2);
		mergePagedDataModel(sheetLibclassd,paged2, paged);
		return "";
	}

	public String deleteSome() {
		authenticateDel();
		 long[] seqids = findParamSeqids();
		 // Each selected id is deleted by its own facade call.
		 for(long seqid :seqids){
			 facade.deleteLibclassdById(seqid);
		 }
		 getQueryLibclassdlist();
		 return "";
	}

	public String edit() {
		authenticateEdit();
		Libclassm libclassm = findBean(Libclassm.class, "tc_libclassm2");
		String classno = libclassm.getClassno();
		Libclassd data = findBean(Libclassd.class, "tc_libclassd");
		data.setClassno(classno);
		// The combined key is the class number followed by the item number, e.g. class "USR" and
		// item "01" give "USR01".
		data.setClassitemid(data.getClassno()+data.getItemno());
		data.setEditby(currentUserLogo());
		data.setEdittime(now());
		try{
			facade.updateLibclassd(data);			
		} catch (RuntimeException e) {
			this.mergeBean(e.getMessage(), "jsmessage");
		}

		this.getQueryLibclassdlist();
		return "";
	}

	public String add() {
		authenticateAdd();
		Libclassm libclassm = findBean(Libclassm.class, "tc_libclassm2");
		String classno = libclassm.getClassno();
		Libclassd data = findBean(Libclassd.class, "tc_libclassd");
		data.setClassno(classno);
		// Same class number and combined key as edit, so new and edited rows stay consistent.
		data.setClassitemid(data.getClassno()+data.getItemno());
		data.setEditby(currentUserLogo());
		data.setEdittime(now());
		try{
			facade.insertLibclassd(data);			
		} catch (RuntimeException e) {
			this.mergeBean(e.getMessage(), "jsmessage");
		}
		
		this.getQueryLibclassdlist();
		return "";
	}
}
