/*
 * Backs the CRUD page for fixed accounts: a cached account-type lookup, a paged list sorted by
 * account number, single and bulk delete, edit, add, and loading one record for the edit form.
 * Write actions check permission first and turn an XLCardRuntimeException from the facade into a
 * message stored under jsmessage; other exceptions propagate.
 */
package com.cyvolio.channel.xlcard.web.model;

import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Fixedaccount;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;

import java.util.Hashtable;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

@FunRef(value = CardFunctionConstant.CARD_FUNC_FIXEDACCOUNT)
public class FixedaccountManagedBean extends BaseManagedBean {
	private static Logger logger = Logger.getLogger(FixedaccountManagedBean.class);

	private SelectItem[] accounttypes;
	private Hashtable<String, String> accounttypesMap;

	/**
	 * 账户类型 //AccountType
	 */
	public SelectItem[] getAccounttypes() {
		// Passes the current cached array to getLibClassD and keeps what it returns for the
		// AccountType code class.
		accounttypes = getLibClassD(accounttypes, "AccountType");
		return accounttypes;
	}

	/**
	 * 账户类型 //AccountType
	 */
	public Hashtable<String, String> getAccounttypesMap() {
		accounttypesMap = getLibClassDMap(accounttypesMap, "AccountType");
		return accounttypesMap;
	}

	/**
	 * 获取记录列表
	 * 
	 * @return
	 */
	public String getQueryFixedaccountlist() {
		PagedFliper pagedFliper = getFliper();
		pagedFliper.setSortColumnIfEmpty("accountno asc");
		// The filter bean read with key 2 is passed unchanged; rows sort by ascending account
		// number unless the user chose a sort.
		mergePagedDataModel(facade.queryFixedaccount(findBean(Fixedaccount.class, 2), pagedFliper), pagedFliper);
		return "";
	}

	/**
	 * 删除一条记录
	 * 
	 * @return
	 */
	public String delete() {
		authenticateDel();
		// A non-numeric id makes Long.valueOf throw before the guard; an id of zero or below
		// deletes nothing.
		long seqid = Long.valueOf(findParamSeqid());
		if (seqid > 0) {
			try {
				facade.deleteFixedaccount(seqid);
			} catch (XLCardRuntimeException ee) {
				this.mergeBean(ee.getMessage(), "jsmessage");
			}
		}
		return "";
	}

	/**
	 * 删除多条记录
	 * 
	 * @return
	 */
	public String deleteSome() {
		authenticateDel();
		long[] seqids = findParamSeqids();
		// Each id is deleted on its own; a failure on one merges its message, and the loop goes on
		// with the rest.
		for (long seqid : seqids) {
			try {
				facade.deleteFixedaccount(seqid);
			} catch (XLCardRuntimeException ee) {
				this.mergeBean(ee.getMessage(), "jsmessage");
			}
		}
		return "";
	}

	/**
	 * 修改一条记录
	 * 
	 * @return
	 */
	public String edit() {
		authenticateEdit();
		Fixedaccount fixedaccount = findBean(Fixedaccount.class);
		// Edit and add both stamp the current user and time before saving.
		fixedaccount.setEditby(currentUserLogo());
		fixedaccount.setEdittime(now());
		try {
			facade.updateFixedaccount(fixedaccount);
		} catch (XLCardRuntimeException ee) {
			this.mergeBean(ee.getMessage(), "jsmessage");
		}
		return "";
	}

	/**
	 * 增加一条记录
	 * 
	 * @return
	 */
	public String add() {
		authenticateAdd();
		Fixedaccount fixedaccount = findBean(Fixedaccount.class);
		fixedaccount.setEditby(currentUserLogo());
		fixedaccount.setEdittime(now());
		try {
			facade.insertFixedaccount(fixedaccount);
		} catch (XLCardRuntimeException ee) {
			this.mergeBean(ee.getMessage(), "jsmessage");
		}
		return "";
	}

	/**
	 * 获取被编辑的记录的详细信息(id由参数传递)
	 * 
	 * @return
	 */
	public String getEditedRecord() {
		Fixedaccount fixedaccount = findBean(Fixedaccount.class);
		// A seqid of 0 means no id was passed, so nothing is loaded; otherwise the stored record
		// and the current fliper are merged for the form.
		if (fixedaccount.getSeqid() != 0) {
			this.mergeBean(facade.findFixedaccount(fixedaccount.getSeqid()));
			this.mergeBean(getFliper(), "fliper");
		}
		return "";
	}
}
