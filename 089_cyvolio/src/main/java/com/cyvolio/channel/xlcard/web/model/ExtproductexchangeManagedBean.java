/*
 * Provides list, view, add, edit and delete actions for Extproductexchange records on a JSF page.
 * The type dropdown and map come from the ExtProductType library class through the base-class
 * helpers. Each write action checks permission first, and adds and edits stamp editor and time. An
 * XLCardRuntimeException from the facade is stored as jsmessage instead of being thrown.
 */
package com.cyvolio.channel.xlcard.web.model;

import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Extproductexchange;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;

import java.util.Hashtable;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

@FunRef(CardFunctionConstant.CARD_FUNC_EXTPRODUCT)
public class ExtproductexchangeManagedBean extends BaseManagedBean {

	private static Logger logger = Logger.getLogger(ExtproductexchangeManagedBean.class);

	private SelectItem[] extproducttypes;

	private Hashtable<String, String> extproducttypesMap;

	public SelectItem[] getExtproducttypes() {
		extproducttypes = getLibClassD(extproducttypes, "ExtProductType");
		return extproducttypes;
	}

	public Hashtable<String, String> getExtproducttypesMap() {
		extproducttypesMap = getLibClassDMap(extproducttypesMap, "ExtProductType");
		return extproducttypesMap;
	}

	public String getQueryExtproductexchangelist() {
		PagedFliper fliper = getFliper();
		fliper.setSortColumnIfEmpty("extProductNo asc");
		// Criteria come straight from the stored bean with no defaults, and rows sort by
		// extProductNo ascending unless the fliper already has a sort.
		mergePagedDataModel(facade.queryExtproductexchange(findBean(Extproductexchange.class, 2), fliper), fliper);
		return "";
	}

	public String delete() {
		authenticateDel();

		long seqid = Long.valueOf(this.findParamSeqid());
		// An id of zero or less is ignored, with no message.
		if (seqid > 0) {
			try {
				facade.deleteExtproductexchange(seqid);
			} catch (XLCardRuntimeException e) {
				mergeBean(e.getMessage(), "jsmessage");
			}
		}
		return "";
	}

	public String deleteSome() {
		authenticateDel();
		// Each id is deleted on its own call. A failure on one id writes its message to jsmessage,
		// and the loop still goes on to the remaining ids.
		for (long seqid : this.findParamSeqids()) {
			try {
				facade.deleteExtproductexchange(seqid);
			} catch (XLCardRuntimeException e) {
				mergeBean(e.getMessage(), "jsmessage");
			}
		}
		return "";
	}

	/**
	 * 编辑记录
	 */
	public String edit() {
		authenticateEdit();
		Extproductexchange data = this.findBean(Extproductexchange.class);
		// Editor and time are set on the server, replacing any values submitted with the form.
		data.setEditby(currentUserLogo());
		data.setEdittime(now());
		try {
			facade.updateExtproductexchange(data);
		} catch (XLCardRuntimeException e) {
			mergeBean(e.getMessage(), "jsmessage");
		}
		return "";
	}

	/**
	 * 增加记录
	 */
	public String add() {
		authenticateAdd();
		Extproductexchange data = this.findBean(Extproductexchange.class);
		// As in edit, the editor and time on a new record come from the current user and clock.
		data.setEditby(currentUserLogo());
		data.setEdittime(now());
		try {
			facade.insertExtproductexchange(data);
		} catch (XLCardRuntimeException e) {
			mergeBean(e.getMessage(), "jsmessage");
		}
		return "";
	}

	public String getEditedRecord() {
		Extproductexchange data = findBean(Extproductexchange.class);
		// A seqid of 0 means no record is chosen, so nothing is loaded. Otherwise the stored
		// record and the current fliper are merged for the edit form.
		if (data.getSeqid() != 0) {
			mergeBean(facade.findExtproductexchange(data.getSeqid()));
			mergeBean(getFliper(), "fliper");
		}
		return "";
	}
}
