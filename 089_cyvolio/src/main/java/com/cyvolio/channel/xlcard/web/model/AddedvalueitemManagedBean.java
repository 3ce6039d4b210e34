/*
 * Backs an admin page for added-value items: a paged list query plus delete, edit and add actions.
 * Each action first checks a permission through an authenticate call, then goes through the shared
 * facade. Every change action reruns the list query afterwards so the page shows fresh data, and
 * each action returns an empty string.
 */
package com.cyvolio.channel.xlcard.web.model;

import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.vo.Addedvalueitem;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.Hashtable;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

@FunRef(value = CardFunctionConstant.CARD_FUNC_ADDEDVALUEITEM)
public class AddedvalueitemManagedBean extends BaseManagedBean {
	private static Logger logger = Logger
			.getLogger(AddedvalueitemManagedBean.class);

	private Hashtable<String, String> inUseMap = null;
	private SelectItem[] inUseList;

	public String getQueryAddedValueInfolist() {
		authenticateRun();

		PagedFliper fliper = getFliper();
		Addedvalueitem addedvalueitem = findBean(
				Addedvalueitem.class, "addedvalueitem1");

		// Ascending serviceno is applied only when the pager has no sort column yet, so a sort the
		// user already chose is kept.
		fliper.setSortColumnIfEmpty("serviceno asc");
		Sheet<Addedvalueitem> sheet = facade.queryAddedvalueitem(
				addedvalueitem, fliper);
		mergePagedDataModel(sheet, new PagedFliper[] { fliper });
		return "";
	}

	public String deleteSome() {
		authenticateDel();
		facade.deleteAddedvalueitemByIds(findParamSeqids());
		getQueryAddedValueInfolist();
		return "";
	}

	public String edit() {
		authenticateEdit();
		Addedvalueitem data = findBean(Addedvalueitem.class,
				"addedvalueitem");
		data.setEditBy(currentUserLogo());
		data.setEditTime(now());
		// A RuntimeException from the facade becomes a message merged under jsmessage instead of
		// propagating, and the list still refreshes afterwards; add handles failures the same way.
		try {
			facade.updateAddedvalueitem(data);
		} catch (RuntimeException ex) {
			mergeBean(ex.getMessage(), "jsmessage");
		}
		getQueryAddedValueInfolist();
		return "";
	}

	public String add() {
		authenticateAdd();
		Addedvalueitem data = findBean(Addedvalueitem.class,
				"addedvalueitem");
		data.setEditBy(currentUserLogo());
		data.setEditTime(now());
		try {

			facade.insertAddedvalueitem(data);

		} catch (RuntimeException ex) {
			mergeBean(ex.getMessage(), "jsmessage");
		}
		getQueryAddedValueInfolist();
		return "";
	}

	/**
	 * Built on the first call and reused by this bean instance afterwards. It uses the same 0 and
	 * 1 codes and labels as getInUseList.
	 */
	public Hashtable<String, String> getBizstatusMap() {
		if (inUseMap == null) {
			inUseMap = new Hashtable<String, String>();
			inUseMap.put("0", "关闭");
			inUseMap.put("1", "正常");
		}
		return inUseMap;
	}

	public SelectItem[] getInUseList() {
		if (inUseList != null)
			return inUseList;
		SelectItem[] l = new SelectItem[2];
		l[0] = new SelectItem("0", "关闭");
		l[1] = new SelectItem("1", "正常");
		inUseList = l;
		return l;
	}
}
