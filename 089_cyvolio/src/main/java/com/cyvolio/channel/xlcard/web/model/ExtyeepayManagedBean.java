/*
 * Backs the admin pages for Yeepay payment orders: it lazily loads lookup lists for drop-downs and
 * for code-to-name display, runs the paged order query, and offers two manual actions on a single
 * order. Each lookup pair (SelectItem array and Hashtable) is filled from facade or commfacade on
 * first use and then kept in a field for the life of the bean instance. The list query goes
 * through findQueryBean, which supplies a default date range and sets the partner id from
 * configuration. do2manual completes an order by hand after status and duplicate checks and
 * computes its fee, while do2fail marks a waiting order invalid.
 */
package com.cyvolio.channel.xlcard.web.model;

import com.cyvolio.channel.xlcard.util.ApplicationConfigUtil;
import com.cyvolio.channel.thundercore.client.util.Arith;
import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.util.Utility;
import com.cyvolio.channel.xlcard.vo.Extproductexchange;
import com.cyvolio.channel.xlcard.vo.Extyeepay;
import com.cyvolio.channel.xlcard.vo.Rechargeexception;
import com.cyvolio.channel.xlpayproxyutil.common.util.TimeUtil;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.vo.LibClassD;

import java.util.Hashtable;
import java.util.List;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

/**
 * <p>
 * 描述：第三方易宝处理<br>
 */
@FunRef(value = "Extyeepay")
public class ExtyeepayManagedBean extends BaseManagedBean {
	private static Logger logger = Logger.getLogger(ExtyeepayManagedBean.class);

	/**
	 * Each array is null until its getter first runs; an empty query result gives a zero-length
	 * array, which is non-null and so is never queried again.
	 */
	private SelectItem[] extProducts, extyeepayTransTypes, extyeepayTransStatus, extyeepayRechargeSts, extyeepayResultFrom;
	/**
	 * Code-to-name maps for the same lookups; Hashtable rejects null keys, so a row with a null
	 * code makes the building loop throw NullPointerException, and a repeated code keeps the name
	 * from the later row.
	 */
	private Hashtable<String, String> extProductsMap, extyeepayTransTypesMap, extyeepayTransStatusMap, extyeepayRechargeStsMap, extyeepayResultFromMap;

	/**
	 * 可供兑换产品信息
	 */
	public SelectItem[] getExtProducts() {
		if (extProducts != null) {
			return extProducts;
		}
		Extproductexchange extproductexchange = new Extproductexchange();
		extproductexchange.setExtproducttype(CardFunctionConstant.EXT_PRODUCT_TYPE_BANKYEEPAY);
		// Only products of the Yeepay bank type are listed; null is passed where the list queries
		// pass a PagedFliper, and the raw List cast adapts the sheet's data to the element type.
		List<Extproductexchange> list = (List) facade.queryExtproductexchange(extproductexchange, null).getDatas();
		SelectItem[] selectItems = new SelectItem[list.size()];
		for (int i = 0; i < selectItems.length; i++) {
			// The item value is the product number and the label is the product name, in the order
			// the query returned them.
			selectItems[i] = new SelectItem(list.get(i).getExtproductno(), list.get(i).getExtproductname());
		}
		extProducts = selectItems;
		return selectItems;
	}

	/**
	 * 可供兑换产品信息
	 */
	public Hashtable<String, String> getExtProductsMap() {
		if (extProductsMap == null) {
			Extproductexchange extproductexchange = new Extproductexchange();
			extproductexchange.setExtproducttype(CardFunctionConstant.EXT_PRODUCT_TYPE_BANKYEEPAY);
			List<Extproductexchange> list = (List) facade.queryExtproductexchange(extproductexchange, null).getDatas();
			extProductsMap = new Hashtable<String, String>();
			for (Extproductexchange extproductexchange1 : list) {
				extProductsMap.put(extproductexchange1.getExtproductno(), extproductexchange1.getExtproductname());
			}
		}
		return extProductsMap;
	}

	/**
	 * 第三方易宝-交易类型
	 */
	public SelectItem[] getExtyeepayTransTypes() {
		if (extyeepayTransTypes != null) {
			return extyeepayTransTypes;
		}
		// Same cache-on-first-call pattern as the product list, but the rows come from the code
		// table class named by the constant; itemno becomes the value and itemname the label.
		List<LibClassD> list = commfacade.getLibClassDByClassNo(CardFunctionConstant.LIBCLASS_EXT_99BILL_TRANSTYPE);
		SelectItem[] selectItems = new SelectItem[list.size()];
		for (int i = 0; i < selectItems.length; i++) {
			selectItems[i] = new SelectItem(list.get(i).getItemno(), list.get(i).getItemname());
		}
		extyeepayTransTypes = selectItems;
		return selectItems;
	}

	/**
	 * 第三方易宝-交易类型
	 */
	public Hashtable<String, String> getExtyeepayTransTypesMap() {
		if (extyeepayTransTypesMap == null) {
			List<LibClassD> list = commfacade.getLibClassDByClassNo(CardFunctionConstant.LIBCLASS_EXT_99BILL_TRANSTYPE);
			extyeepayTransTypesMap = new Hashtable<String, String>();
			for (LibClassD libClassD : list) {
				extyeepayTransTypesMap.put(libClassD.getItemno(), libClassD.getItemname());
			}
		}
		return extyeepayTransTypesMap;
	}

	/**
	 * 第三方易宝-交易状态
	 */
	public SelectItem[] getExtyeepayTransStatus() {
		if (extyeepayTransStatus != null) {
			return extyeepayTransStatus;
		}
		List<LibClassD> list = commfacade.getLibClassDByClassNo(CardFunctionConstant.LIBCLASS_EXT_99BILL_TRANSSTATUS);
		SelectItem[] selectItems = new SelectItem[list.size()];
		for (int i = 0; i < selectItems.length; i++) {
			selectItems[i] = new SelectItem(list.get(i).getItemno(), list.get(i).getItemname());
		}
		extyeepayTransStatus = selectItems;
		return selectItems;
	}

	/**
	 * 第三方易宝-交易状态
	 */
	public Hashtable<String, String> getExtyeepayTransStatusMap() {
		if (extyeepayTransStatusMap == null) {
			List<LibClassD> list = commfacade.getLibClassDByClassNo(CardFunctionConstant.LIBCLASS_EXT_99BILL_TRANSSTATUS);
			extyeepayTransStatusMap = new Hashtable<String, String>();
			for (LibClassD libClassD : list) {
				extyeepayTransStatusMap.put(libClassD.getItemno(), libClassD.getItemname());
			}
		}
		return extyeepayTransStatusMap;
	}

	/**
	 * 第三方易宝-充值状态
	 */
	public SelectItem[] getExtyeepayRechargeSts() {
		if (extyeepayRechargeSts != null) {
			return extyeepayRechargeSts;
		}
		List<LibClassD> list = commfacade.getLibClassDByClassNo(CardFunctionConstant.LIBCLASS_EXT_99BILL_RECHARGESTATUS);
		SelectItem[] selectItems = new SelectItem[list.size()];
		for (int i = 0; i < selectItems.length; i++) {
			selectItems[i] = new SelectItem(list.get(i).getItemno(), list.get(i).getItemname());
		}
		extyeepayRechargeSts = selectItems;
		return selectItems;
	}

	/**
	 * 第三方易宝-充值状态
	 */
	public Hashtable<String, String> getExtyeepayRechargeStsMap() {
		if (extyeepayRechargeStsMap == null) {
			List<LibClassD> list = commfacade.getLibClassDByClassNo(CardFunctionConstant.LIBCLASS_EXT_99BILL_RECHARGESTATUS);
			extyeepayRechargeStsMap = new Hashtable<String, String>();
			for (LibClassD libClassD : list) {
				extyeepayRechargeStsMap.put(libClassD.getItemno(), libClassD.getItemname());
			}
		}
		return extyeepayRechargeStsMap;
	}

	/**
	 * 易宝结果来源
	 */
	public SelectItem[] getExtyeepayResultFrom() {
		if (extyeepayResultFrom != null) {
			return extyeepayResultFrom;
		}
		List<LibClassD> list = commfacade.getLibClassDByClassNo(CardFunctionConstant.LIBCLASS_EXT_99BILL_RESULTFROM);
		SelectItem[] selectItems = new SelectItem[list.size()];
		for (int i = 0; i < selectItems.length; i++) {
			selectItems[i] = new SelectItem(list.get(i).getItemno(), list.get(i).getItemname());
		}
		extyeepayResultFrom = selectItems;
		return selectItems;
	}

	/**
	 * 易宝结果来源
	 */
	public Hashtable<String, String> getExtyeepayResultFromMap() {
		if (extyeepayResultFromMap == null) {
			List<LibClassD> list = commfacade.getLibClassDByClassNo(CardFunctionConstant.LIBCLASS_EXT_99BILL_RESULTFROM);
			extyeepayResultFromMap = new Hashtable<String, String>();
			for (LibClassD libClassD : list) {
				extyeepayResultFromMap.put(libClassD.getItemno(), libClassD.getItemname());
			}
		}
		return extyeepayResultFromMap;
	}

	private Extyeepay findQueryBean() {
		// Reads the filter bean with key 2; when both dates are empty the submitted bean is
		// replaced rather than edited, so any other filter fields it held are dropped.
		Extyeepay extyeepay = findBean(Extyeepay.class, 2);
		if (isEmpty(extyeepay.getFromdate()) && isEmpty(extyeepay.getTodate())) {
			extyeepay = new Extyeepay();
			// The default range runs from yesterday to today, so on day D it covers D-1 to D, and
			// only status Y orders are shown by default.
			extyeepay.setFromdate(TimeUtil.addDate(TimeUtil.dateofnow(), "D", -1));
			extyeepay.setTodate(TimeUtil.dateofnow());
			extyeepay.setExtyeepaystatus("Y");
			// Stores the default back under the same key 2 that findBean read from above.
			mergeBean(extyeepay, 2);
		}
		// This runs after the default branch, so every query carries the configured Yeepay partner
		// id whatever the form submitted.
		extyeepay.setCopartnerid(ApplicationConfigUtil.getCopartnerIdYeepay());
		return extyeepay;
	}

	/**
	 * 获取记录列表
	 * 
	 * @return
	 */
	public String getQueryExtyeepaylist() {
		PagedFliper pagedFliper = getFliper();
		// Sorts newest input time first unless the user picked a sort column.
		pagedFliper.setSortColumnIfEmpty("inputTime desc");
		// The return value is always empty; the work is merging the queried sheet into the paged
		// data model.
		mergePagedDataModel(facade.queryExtyeepay(findQueryBean(), pagedFliper), pagedFliper);
		return "";
	}

	/**
	 * 手工补单
	 */
	public String do2manual() {
		authenticateEdit();
		try {
			// A missing or non-numeric sseqid makes Long.valueOf throw; like every failure below,
			// it reaches the catch and is shown to the user as an alert.
			long seqid = Long.valueOf(this.findParameter("sseqid"));
			Extyeepay extyeepay = facade.getExtyeepayById(seqid);
			// Only a waiting order (W), or a paid order (Y) whose recharge status is N, may be
			// completed by hand; a null status throws NullPointerException, which also reaches the
			// catch.
			if (extyeepay.getExtyeepaystatus().equals("W") || (extyeepay.getExtyeepaystatus().equals("Y") && extyeepay.getRechargestatus().equals("N"))) {
			} else {
				throw new Exception("状态不符");
			}
			Rechargeexception re = new Rechargeexception();
			re.setPayedby(extyeepay.getPayedby()); //用户账号
			re.setKeyvalue(extyeepay.getOrderid());  //交易的流水号
			// Recharge type for the duplicate check: currtype 1 maps to 5, and any other currtype
			// maps to 6.
			String type = ""; //充值类型
			if(extyeepay.getCurrtype().equals("1")){
				type = "5";
			}else{
				type = "6";
			}
			re.setRechargetype(type);
			// Looks for an existing recharge exception row with the same payer, order id and type;
			// one or more rows abort the manual completion, so the order is not handled twice.
			Sheet<Rechargeexception> sheet = facade.queryRechargeexception(re, null);
			if(sheet.getRowcount() > 0){
				throw new Exception("充值异常表已有记录，此处不再处理");
			}
			// Marks the result as manual (M) by the current user from their IP and sets the order
			// to paid (Y).
			extyeepay.setResultfrom("M");
			extyeepay.setResultby(currentUserLogo());
			extyeepay.setResulttime(now());
			extyeepay.setExtyeepaystatus("Y");
			extyeepay.setOperateip(currentUserLogIP());
			//计算手续费
			double fee = 0d;
			//SZX、SZX-NET 及 currtype 为 3 时按支付金额比例计算
			if (extyeepay.getBankid().equals("SZX") || extyeepay.getBankid().equals("SZX-NET") || extyeepay.getCurrtype().equals("3")) {
				// Example: a payedamt of 100 through SZX gives a fee of 100 × 0.05 = 5.0; other
				// banks take the amount-based fee from Utility.getYeepayFareamt.
				fee = Arith.mul(extyeepay.getPayedamt(), 0.05);
			} else {
				fee = Utility.getYeepayFareamt(extyeepay.getPayedamt());
			}
			extyeepay.setFareamt(fee);
			// The record is saved with its new status and fee before doExtyeepay is called with
			// the same object.
			facade.updateExtyeepay(extyeepay);
			facade.doExtyeepay(extyeepay);
		} catch (Exception ee) {
			// Errors are logged and alerted but not rethrown, so the method still returns an empty
			// string.
			ee.printStackTrace();
			logger.error(ee.getMessage());
			this.alertJS("" + ee.getMessage());
		}
		return "";
	}

	/**
	 * 标记订单为无效
	 */
	public String do2fail() throws Exception {
		authenticateEdit();
		// Unlike do2manual there is no catch here: a bad sseqid or a status other than W
		// propagates to the caller as an exception.
		long seqid = Long.valueOf(this.findParameter("sseqid"));
		Extyeepay extyeepay = facade.getExtyeepayById(seqid);
		// Only waiting (W) orders can be invalidated; the order becomes N, with a manual result
		// stamped with the current user, time and IP.
		if (extyeepay.getExtyeepaystatus().equals("W")) {
			extyeepay.setResultfrom("M");
			extyeepay.setResultby(currentUserLogo());
			extyeepay.setResulttime(TimeUtil.timeofnow());
			extyeepay.setExtyeepaystatus("N");
			extyeepay.setOperateip(currentUserLogIP());
			facade.updateExtyeepay(extyeepay);
		} else {
			throw new Exception("状态不符");
		}
		return "";
	}
}
