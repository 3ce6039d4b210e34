/*
 * Provides list, add, edit and delete actions for Extproductexchange rules, all going through the
 * facade. The list filter and the edited record are bound via findBean, and the ExtProductType
 * dictionary is exposed as drop-down items and a map through base-class helpers. Each write action
 * checks the matching right first. An XLCardRuntimeException from the facade is caught and its
 * message merged under jsmessage instead of propagating, while other exceptions pass through.
 */
package com.cyvolio.card.web.model;

import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Extproductexchange;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.Hashtable;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

/**
 * 充值币兑换虚拟商品规则表
 * 
 */
@FunRef("Extproductexchange")
public class ExtproductexchangeManagedBean extends BaseManagedBean {

	private static Logger logger = Logger.getLogger(ExtproductexchangeManagedBean.class);

	private SelectItem[] extproducttypes;

	private Hashtable<String, String> extproducttypesMap;

	/**
	 * The current field is passed to getLibClassD and its result stored back, so the helper
	 * receives whatever an earlier call built.
	 */
	public SelectItem[] getExtproducttypes() {
		this.extproducttypes = this.getLibClassD(this.extproducttypes, "ExtProductType");
		return this.extproducttypes;
	}

	public Hashtable<String, String> getExtproducttypesMap() {
		this.extproducttypesMap = this.getLibClassDMap(this.extproducttypesMap, "ExtProductType");
		return this.extproducttypesMap;
	}

	public String getQueryExtproductexchangelist() {
		PagedFliper fliper = this.getFliper();
		// Rows are sorted by product number ascending unless a sort column was already chosen.
		fliper.setSortColumnIfEmpty("extProductNo asc");

		Extproductexchange bean = (Extproductexchange) this.findBean(Extproductexchange.class, 2);
		Sheet<Extproductexchange> records = this.facade.queryExtproductexchange(bean, fliper);
		this.mergePagedDataModel(records, fliper);
		return "";
	}

	/**
	 * A seqid of zero or less deletes nothing and leaves no message.
	 */
	public String delete() {
		this.authenticateDel();

		long seqid = Long.valueOf(this.findParamSeqid());
		if (seqid > 0) {
			try {
				this.facade.deleteExtproductexchange(seqid);
			} catch (XLCardRuntimeException e) {
				this.mergeBean(e.getMessage(), "jsmessage");
			}
		}

		return "";
	}

	/**
	 * Each id is tried on its own, so one failure does not stop the rest. Every failure merges its
	 * message under the same jsmessage key.
	 */
	public String deleteSome() {
		this.authenticateDel();

		for (long seqid : this.findParamSeqids()) {
			try {
				this.facade.deleteExtproductexchange(seqid);
			} catch (XLCardRuntimeException e) {
				this.mergeBean(e.getMessage(), "jsmessage");
			}
		}

		return "";
	}

	/**
	 * The current user and time are stamped onto the bound record before the update, the same way
	 * add does before the insert.
	 */
	public String edit() {
		this.authenticateEdit();

		Extproductexchange data = (Extproductexchange) this.findBean(Extproductexchange.class);
		data.setEditby(this.currentUserLogo());
		data.setEdittime(this.now());
		try {
			this.facade.updateExtproductexchange(data);
		} catch (XLCardRuntimeException e) {
			this.mergeBean(e.getMessage(), "jsmessage");
		}
		return "";
	}

	public String add() {
		this.authenticateAdd();

		Extproductexchange data = (Extproductexchange) this.findBean(Extproductexchange.class);
		data.setEditby(this.currentUserLogo());
		data.setEdittime(this.now());
		try {
			this.facade.insertExtproductexchange(data);
		} catch (XLCardRuntimeException e) {
			this.mergeBean(e.getMessage(), "jsmessage");
		}
		return "";
	}

	/**
	 * A seqid of 0 on the bound bean means no record is being edited. Otherwise the stored row is
	 * loaded over it, and the fliper is kept under the fliper key.
	 */
	public String getEditedRecord() {
		Extproductexchange data = (Extproductexchange) this.findBean(Extproductexchange.class);
		if (data.getSeqid() != 0) {
			this.mergeBean(this.facade.findExtproductexchange(data.getSeqid()));
			this.mergeBean(this.getFliper(), "fliper");
		}
		return "";
	}
}
