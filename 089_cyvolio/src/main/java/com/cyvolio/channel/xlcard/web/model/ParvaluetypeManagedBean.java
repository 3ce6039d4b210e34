/*
 * Backs the par value type pages with a paged list, delete, add, edit and loading one record for
 * editing. Add and edit stamp the current user and time and report a facade XLCardRuntimeException
 * through "jsmessage". The delete paths catch nothing, so their exceptions propagate.
 */
package com.cyvolio.channel.xlcard.web.model;

import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Parvaluetype;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import org.apache.log4j.Logger;

@FunRef(CardFunctionConstant.CARD_FUNC_PARVALUETYPE)
public class ParvaluetypeManagedBean extends BaseManagedBean{
	
	private static Logger logger = Logger.getLogger(ParvaluetypeManagedBean.class);
	
	public String getQueryParvaluetypelist() {
		PagedFliper fliper = getFliper();
		fliper.setSortColumnIfEmpty("parno asc");
		// Unlike the other list pages, no filter bean from the page is passed here, only the
		// fliper.
		Sheet<Parvaluetype> sheet = facade.queryParvaluetype(null,fliper);
		mergePagedDataModel(sheet,fliper);
		return "";
	}
	
	public String delete() {
		authenticateDel();
		long seqid = Long.valueOf(findParamSeqid());
		if (seqid > 0) {
			// The facade takes an array, so the single id is wrapped in a one-element array, and
			// only positive ids are sent.
			facade.deleteParvaluetype(new long[]{seqid});
		}
		return "";
	}

	public String deleteSome() {
		authenticateDel();
		long[] seqids = findParamSeqids();
		// Each id is sent in its own one-element array. An exception on one id ends the loop, so
		// later ids stay undeleted.
		for (long seqid : seqids) {
			facade.deleteParvaluetype(new long[]{seqid});
		}
		return "";
	}
	
	public String edit(){
		authenticateEdit();
		Parvaluetype data = findBean(Parvaluetype.class);
		data.setEditby(currentUserLogo());
		data.setEdittime(now());
		try{
		facade.updateParvaluetype(data);
		}catch(XLCardRuntimeException e){
			mergeBean(e.getMessage(),"jsmessage");
		}
		return "";
	}
	
	public String add(){
		authenticateAdd();
		Parvaluetype data = findBean(Parvaluetype.class);
		data.setEditby(currentUserLogo());
		data.setEdittime(now());
		try{
		facade.insertParvaluetype(data);
		}catch(XLCardRuntimeException e){
			mergeBean(e.getMessage(),"jsmessage");
		}
		return "";
	}

	public String getEditedRecord() {
		Parvaluetype data = findBean(Parvaluetype.class);
		// A seqid of 0 means no record was chosen, so nothing is loaded and the fliper is not
		// republished.
		if (data.getSeqid() != 0) {
			mergeBean(facade.findParvaluetype(data.getSeqid()));
			mergeBean(getFliper(), "fliper");
		}
		return "";
	}

}
