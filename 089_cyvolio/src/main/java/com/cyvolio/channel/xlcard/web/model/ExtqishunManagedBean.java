/*
 * Backs a JSF page for Ext99bill records, limited to the partner id from getCopartnerIdQishun. It
 * provides a paged list with default criteria, cached dropdowns and lookups for three library
 * classes, and three per-record actions keyed by the sseqid parameter. do2manual settles a record
 * by hand and passes it to doExt99bill. do2fail marks a waiting record failed. do2query asks a
 * remote order-query URL for the status through qishunOrderQuery and stores the answer. Each
 * action stamps manual result source, operator, time and IP before updateExt99bill.
 */
package com.cyvolio.channel.xlcard.web.model;

import com.cyvolio.channel.xlcard.util.ApplicationConfigUtil;
import com.cyvolio.channel.thundercore.client.util.Arith;
import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.util.DaoMD5;
import com.cyvolio.channel.xlcard.util.HttpGetAndPostSender;
import com.cyvolio.channel.xlcard.vo.Ext99bill;
import com.cyvolio.channel.xlcard.vo.Rechargeexception;
import com.cyvolio.channel.xlpayproxyutil.common.util.TimeUtil;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.vo.LibClassD;

import java.io.IOException;
import java.util.Hashtable;
import java.util.List;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

@FunRef("Extqishun")
public class ExtqishunManagedBean extends BaseManagedBean {

	private static Logger logger = Logger.getLogger(ExtqishunManagedBean.class);

	/**
	 * Dropdown arrays built once per bean instance from their library classes; a non-null array,
	 * even an empty one, is reused.
	 */
	private SelectItem[] ext99billTransStatus;
	private SelectItem[] ext99billRechargeSts;
	private SelectItem[] ext99billResultFrom;

	/**
	 * Code-to-name maps from the same classes, for showing stored codes as names.
	 */
	private Hashtable<String, String> ext99billTransStatusMap;
	private Hashtable<String, String> ext99billRechargeStsMap;
	private Hashtable<String, String> ext99billResultFromMap;

	public SelectItem[] getExt99billTransStatus() {
		if (this.ext99billTransStatus != null) {
			return ext99billTransStatus;
		}
		List<LibClassD> list = commfacade.getLibClassDByClassNo(CardFunctionConstant.LIBCLASS_EXT_99BILL_TRANSSTATUS);
		SelectItem[] items = new SelectItem[list.size()];
		for (int i = 0; i < items.length; i++) {
			items[i] = new SelectItem(list.get(i).getItemno(), list.get(i).getItemname());
		}
		this.ext99billTransStatus = items;
		return items;
	}

	public Hashtable<String, String> getExt99billTransStatusMap() {
		if (this.ext99billTransStatusMap == null) {
			List<LibClassD> list = commfacade.getLibClassDByClassNo(CardFunctionConstant.LIBCLASS_EXT_99BILL_TRANSSTATUS);
			this.ext99billTransStatusMap = new Hashtable<String, String>();
			for (LibClassD data : list) {
				// A repeated itemno keeps the name from its last occurrence.
				ext99billTransStatusMap.put(data.getItemno(), data.getItemname());
			}
		}
		return this.ext99billTransStatusMap;
	}

	public SelectItem[] getExt99billRechargeSts() {
		if (this.ext99billRechargeSts != null) {
			return ext99billRechargeSts;
		}
		List<LibClassD> list = commfacade.getLibClassDByClassNo(CardFunctionConstant.LIBCLASS_EXT_99BILL_RECHARGESTATUS);
		SelectItem[] items = new SelectItem[list.size()];
		for (int i = 0; i < items.length; i++) {
			items[i] = new SelectItem(list.get(i).getItemno(), list.get(i).getItemname());
		}
		this.ext99billRechargeSts = items;
		return items;
	}

	public Hashtable<String, String> getExt99billRechargeStsMap() {
		if (this.ext99billRechargeStsMap == null) {
			List<LibClassD> list = commfacade.getLibClassDByClassNo(CardFunctionConstant.LIBCLASS_EXT_99BILL_RECHARGESTATUS);
			this.ext99billRechargeStsMap = new Hashtable<String, String>();
			for (LibClassD data : list) {
				ext99billRechargeStsMap.put(data.getItemno(), data.getItemname());
			}
		}
		return this.ext99billRechargeStsMap;
	}

	public SelectItem[] getExt99billResultFrom() {
		if (this.ext99billResultFrom != null) {
			return ext99billResultFrom;
		}
		List<LibClassD> list = commfacade.getLibClassDByClassNo(CardFunctionConstant.LIBCLASS_EXT_99BILL_RESULTFROM);
		SelectItem[] items = new SelectItem[list.size()];
		for (int i = 0; i < items.length; i++) {
			items[i] = new SelectItem(list.get(i).getItemno(), list.get(i).getItemname());
		}
		this.ext99billResultFrom = items;
		return items;
	}

	public Hashtable<String, String> getExt99billResultFromMap() {
		if (this.ext99billResultFromMap == null) {
			List<LibClassD> list = commfacade.getLibClassDByClassNo(CardFunctionConstant.LIBCLASS_EXT_99BILL_RESULTFROM);
			this.ext99billResultFromMap = new Hashtable<String, String>();
			for (LibClassD data : list) {
				ext99billResultFromMap.put(data.getItemno(), data.getItemname());
			}
		}
		return this.ext99billResultFromMap;
	}

	/**
	 * 取查询条件bean，起止日期都为空时初始化默认查询条件。
	 */
	private Ext99bill findQueryBean() {
		Ext99bill bean = findBean(Ext99bill.class, 2);
		// The bean is replaced only when both dates are empty, so a range the user entered is
		// kept. The defaults are the day before today to today, with status
		// EXT_99BILL_TRANS_STATUS_SUCCEED.
		if (isEmpty(bean.getFromdate()) && isEmpty(bean.getTodate())) {//首次进入初始化查询条件
			bean = new Ext99bill();
			bean.setFromdate(TimeUtil.addDate(TimeUtil.dateofnow(), "D", -1));
			bean.setTodate(TimeUtil.dateofnow());
			bean.setExt99billstatus(CardFunctionConstant.EXT_99BILL_TRANS_STATUS_SUCCEED);
			mergeBean(bean, 2);
		}
		// This is set on every call after the defaults, so every query is restricted to this
		// partner id.
		bean.setCopartnerid(ApplicationConfigUtil.getCopartnerIdQishun());
		return bean;
	}

	public String getQueryExtqishunlist() {
		PagedFliper fliper = getFliper();
		fliper.setSortColumnIfEmpty("inputTime desc");//默认按inputtime倒序排序
		mergePagedDataModel(this.facade.queryExt99bill(findQueryBean(), fliper), fliper);
		return "";
	}

	public String do2manual() {
		authenticateEdit();
		try {
			// All failures from here on end as an alert, including a bad sseqid. Nothing is rethrown.
			long seqid = Long.valueOf(findParameter("sseqid"));
			Ext99bill ext99bill = this.facade.findExt99bill(seqid);
			// Allowed from the waiting status, or from succeeded with recharge status NO; any
			// other combination throws, and the catch turns it into an alert.
			if (!ext99bill.getExt99billstatus().equals(CardFunctionConstant.EXT_99BILL_TRANS_STATUS_WAITING)
					&& !(ext99bill.getExt99billstatus().equals(CardFunctionConstant.EXT_99BILL_TRANS_STATUS_SUCCEED) && ext99bill.getRechargestatus().equals(CardFunctionConstant.EXT_99BILL_RECHARGE_STATUS_NO))) {
				throw new Exception("状态不符");
			}
			//查询【充值异常表】中是否已有同一用户同一订单的记录
			Rechargeexception re = new Rechargeexception();
			re.setPayedby(ext99bill.getPayedby());
			re.setKeyvalue(ext99bill.getOrderid());
			re.setRechargetype(CardFunctionConstant.RECHARGE_TYPE_QISHUNTEL);
			// A matching exception row for this payer, order id and RECHARGE_TYPE_QISHUNTEL stops
			// the manual settlement.
			Sheet<Rechargeexception> sheet = facade.queryRechargeexception(re, null);
			if (sheet.getRowcount() > 0) {
				throw new Exception("充值异常表已有记录，此处不再处理");
			}
			//更新充值状态
			ext99bill.setResultfrom(CardFunctionConstant.EXT_99BILL_RESULT_FROM_MANUAL);
			ext99bill.setResultby(currentUserLogo());
			ext99bill.setResulttime(now());
			ext99bill.setExt99billstatus(CardFunctionConstant.EXT_99BILL_TRANS_STATUS_SUCCEED);
			ext99bill.setOperateip(currentUserLogIP());
			// The fee is the paid amount times 0.14 through Arith.mul; for example, a payedamt of
			// 50 gives a fareamt of 7.0.
			ext99bill.setFareamt(Arith.mul(ext99bill.getPayedamt(), 0.14));
			// The record is saved before doExt99bill gets the same object, so that call sees the
			// manual result fields and the new fee.
			facade.updateExt99bill(ext99bill);
			facade.doExt99bill(ext99bill);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
			alertJS("" + e.getMessage());
		}
		return "";
	}

	public String do2fail() throws Exception {
		authenticateEdit();
		// There is no try here: a bad sseqid or a status other than waiting propagates to the
		// caller.
		long seqid = Long.valueOf(findParameter("sseqid"));
		Ext99bill ext99bill = this.facade.findExt99bill(seqid);
		if (ext99bill.getExt99billstatus().equals(CardFunctionConstant.EXT_99BILL_TRANS_STATUS_WAITING)) {
			ext99bill.setResultfrom(CardFunctionConstant.EXT_99BILL_RESULT_FROM_MANUAL);
			ext99bill.setResultby(currentUserLogo());
			ext99bill.setResulttime(TimeUtil.timeofnow());
			ext99bill.setExt99billstatus(CardFunctionConstant.EXT_99BILL_TRANS_STATUS_FAILED);
			ext99bill.setOperateip(currentUserLogIP());
			facade.updateExt99bill(ext99bill);
			return "";
		} else {
			throw new Exception("状态不符");
		}
	}

	//查询七顺充值订单
	public String do2query() throws Exception {
		long seqid = Long.valueOf(findParameter("sseqid"));
		Ext99bill ext99bill = this.facade.findExt99bill(seqid);
		// Only a waiting record is queried; any other status throws without contacting the remote
		// side.
		if (ext99bill.getExt99billstatus().equals(CardFunctionConstant.EXT_99BILL_TRANS_STATUS_WAITING)) {
			//联系七顺查询订单状态
			String resultFromQishun = qishunOrderQuery(ext99bill.getOrderid());
			// A reply of 0 sets failed and 1 sets succeeded. Any other reply, including the 2
			// returned on an IO error, leaves the status as waiting, but the manual result fields
			// are still stamped and saved.
			if ("0".equals(resultFromQishun)) {
				ext99bill.setExt99billstatus(CardFunctionConstant.EXT_99BILL_TRANS_STATUS_FAILED);
			} else if ("1".equals(resultFromQishun)) {
				ext99bill.setExt99billstatus(CardFunctionConstant.EXT_99BILL_TRANS_STATUS_SUCCEED);
			}
			ext99bill.setResultfrom(CardFunctionConstant.EXT_99BILL_RESULT_FROM_MANUAL);
			ext99bill.setResultby(currentUserLogo());
			ext99bill.setResulttime(now());
			ext99bill.setOperateip(currentUserLogIP());
			facade.updateExt99bill(ext99bill);
			return "";
		} else {
			throw new Exception("状态不符");
		}
	}

	/**
	 * 向七顺查询订单状态，请求失败时返回"2"
	 */
	public String qishunOrderQuery(String orderid) {

		// The request is the query string merchant_no and orderid. DaoMD5.MD5 signs that exact
		// text with the key, and the text is then extended with the validate parameter, so the
		// signed part must not change after signing.
		String qishunOrderQueryUrl = ApplicationConfigUtil.getQishunOrderQueryUrl();
		String merchantNo = "YOUR_MERCHANT_NO";
		String key = "YOUR_QISHUN_KEY";

		StringBuffer validateParamBufer = new StringBuffer("");
		validateParamBufer.append("merchant_no=")
		.append(merchantNo).append("&orderid=").append(orderid);
		String validate = DaoMD5.MD5(validateParamBufer.toString(), key);
		validateParamBufer.append("&validate=").append(validate);

		// The starting value 2 is what the method returns when the request fails, and do2query
		// treats it as no decision.
		String resultFromQishun = "2";
		// Only IOException is caught; any other exception from the sender propagates out of this
		// method.
		try {
			resultFromQishun = HttpGetAndPostSender.sendGet(qishunOrderQueryUrl, validateParamBufer.toString());
		} catch (IOException e) {
			resultFromQishun = "2";
		}
		// The raw reply is logged at debug level and returned as is, without parsing.
		logger.debug("resultFromQishun=" + resultFromQishun);
		return resultFromQishun;
	}

}
