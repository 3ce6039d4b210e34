/*
 * Backs the list page for successful Yeepay payments, with the same lazily cached lookups for
 * products, transaction types and result sources as the order page. The query bean defaults to
 * today only and always carries the configured Yeepay partner id. The list getter then picks the
 * table: a start date of today reads the current table, while any other start date sends the
 * copied filters to the history table through a separate Extyeepayokhis bean. Both paths merge
 * their sheet into the same paged model with the same sort.
 */
package com.cyvolio.channel.xlcard.web.model;

import com.cyvolio.channel.xlcard.util.ApplicationConfigUtil;
import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.vo.Extproductexchange;
import com.cyvolio.channel.xlcard.vo.Extyeepayok;
import com.cyvolio.channel.xlcard.vo.Extyeepayokhis;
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
 * 描述：第三方易宝支付成功<br>
 */
@FunRef(value = "Ext99billok")
public class ExtyeepayokManagedBean extends BaseManagedBean {
	private static Logger logger = Logger.getLogger(ExtyeepayokManagedBean.class);

	/**
	 * Each array is null until first requested and then kept for the life of the bean instance; a
	 * zero-length result is cached too, because the array is non-null.
	 */
	private SelectItem[] extProducts, extyeepayTransTypes, extyeepayResultFrom;
	/**
	 * Each map is built once on the first call; Hashtable.put throws NullPointerException on a
	 * null code, and a repeated code keeps the later row's name.
	 */
	private Hashtable<String, String> extProductsMap, extyeepayTransTypesMap, extyeepayResultFromMap;

	/**
	 * 可供兑换产品信息
	 */
	public SelectItem[] getExtProducts() {
		if (extProducts != null) {
			return extProducts;
		}
		Extproductexchange extproductexchange = new Extproductexchange();
		extproductexchange.setExtproducttype(CardFunctionConstant.EXT_PRODUCT_TYPE_BANKYEEPAY);
		// Products are limited to the Yeepay bank type; null is passed where the list queries pass
		// a PagedFliper.
		List<Extproductexchange> list = (List) facade.queryExtproductexchange(extproductexchange, null).getDatas();
		SelectItem[] selectItems = new SelectItem[list.size()];
		for (int i = 0; i < selectItems.length; i++) {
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
		// Same cache-on-first-call pattern, fed by the code table class named by the constant;
		// itemno is the value and itemname the label.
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

	private Extyeepayok findQueryBean() {
		// When both dates are empty, the submitted bean is replaced, dropping its other filters,
		// by a default that covers only today and is stored back under key 2.
		Extyeepayok extyeepayok = findBean(Extyeepayok.class, 2);
		if (isEmpty(extyeepayok.getFromdate()) && isEmpty(extyeepayok.getTodate())) {
			extyeepayok = new Extyeepayok();
			extyeepayok.setFromdate(TimeUtil.dateofnow());
			extyeepayok.setTodate(TimeUtil.dateofnow());
			mergeBean(extyeepayok, 2);
		}
		extyeepayok.setCopartnerid(ApplicationConfigUtil.getCopartnerIdYeepay());
		return extyeepayok;
	}

	public String getQueryExtyeepayoklist() {
		PagedFliper pagedFliper = getFliper();
		// This sort applies to whichever table is queried below.
		pagedFliper.setSortColumnIfEmpty("resulttime desc");
		Extyeepayok extyeepayok = findQueryBean();
		// 起始日期不是当天时查询历史表
		if (isEmpty(extyeepayok.getFromdate()) || !extyeepayok.getFromdate().equals(TimeUtil.dateofnow())) {
			Extyeepayokhis extyeepayokhis = new Extyeepayokhis();
			extyeepayokhis.setFromdate(extyeepayok.getFromdate());
			extyeepayokhis.setTodate(extyeepayok.getTodate());
			// Only non-null filters are copied; the date range is copied as it is, even when
			// empty.
			if (extyeepayok.getCurrtype() != null) {
				extyeepayokhis.setCurrtype(extyeepayok.getCurrtype());
			}
			if (extyeepayok.getBankid() != null) {
				extyeepayokhis.setBankid(extyeepayok.getBankid());
			}
			if (extyeepayok.getUsershow() != null) {
				extyeepayokhis.setUsershow(extyeepayok.getUsershow());
			}
			if (extyeepayok.getOrderid() != null) {
				extyeepayokhis.setOrderid(extyeepayok.getOrderid());
			}
			if (extyeepayok.getTrxid() != null) {
				extyeepayokhis.setTrxid(extyeepayok.getTrxid());
			}
			if (extyeepayok.getCardno() != null) {
				extyeepayokhis.setCardno(extyeepayok.getCardno());
			}
			// Set again here because the history bean is new and does not carry the partner id
			// that findQueryBean set on the other bean.
			extyeepayokhis.setCopartnerid(ApplicationConfigUtil.getCopartnerIdYeepay());
			Sheet<Extyeepayokhis> sheet = facade.queryExtyeepayokhis(extyeepayokhis, pagedFliper);
			mergePagedDataModel(sheet, pagedFliper);
		} else {
			Sheet<Extyeepayok> sheet = facade.queryExtyeepayok(extyeepayok, pagedFliper);
			mergePagedDataModel(sheet, pagedFliper);
		}
		// Always empty; the caller gets the result through the merged paged model.
		return "";
	}
}
