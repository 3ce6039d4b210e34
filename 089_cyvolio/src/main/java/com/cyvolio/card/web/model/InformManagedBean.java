/*
 * Backs a notice list for each user. Criteria from scope 2 default to status "N" and are always
 * limited to notices addressed to the current user. Notices can be deleted one at a time or in
 * batches, and edit marks an unread notice as read. An XLCardRuntimeException from the facade has
 * its message stored under "jsmessage".
 */
package com.cyvolio.card.web.model;

import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Inform;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.Hashtable;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

@FunRef(value = "Inform")
public class InformManagedBean extends BaseManagedBean {

	private static Logger logger = Logger.getLogger(InformManagedBean.class);
	private SelectItem[] informstatuss;
	private Hashtable<String,String> informstatussMap;

	public SelectItem[] getInformstatuss() {
		// On each call the field is handed to getLibClassD and replaced by its result.
		informstatuss = getLibClassD(this.informstatuss, "InformStatus");
		return informstatuss;
	}
	
	public Hashtable<String,String> getInformstatussMap()
	{
		informstatussMap = getLibClassDMap(this.informstatussMap,"InformStatus");
		return informstatussMap;
	}

	private Inform findQueryBean(){
		Inform inform = (Inform)findBean(Inform.class,2);
		// An empty status replaces the criteria with a fresh bean, dropping any other entered
		// filters. The fresh bean is merged back so the page shows the default.
		if(isEmpty(inform.getInformstatus()))
		{
			inform = new Inform();
			inform.setInformstatus("N");
			mergeBean(inform, 2);
		}
		inform.setInformto(currentUserLogo());// 只能看自己的
		return inform;
	}
	
	public String getQueryInformlist(){
		PagedFliper pager = getFliper();
		// Notices are sorted by newest first, unless the page has already chosen a sort column.
		pager.setSortColumnIfEmpty("informtime desc");
		Sheet<Inform> sheet = facade.queryInform(findQueryBean(), pager);
		mergePagedDataModel(sheet, pager);
		return "";
	}
	
	public String delete() {
		authenticateDel();
		long key = Long.valueOf(findParamSeqid());
		// Only positive ids are deleted.
		if (key > 0) {
			try {
				facade.deleteInformById(key);
			} catch (XLCardRuntimeException e) {
				mergeBean(e.getMessage(), "jsmessage");
			}
		}
		return "";
	}
	
	public String deleteSome(){
		authenticateDel();
		// A failed delete records its message, and the loop continues with the remaining ids.
		for(long key : findParamSeqids())
		{
			try {
				facade.deleteInformById(key);
			} catch (XLCardRuntimeException e) {
				mergeBean(e.getMessage(), "jsmessage");
			}
		}
		return "";
	}
	
	public String edit(){
		authenticateEdit();
		// The id comes from the "one_seqid" parameter. A missing or non-numeric value throws
		// NumberFormatException, which is not caught here.
		Inform entity = facade.getInformById(Long.parseLong(findParameter("one_seqid")));
		// Only unread ("N") notices are changed and saved. Opening a notice already marked "Y"
		// keeps its first read time and skips the update.
		if(entity.getInformstatus().equals("N"))
		{
			entity.setInformstatus("Y");
			entity.setReadtime(now());// 更改读取时间为当前时间
			try {
				facade.updateInform(entity);
			} catch (XLCardRuntimeException e) {
				mergeBean(e.getMessage(), "jsmessage");
			}
		}
		return "";
	}
	
	public String getEditedRecord(){
		Inform entity = (Inform)findBean(Inform.class);
		// A seqid of 0 means no notice was chosen. Otherwise the stored notice and the pager are
		// merged for the detail page.
		if(entity.getSeqid()!=0){
			mergeBean(facade.getInformById(entity.getSeqid()));
			mergeBean(getFliper(), "fliper");
		}
		return "";
	}	

}
