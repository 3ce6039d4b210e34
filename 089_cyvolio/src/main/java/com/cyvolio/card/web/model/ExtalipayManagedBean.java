/*
 * Backs a paged list of Extalipay recharge rows and two operator actions on a single row. Six
 * lazily built getters turn dictionary classes from commfacade into drop-down items and
 * code-to-name maps, each cached in its own field for the life of the bean. getQueryExtalipaylist
 * builds its filter through findQueryBean, which seeds default dates and stores them back, then
 * pages the facade query into the view model. do2manual and do2fail read the row id from the
 * sseqid request parameter, check the row's status, stamp who, when and from which IP, and save
 * through the facade.
 */
package com.cyvolio.card.web.model;

import com.cyvolio.card.util.ApplicationConfigUtil;
import com.cyvolio.card.util.Utility;
import com.cyvolio.card.vo.Extalipay;
import com.cyvolio.card.vo.Rechargeexception;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.vo.LibClassD;

import java.util.Hashtable;
import java.util.List;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

/**
 * 支付宝充值
 * 
 */
@FunRef("Extalipay")
public class ExtalipayManagedBean extends BaseManagedBean {

	private static Logger logger = Logger
			.getLogger(ExtalipayManagedBean.class);

	/**
	 * These are cached drop-down arrays and lookup maps. Null means not yet loaded; once built,
	 * even if empty, they are never reloaded by this bean.
	 */
	private SelectItem[] extalipayTransStatus;
	private SelectItem[] extalipayRechargeSts;
	private SelectItem[] extalipayResultFrom;
	private Hashtable<String, String> extalipayTransStatusMap;
	private Hashtable<String, String> extalipayRechargeStsMap;
	private Hashtable<String, String> extalipayResultFromMap;

	/**
	 * Items use itemno as value and itemname as label, in the order the facade returns them. The
	 * dictionary class is the same Ext99billTransStatus one that ExtqishunManagedBean reads.
	 */
	public SelectItem[] getExtalipayTransStatus() {
		if (this.extalipayTransStatus != null)
			return this.extalipayTransStatus;
		List<LibClassD> list = this.commfacade
				.getLibClassDByClassNo("Ext99billTransStatus");
		SelectItem[] items = new SelectItem[list.size()];
		for (int i = 0; i < items.length; i++)
			items[i] = new SelectItem(list.get(i).getItemno(), list.get(i)
					.getItemname());
		this.extalipayTransStatus = items;
		return items;
	}

	/**
	 * A later entry with a duplicate itemno overwrites an earlier one. Hashtable throws
	 * NullPointerException on a null itemno or itemname.
	 */
	public Hashtable<String, String> getExtalipayTransStatusMap() {
		if (this.extalipayTransStatusMap == null) {
			List<LibClassD> list = this.commfacade
					.getLibClassDByClassNo("Ext99billTransStatus");
			this.extalipayTransStatusMap = new Hashtable<String, String>();
			for (LibClassD data : list)
				this.extalipayTransStatusMap.put(data.getItemno(), data
						.getItemname());
		}
		return this.extalipayTransStatusMap;
	}

	public SelectItem[] getExtalipayRechargeSts() {
		if (this.extalipayRechargeSts != null)
			return this.extalipayRechargeSts;
		List<LibClassD> list = this.commfacade
				.getLibClassDByClassNo("Ext99billRechargeSts");
		SelectItem[] items = new SelectItem[list.size()];
		for (int i = 0; i < items.length; i++)
			items[i] = new SelectItem(list.get(i).getItemno(), list.get(i)
					.getItemname());
		this.extalipayRechargeSts = items;
		return items;
	}

	public Hashtable<String, String> getExtalipayRechargeStsMap() {
		if (this.extalipayRechargeStsMap == null) {
			List<LibClassD> list = this.commfacade
					.getLibClassDByClassNo("Ext99billRechargeSts");
			this.extalipayRechargeStsMap = new Hashtable<String, String>();
			for (LibClassD data : list)
				this.extalipayRechargeStsMap.put(data.getItemno(), data
						.getItemname());
		}
		return this.extalipayRechargeStsMap;
	}

	public SelectItem[] getExtalipayResultFrom() {
		if (this.extalipayResultFrom != null)
			return this.extalipayResultFrom;
		List<LibClassD> list = this.commfacade
				.getLibClassDByClassNo("Ext99billResultFrom");
		SelectItem[] items = new SelectItem[list.size()];
		for (int i = 0; i < items.length; i++)
			items[i] = new SelectItem(list.get(i).getItemno(), list.get(i)
					.getItemname());
		this.extalipayResultFrom = items;
		return items;
	}

	public Hashtable<String, String> getExtalipayResultFromMap() {
		if (this.extalipayResultFromMap == null) {
			List<LibClassD> list = this.commfacade
					.getLibClassDByClassNo("Ext99billResultFrom");
			this.extalipayResultFromMap = new Hashtable<String, String>();
			for (LibClassD data : list)
				this.extalipayResultFromMap.put(data.getItemno(), data
						.getItemname());
		}
		return this.extalipayResultFromMap;
	}

	/**
	 * Both dates empty is taken as the first visit. A fresh bean from yesterday to today with
	 * status Y replaces whatever filter was bound, and mergeBean stores it so later calls see
	 * these defaults. If only one date is set, the bound bean is kept as it is.
	 */
	private Extalipay findQueryBean() {
		Extalipay bean = (Extalipay) this
				.findBean(Extalipay.class, 2);
		if (this.isEmpty(bean.getFromdate())
				&& this.isEmpty(bean.getTodate())) {
			bean = new Extalipay();
			bean.setFromdate(Utility.addDate(Utility.dateofnow(), "D", -1));
			bean.setTodate(Utility.dateofnow());
			bean.setExtalipaystatus("Y");
			this.mergeBean(bean, 2);
		}
		// This is set on every call, so the copartner filter always comes from configuration and
		// overrides any value bound from the form.
		bean.setCopartnerid(ApplicationConfigUtil.getCopartnerIdAlipay());
		return bean;
	}

	public String getQueryExtalipaylist() {
		PagedFliper fliper = this.getFliper();
		// Rows are sorted newest input time first unless a sort column was already chosen.
		fliper.setSortColumnIfEmpty("inputTime desc");
		// The page of rows is merged into the model as a side effect; the returned outcome is
		// always an empty string.
		this.mergePagedDataModel(this.facade.queryExtalipay(this
				.findQueryBean(), fliper), fliper);
		return "";
	}

	public String do2manual() {
		authenticateEdit();
		// Only W rows, or Y rows whose recharge status is N, are allowed. Past the rights check, any
		// exception, including a missing or non-numeric sseqid, is logged and shown as an alert
		// instead of propagating.
		try {
			long seqid = Long.valueOf(findParameter("sseqid"));
			Extalipay extalipay = facade.getExtalipayById(seqid);
			if (!(extalipay.getExtalipaystatus().equals("W") || (extalipay
					.getExtalipaystatus().equals("Y") && extalipay.getRechargestatus().equals("N")))) {
				throw new Exception("状态不符");
			}
			// This looks up rechargeexception rows with the same payer, the order id as key and
			// recharge type 7. If any exists, the manual path stops, so one order is not handled
			// both here and through the exception table.
			Rechargeexception re = new Rechargeexception();
			re.setPayedby(extalipay.getPayedby());
			re.setKeyvalue(extalipay.getOrderid());
			re.setRechargetype("7");
			Sheet<Rechargeexception> sheet = facade.queryRechargeexception(re,
					null);
			if (sheet.getRowcount() > 0) {
				throw new Exception("充值异常表已有记录，此处不再处理");
			}
			// From here the row reads as a successful manual result.
			extalipay.setResultfrom("M");
			extalipay.setResultby(this.currentUserLogo());
			extalipay.setResulttime(now());
			extalipay.setExtalipaystatus("Y");
			extalipay.setOperateip(currentUserLogIP());
			
			double fee = 0;
			// The fee comes from Utility.getAlipayFareamt applied to the paid amount, replacing
			// any stored fee.
			fee = Utility.getAlipayFareamt(extalipay.getPayedamt());
			extalipay.setFareamt(fee);
			// The row is written with status Y and its fee before doExtalipay is called with the
			// same object.
			facade.updateExtalipay(extalipay);

			this.facade.doExtalipay(extalipay);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
			this.alertJS(e.getMessage() + "");
		}
		return "";
	}

	/**
	 * Only W rows may be failed; they become N with the manual result fields set. Unlike in
	 * do2manual, a bad sseqid or any other status reaches the caller as an exception instead of an
	 * alert.
	 */
	public String do2fail() throws Exception {
		authenticateEdit();
		long seqid = Long.valueOf(findParameter("sseqid"));
		Extalipay extalipay = this.facade.getExtalipayById(seqid);
		if (extalipay.getExtalipaystatus().equals("W")) {
			extalipay.setResultfrom("M");
			extalipay.setResultby(this.currentUserLogo());
			extalipay.setResulttime(Utility.timeofnow());
			extalipay.setExtalipaystatus("N");
			extalipay.setOperateip(this.currentUserLogIP());
			this.facade.updateExtalipay(extalipay);
			return "";
		}
		throw new Exception("状态不符");
	}

}
