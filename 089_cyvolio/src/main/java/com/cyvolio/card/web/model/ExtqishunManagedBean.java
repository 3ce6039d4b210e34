/*
 * Backs the list of Ext99bill recharge rows for the copartner id from getCopartnerIdQishun, three
 * operator actions on one row, and an order status lookup against a configured query URL. Cached
 * getters turn three dictionary classes into drop-down items and maps. findQueryBean seeds and
 * stores default filter dates, and getQueryExtqishunlist pages the facade query into the view
 * model. do2manual, do2fail and do2query each load the row named by the sseqid parameter, check
 * its status and save it through the facade. Only do2query calls qishunOrderQuery, whose answer
 * decides the new status.
 */
package com.cyvolio.card.web.model;

import com.cyvolio.card.util.ApplicationConfigUtil;
import com.cyvolio.card.util.Arith;
import com.cyvolio.card.util.DaoMD5;
import com.cyvolio.card.util.HttpGetAndPostSender;
import com.cyvolio.card.util.Utility;
import com.cyvolio.card.vo.Ext99bill;
import com.cyvolio.card.vo.Rechargeexception;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.vo.LibClassD;

import java.io.IOException;
import java.util.Hashtable;
import java.util.List;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

/**
 * 充值币在线充值
 * 
 */
@FunRef("Extqishun")
public class ExtqishunManagedBean extends BaseManagedBean {

	private static Logger logger = Logger.getLogger(ExtqishunManagedBean.class);

	/**
	 * Null means not loaded; once built, the values are kept even if empty.
	 */
	private SelectItem[] ext99billTransStatus;
	private SelectItem[] ext99billRechargeSts;
	private SelectItem[] ext99billResultFrom;
	private Hashtable<String, String> ext99billTransStatusMap;
	private Hashtable<String, String> ext99billRechargeStsMap;
	private Hashtable<String, String> ext99billResultFromMap;

	/**
	 * Items use itemno as value and itemname as label, in facade order, and are loaded only on the
	 * first call.
	 */
	public SelectItem[] getExt99billTransStatus() {
		if (this.ext99billTransStatus != null)
			return this.ext99billTransStatus;
		List<LibClassD> list = this.commfacade
				.getLibClassDByClassNo("Ext99billTransStatus");
		SelectItem[] items = new SelectItem[list.size()];
		for (int i = 0; i < items.length; i++)
			items[i] = new SelectItem(list.get(i).getItemno(), list.get(i)
					.getItemname());
		this.ext99billTransStatus = items;
		return items;
	}

	/**
	 * Hashtable rejects null keys and values, so a dictionary row with a null itemno or itemname
	 * makes this throw. A duplicate itemno keeps the last name.
	 */
	public Hashtable<String, String> getExt99billTransStatusMap() {
		if (this.ext99billTransStatusMap == null) {
			List<LibClassD> list = this.commfacade
					.getLibClassDByClassNo("Ext99billTransStatus");
			this.ext99billTransStatusMap = new Hashtable<String, String>();
			for (LibClassD data : list)
				this.ext99billTransStatusMap.put(data.getItemno(), data
						.getItemname());
		}
		return this.ext99billTransStatusMap;
	}

	public SelectItem[] getExt99billRechargeSts() {
		if (this.ext99billRechargeSts != null)
			return this.ext99billRechargeSts;
		List<LibClassD> list = this.commfacade
				.getLibClassDByClassNo("Ext99billRechargeSts");
		SelectItem[] items = new SelectItem[list.size()];
		for (int i = 0; i < items.length; i++)
			items[i] = new SelectItem(list.get(i).getItemno(), list.get(i)
					.getItemname());
		this.ext99billRechargeSts = items;
		return items;
	}

	public Hashtable<String, String> getExt99billRechargeStsMap() {
		if (this.ext99billRechargeStsMap == null) {
			List<LibClassD> list = this.commfacade
					.getLibClassDByClassNo("Ext99billRechargeSts");
			this.ext99billRechargeStsMap = new Hashtable<String, String>();
			for (LibClassD data : list)
				this.ext99billRechargeStsMap.put(data.getItemno(), data
						.getItemname());
		}
		return this.ext99billRechargeStsMap;
	}

	public SelectItem[] getExt99billResultFrom() {
		if (this.ext99billResultFrom != null)
			return this.ext99billResultFrom;
		List<LibClassD> list = this.commfacade
				.getLibClassDByClassNo("Ext99billResultFrom");
		SelectItem[] items = new SelectItem[list.size()];
		for (int i = 0; i < items.length; i++)
			items[i] = new SelectItem(list.get(i).getItemno(), list.get(i)
					.getItemname());
		this.ext99billResultFrom = items;
		return items;
	}

	public Hashtable<String, String> getExt99billResultFromMap() {
		if (this.ext99billResultFromMap == null) {
			List<LibClassD> list = this.commfacade
					.getLibClassDByClassNo("Ext99billResultFrom");
			this.ext99billResultFromMap = new Hashtable<String, String>();
			for (LibClassD data : list)
				this.ext99billResultFromMap.put(data.getItemno(), data
						.getItemname());
		}
		return this.ext99billResultFromMap;
	}

	/**
	 * Both dates empty means a fresh filter from yesterday to today with status Y replaces the
	 * bound one and is stored back. The copartner id is then forced from configuration on every
	 * call.
	 */
	private Ext99bill findQueryBean() {
		Ext99bill bean = (Ext99bill) this.findBean(Ext99bill.class,
				2);
		if (this.isEmpty(bean.getFromdate())
				&& this.isEmpty(bean.getTodate())) {
			bean = new Ext99bill();
			bean.setFromdate(Utility.addDate(Utility.dateofnow(), "D", -1));
			bean.setTodate(Utility.dateofnow());
			bean.setExt99billstatus("Y");
			this.mergeBean(bean, 2);
		}
		bean.setCopartnerid(ApplicationConfigUtil.getCopartnerIdQishun());
		return bean;
	}

	public String getQueryExtqishunlist() {
		PagedFliper fliper = this.getFliper();
		// Rows are sorted newest input time first unless a sort column was already chosen.
		fliper.setSortColumnIfEmpty("inputTime desc");
		this.mergePagedDataModel(this.facade.queryExt99bill(this
				.findQueryBean(), fliper), fliper);
		return "";
	}

	public String do2manual() {
		authenticateEdit();
		// Only W rows, or Y rows with recharge status N, are allowed. Past the rights check, every
		// exception, including a bad sseqid, is logged and shown as an alert.
		try {
			long seqid = Long.valueOf(findParameter("sseqid"));
			Ext99bill ext99bill = facade.findExt99bill(seqid);
			if (!(ext99bill.getExt99billstatus().equals("W") || (ext99bill
					.getExt99billstatus().equals("Y") && ext99bill
					.getRechargestatus().equals("N")))) {
				throw new Exception("状态不符");
			}
			Rechargeexception re = new Rechargeexception();
			re.setPayedby(ext99bill.getPayedby());
			re.setKeyvalue(ext99bill.getOrderid());
			// The duplicate check is keyed on payer, order id and recharge type 8; any match stops
			// the manual path.
			re.setRechargetype("8");
			Sheet<Rechargeexception> sheet = facade.queryRechargeexception(re,
					null);
			if (sheet.getRowcount() > 0) {
				throw new Exception("充值异常表已有记录，此处不再处理");
			}
			ext99bill.setResultfrom("M");
			ext99bill.setResultby(this.currentUserLogo());
			ext99bill.setResulttime(now());
			ext99bill.setExt99billstatus("Y");
			ext99bill.setOperateip(currentUserLogIP());
			// The fee is Arith.mul of the paid amount and 0.14, where the Extalipay bean uses
			// Utility.getAlipayFareamt instead.
			ext99bill.setFareamt(Arith.mul(ext99bill.getPayedamt(), 0.14));
			// The row is written with status Y and its fee before doExt99bill is called with the
			// same object.
			facade.updateExt99bill(ext99bill);

			this.facade.doExt99bill(ext99bill);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
			this.alertJS(e.getMessage() + "");
		}
		return "";
	}

	/**
	 * Only W rows may be failed. Any other status, or a bad sseqid, surfaces as an exception
	 * rather than an alert.
	 */
	public String do2fail() throws Exception {
		authenticateEdit();
		long seqid = Long.valueOf(findParameter("sseqid"));
		Ext99bill ext99bill = this.facade.findExt99bill(seqid);
		if (ext99bill.getExt99billstatus().equals("W")) {
			ext99bill.setResultfrom("M");
			ext99bill.setResultby(this.currentUserLogo());
			ext99bill.setResulttime(Utility.timeofnow());
			ext99bill.setExt99billstatus("N");
			ext99bill.setOperateip(this.currentUserLogIP());
			this.facade.updateExt99bill(ext99bill);
			return "";
		}
		throw new Exception("状态不符");
	}

	/**
	 * This asks the remote side about a W row and maps 0 to N and 1 to Y. Any other answer,
	 * including 2 after an IO error, leaves the status at W but still records a manual result with
	 * the current user, time and IP and saves it. Rows in other statuses throw.
	 */
	public String do2query() throws Exception {
		long seqid = Long.valueOf(findParameter("sseqid"));
		Ext99bill ext99bill = this.facade.findExt99bill(seqid);
		if (ext99bill.getExt99billstatus().equals("W")) {
			String resultFromQishun = qishunOrderQuery(ext99bill.getOrderid());
			if ("0".equals(resultFromQishun)) {
				ext99bill.setExt99billstatus("N");
			} else if ("1".equals(resultFromQishun)) {
				ext99bill.setExt99billstatus("Y");
			}
			ext99bill.setResultfrom("M");
			ext99bill.setResultby(this.currentUserLogo());
			ext99bill.setResulttime(now());
			ext99bill.setOperateip(this.currentUserLogIP());
			this.facade.updateExt99bill(ext99bill);
			return "";
		}
		throw new Exception("状态不符");
	}

	/**
	 * Builds merchant_no and orderid as a query string, signs it with DaoMD5 using the key,
	 * appends validate, and sends a GET to the configured URL. Whatever sendGet returns is passed
	 * back unchanged, so callers compare it against exact strings such as 0 or 1.
	 */
	public String qishunOrderQuery(String orderid) {
		String qishunOrderQueryUrl = ApplicationConfigUtil
				.getQishunOrderQueryUrl();
		String merchant_no = "YOUR_MERCHANT_NO";
		String md5 = "YOUR_SIGN_KEY";
		String postData = "merchant_no=" + merchant_no + "&orderid=" + orderid;
		String validate = DaoMD5.MD5(postData, md5);
		postData += "&validate=" + validate;

		String resultFromQishun = "2";
		// 2处理中, 1交易成功, 0交易失败
		try {
			resultFromQishun = HttpGetAndPostSender.sendGet(qishunOrderQueryUrl, postData);
		} catch (IOException e) {
			resultFromQishun = "2";
		}

		logger.debug("resultFromQishun=" + resultFromQishun);
		return resultFromQishun;
	}
}
