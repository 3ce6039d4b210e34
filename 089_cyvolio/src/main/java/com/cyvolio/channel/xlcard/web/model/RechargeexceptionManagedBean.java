/*
 * Backs the recharge-exception admin page. Dropdowns and code-to-name maps for recharge type and
 * deal state come from library-class lists and are cached per bean. A paged query defaults to the
 * range yesterday through today. A manual-handling action loads one record by seqid, passes it to
 * the facade, and reruns the query so the list refreshes.
 */
package com.cyvolio.channel.xlcard.web.model;

import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.vo.Rechargeexception;
import com.cyvolio.common.util.DatetimeUtil;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.vo.LibClassD;
import com.cyvolio.common.vo.LibClassM;

import java.util.Hashtable;
import java.util.List;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

@FunRef(CardFunctionConstant.CARD_FUNC_RECHARGEEXCEPTION)
public class RechargeexceptionManagedBean extends BaseManagedBean {
	private static Logger logger = Logger.getLogger(RechargeexceptionManagedBean.class);
	
	private SelectItem[] rechargeTypes;
	private Hashtable<String, String> rechargeTypesMap;
	private Hashtable<String, String> isdealMap;
	private SelectItem[] isdealItem;
	
	public SelectItem[] getRechargeTypes() {
		// Built once per bean, so later changes to the library list are not picked up.
		if (rechargeTypes != null)
			return rechargeTypes;
		List<LibClassD> list = LibClassM.getLibClassDList(CardFunctionConstant.LIBCLASS_RECHARGE_TYPE);
		SelectItem[] domains = new SelectItem[list.size()];
		for (int i = 0; i < domains.length; i++) {
			domains[i] = new SelectItem(list.get(i).getItemno(), list.get(i)
					.getItemname());
		}
		rechargeTypes = domains;
		return domains;
	}
	
	public Hashtable<String, String> getRechargeTypesMap() {
		// Hashtable put overwrites, so a duplicate item number keeps the name read last.
		if (rechargeTypesMap == null) {
			List<LibClassD> list = LibClassM.getLibClassDList(CardFunctionConstant.LIBCLASS_RECHARGE_TYPE);
			rechargeTypesMap = new Hashtable<String, String>();
			for (LibClassD data : list) {
				rechargeTypesMap.put(data.getItemno(), data.getItemname());
			}
		}
		return rechargeTypesMap;
	}
	
	public SelectItem[] getIsdealItem() {
		if (isdealItem != null)
			return isdealItem;
		List<LibClassD> list = LibClassM.getLibClassDList(CardFunctionConstant.LIBCLASS_RECHARGE_ISDEAL);
		SelectItem[] domains = new SelectItem[list.size()];
		for (int i = 0; i < domains.length; i++) {
			domains[i] = new SelectItem(list.get(i).getItemno(), list.get(i)
					.getItemname());
		}
		isdealItem = domains;
		return domains;
	}
	
	public Hashtable<String, String> getIsdealMap() {
		if (isdealMap == null) {
			List<LibClassD> list = LibClassM.getLibClassDList(CardFunctionConstant.LIBCLASS_RECHARGE_ISDEAL);
			isdealMap = new Hashtable<String, String>();
			for (LibClassD data : list) {
				isdealMap.put(data.getItemno(), data.getItemname());
			}
		}
		return isdealMap;
	}
	
	public String getQueryRechargeexceptionlist() {
		// Listing requires run permission before any query is made.
		authenticateRun();
		Rechargeexception data = findBean(
				Rechargeexception.class,2);
		// Each end of the range is filled only when empty. For example, giving only a from-date
		// sets the to-date to today.
		if (isEmpty(data.getFromdate())) {
			data.setFromdate(DatetimeUtil.yesterday());
		}
		if (isEmpty(data.getTodate())) {
			data.setTodate(DatetimeUtil.today());
		}
		PagedFliper fliper = getFliper();
		// Defaults to the newest paid time first when no column is chosen.
		fliper.setSortColumnIfEmpty("payedtime desc");
		mergePagedDataModel(facade.queryRechargeexception(data,fliper), fliper);
		return "";
	}
	
	public String do2Manual(){
		authenticateEdit();
		logger.debug("seqid="+findParameter("sseqid"));
		// A missing or non-numeric sseqid throws here, before any facade call.
		long seqid = Long.parseLong(findParameter("sseqid"));
		Rechargeexception qdata = new Rechargeexception();
		qdata.setSeqid(seqid);
		// The record is found by seqid alone, and the result goes straight to the facade.
		Rechargeexception data = facade.findRechargeexception(qdata);
		facade.callRechargeexception(data);
		// Reruns the list query with the current filter, so the page shows the updated state.
		getQueryRechargeexceptionlist();
		return "";
	}

}
