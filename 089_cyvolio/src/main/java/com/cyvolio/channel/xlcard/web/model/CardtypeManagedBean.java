/*
 * Backs the card-type pages: it builds status dropdown options and a status code-to-name lookup,
 * runs a paged card-type query, and passes add, edit, delete and load-for-edit actions to the
 * shared facade. Each action returns an empty outcome string. An XLCardRuntimeException from the
 * facade is caught and its message is merged under "jsmessage" for the page, rather than thrown
 * on.
 */
package com.cyvolio.channel.xlcard.web.model;

import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Cardtype;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.vo.LibClassD;
import com.cyvolio.common.vo.LibClassM;

import java.util.Hashtable;
import java.util.List;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

@FunRef(CardFunctionConstant.CARD_FUNC_CARDTYPE)
public class CardtypeManagedBean extends BaseManagedBean {
	private static Logger logger = Logger.getLogger(CardtypeManagedBean.class);
	public SelectItem[] getParvaluevalues(){
		return facade.getParvaluevalues();
	}

	/**
	 * Built on the first getter call from the LIBCLASS_CARDTYPE_STATUS list, then reused for the
	 * life of this bean instance, so later changes to that list are not picked up.
	 */
	private SelectItem[] cardtypestatuss;
	/**
	 * Item number to item name for the same status list, built lazily and separately from the
	 * array above.
	 */
	private Hashtable<String, String> cardtypestatussMap;
	public SelectItem[] getCardtypestatuss(){
		if(cardtypestatuss != null){
			return cardtypestatuss;
		}
		List<LibClassD> list = LibClassM.getLibClassDList(CardFunctionConstant.LIBCLASS_CARDTYPE_STATUS);
		// One option per entry, in list order, with itemno as the value and itemname as the label.
		// An empty list gives a zero-length array, which is non-null and so is cached as well.
		SelectItem[] domains = new SelectItem[list.size()];
		
		for (int i = 0; i < domains.length; i++) {
			domains[i] = new SelectItem(list.get(i).getItemno(), list.get(i).getItemname());
		}
		cardtypestatuss = domains;
		return domains;
	}
	
	public Hashtable<String, String> getCardtypestatussMap(){
		if(cardtypestatussMap == null){
			List<LibClassD> list = LibClassM.getLibClassDList(CardFunctionConstant.LIBCLASS_CARDTYPE_STATUS);
			cardtypestatussMap = new Hashtable<String, String>();
			for(LibClassD data : list){
				// A duplicate item number keeps the last name. Hashtable throws
				// NullPointerException on a null key or value, so every entry needs both an itemno
				// and an itemname.
				cardtypestatussMap.put(data.getItemno(), data.getItemname());	
			}
		}
		return cardtypestatussMap;
	}
	
	

	//"按 条件查询卡类型列表"
	public String getQueryCardtypelist(){
logger.debug("001");		
		PagedFliper fliper = getFliper();//从页面上获取分页信息.	
logger.debug("002");		
		// Applied only when the page has supplied no sort column, so a user-chosen sort is kept.
		fliper.setSortColumnIfEmpty("cardtypeno asc");
logger.debug("003");		
		mergePagedDataModel( facade.queryCardtype( findBean(Cardtype.class,2), fliper),new PagedFliper[]{fliper});
logger.debug("004");		
		return "";
	}
	
	//"按ID删除卡类型记录"
	public String delete() {
		authenticateDel();
		long seqid = Long.valueOf(findParamSeqid());
		// A seqid of zero or less skips the delete without any message.
		if (seqid > 0) {
			try {
				facade.deleteCardtypeById(seqid);
			} catch (XLCardRuntimeException e) {
				mergeBean(e.getMessage(),"jsmessage");
			}
		}

		return "";
	}
	//"按ID删除卡类型记录"
	public String deleteSome() {
		authenticateDel();
		long[] seqids = findParamSeqids();
		// Each id is deleted on its own. A failure on one is reported through "jsmessage" and the
		// loop continues with the rest.
		for (long seqid : seqids) {
			try {
				facade.deleteCardtypeById(seqid);
			} catch (XLCardRuntimeException e) {
				mergeBean(e.getMessage(),"jsmessage");
			}
		}
		return "";
	}
	
	public String edit() {
		authenticateEdit();
		Cardtype data = findBean(Cardtype.class);
		// The current user and time are set here, replacing any editby or edittime values the form
		// submitted.
		data.setEditby(currentUserLogo());//设置操作人。
		data.setEdittime(now());
		try {
			facade.updateCardtype(data);
		} catch (XLCardRuntimeException e) {
			mergeBean(e.getMessage(),"jsmessage");
		}		
		return "";
	}
	public String add() {
		authenticateAdd();
		Cardtype data = findBean(Cardtype.class);
		data.setEditby(currentUserLogo());//设置操作人。
		data.setEdittime(now());
		try {
			facade.insertCardtype(data);
		} catch (XLCardRuntimeException e) {
			mergeBean(e.getMessage(),"jsmessage");
		}
		return "";
	}	
	
	public String getEditedRecord(){

		Cardtype data = findBean(Cardtype.class);
		// A seqid of 0 means no record was chosen, and nothing is loaded.
		if(data.getSeqid() != 0){
			mergeBean( facade.getCardtypeById( data.getSeqid()) );
			// The paging state is put back under "fliper" along with the loaded record.
			mergeBean(getFliper(),"fliper");
		}
		return "";
	}
}
