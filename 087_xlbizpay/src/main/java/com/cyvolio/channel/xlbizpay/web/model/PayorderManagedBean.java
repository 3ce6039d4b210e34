/*
 * Backs the pay-order query page: getQuery takes the pay_payorder criteria bean, fills in default
 * dates and loads one sorted page of orders into the paged data model. The other getters turn
 * lookup data into code-to-name maps and JSF option arrays for the page's pay-status,
 * business-number-type, pay-type and business-number fields. Status and type lists come from the
 * pay facade's dictionary by class number. Pay types and businesses come from the proxy facade.
 * Each lookup getter queries again on every call and keeps nothing between calls except the static
 * copy it overwrites.
 */
package com.cyvolio.channel.xlbizpay.web.model;

import com.cyvolio.channel.xlbizpay.util.BizpayFunctionConstant;
import com.cyvolio.channel.xlbizpay.vo.Payorder;
import com.cyvolio.channel.xlpay.facade.IFacade;
import com.cyvolio.channel.xlpay.vo.LibClassD;
import com.cyvolio.channel.xlpayproxy.vo.Copbizinfo;
import com.cyvolio.channel.xlpayproxy.vo.Libclassd;
import com.cyvolio.common.util.DatetimeUtil;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

@FunRef(BizpayFunctionConstant.PAY_FUNC_PAYORDER)
public class PayorderManagedBean extends BaseManagedBean{
	
	private static final Logger logger = Logger.getLogger(PayorderManagedBean.class);
	/**
	 * Each static field holds the last result of its matching getter; being static, it is shared
	 * by every instance and replaced on each call.
	 */
	private static SelectItem[] paystatusItem;
	private static Map<String,String> paystatusMap;
	private static SelectItem[] paytypeItem;
	private static Map<String,String> paytypeMap;
	private static SelectItem[] biznotypeItem;
	private static Map<String,String> biznotypeMap;
	private static SelectItem[] biznoItem;
	private static Map<String,String> biznoMap;
	

	/**
	 * After the permission check, the query runs only when the pay_payorder criteria bean is
	 * found; otherwise nothing is loaded. The method always returns an empty string.
	 */
	public String getQuery() {
		logger.info("PayorderManagedBean-----getQuery-----run at : " + new Date());
		authenticateRun();//权限检查
		Payorder payorder = findBean(Payorder.class, "pay_payorder");
		if (payorder != null) {
			logger.info("PayorderManagedBean-----getQuery-----payorder is not null");
			// Empty dates default from DatetimeUtil.today(), the from-date through addDate with a
			// zero-day offset, so an untouched form covers only the current day.
			if (StringTools.isEmpty(payorder.getFromdate())) {
				payorder.setFromdate(DatetimeUtil.addDate(DatetimeUtil.today(), "D", 0));
			}
			if (StringTools.isEmpty(payorder.getTodate())) {
				payorder.setTodate(DatetimeUtil.today());
			}

			final PagedFliper fliper = getFliper();
			// Newest orders come first unless a sort column is already set; the same fliper
			// carries paging into the facade query and into mergePagedDataModel.
			fliper.setSortColumnIfEmpty("orderdate desc,ordertime desc");
			final Sheet<Payorder> sheet = facade.queryPayorder(payorder, fliper);
			mergePagedDataModel(sheet, fliper);
		}
		return "";
	}
	
	public Map<String, String> getPaystatusMap() {
	
		// Hashtable rejects null keys and values, so an entry with a null item number or name
		// throws NullPointerException here.
		final List<LibClassD> list = IFacade.INSTANCE.getLibClassDByClassNo(BizpayFunctionConstant.LIBCLASS_PAYORDER_PAYSTATUS);
		final Map<String, String> map = new Hashtable<String, String>();
		for (final LibClassD data : list) {
			map.put(data.getItemno(), data.getItemname());
		}
		paystatusMap = map;
		logger.info("bizpay-----paystatusmap="+map);
		return map;
	}

	public SelectItem[] getPaystatusItem() {
		final List<LibClassD> list = IFacade.INSTANCE.getLibClassDByClassNo(BizpayFunctionConstant.LIBCLASS_PAYORDER_PAYSTATUS);

		SelectItem[] items;
		// A null list gives an empty option array; otherwise options keep the list's order, with
		// the item number as value and the item name as label.
		if (list == null) {
			items = new SelectItem[0];
		} else {
			items = new SelectItem[list.size()];
			for (int i = 0; i < list.size(); i++) {
				items[i] = new SelectItem(list.get(i).getItemno(), list.get(i).getItemname());
			}
		}
		paystatusItem = items;
		return items;
	}

	public Map<String, String> getBiznotypeMap() {
		
		final List<LibClassD> list = IFacade.INSTANCE.getLibClassDByClassNo(BizpayFunctionConstant.LIBCLASS_PAYORDER_BIZNOTYPE);
		final Map<String, String> map = new Hashtable<String, String>();
		for (final LibClassD data : list) {
			map.put(data.getItemno(), data.getItemname());
		}
		logger.info("bizpay-----biznotypeMap="+map);
		biznotypeMap = map;
		return map;
	}
	
	public SelectItem[] getBiznotypeItem() {
		final List<LibClassD> list = IFacade.INSTANCE.getLibClassDByClassNo(BizpayFunctionConstant.LIBCLASS_PAYORDER_BIZNOTYPE);

		SelectItem[] items;
		if (list == null) {
			items = new SelectItem[0];
		} else {
			items = new SelectItem[list.size()];
			for (int i = 0; i < list.size(); i++) {
				items[i] = new SelectItem(list.get(i).getItemno(), list.get(i).getItemname());
			}
		}
		biznotypeItem = items;
		return items;
	}
	
	
	public Map<String, String> getPaytypeMap() {
		// Pay types are read from the proxy facade's dictionary under the literal class number
		// PayTypeShow, not from the pay facade used for status and bizno type.
		final List<Libclassd> list = com.cyvolio.channel.xlpayproxy.facade.IFacade.INSTANCE.getLibclassdByClassNo("PayTypeShow");
		final Map<String, String> map = new Hashtable<String, String>();
		for (final Libclassd data : list) {
			map.put(data.getItemno(), data.getItemname());
		}
		paytypeMap = map;
		return map;
	}
	
	public SelectItem[] getPaytypeItem() {
		final List<Libclassd> list = com.cyvolio.channel.xlpayproxy.facade.IFacade.INSTANCE.getLibclassdByClassNo("PayTypeShow");
		SelectItem[] items;
		if (list == null) {
			items = new SelectItem[0];
		} else {
			items = new SelectItem[list.size()];
			for (int i = 0; i < list.size(); i++) {
				items[i] = new SelectItem(list.get(i).getItemno(), list.get(i).getItemname());
			}
		}
		paytypeItem = items;
		return items;
	}
	
	public SelectItem[] getBiznoItem() {	
		// Only businesses with status N that the current roles (recRoles) allow are offered; the
		// third query argument is passed as null.
		Copbizinfo queryCopbizinfo = new Copbizinfo();
		queryCopbizinfo.setBizstatus("N");
		final Sheet<Copbizinfo> sheet = com.cyvolio.channel.xlpayproxy.facade.IFacade.INSTANCE.queryCopbizinfo(queryCopbizinfo,recRoles(),null);
		// A zero row count returns an empty array without reading the data list.
		if (sheet.getRowcount() > 0) {
			final List<Copbizinfo> list = (List) sheet.getDatas();
			final SelectItem[] copItem = new SelectItem[list.size()];
			for (int i = 0; i < list.size(); i++) {
				copItem[i] = new SelectItem(list.get(i).getBizno(), list.get(i).getBizname());
			}
			return copItem;
		}
		return new SelectItem[0];
	}
	
	public Map<String, String> getBiznoMap() {		
		Copbizinfo queryCopbizinfo = new Copbizinfo();
		queryCopbizinfo.setBizstatus("N");
		Sheet<Copbizinfo> sheet = com.cyvolio.channel.xlpayproxy.facade.IFacade.INSTANCE.queryCopbizinfo(queryCopbizinfo,recRoles(),null);
		// Same status-N, role-filtered query as getBiznoItem, turned into a bizno-to-bizname
		// lookup.
		List<Copbizinfo> list = (List) sheet.getDatas();
		final Map<String, String> map = new Hashtable<String, String>();
		for (final Copbizinfo data : list) {
			map.put(data.getBizno(), data.getBizname());
		}
		biznoMap = map;
		return map;
	}

}
