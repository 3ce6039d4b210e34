/*
 * Backs the Ext99bill order page with cached dropdowns and maps, a paged order query and two
 * manual settlement actions. Product lists come from the facade's product-exchange query filtered
 * by the bank product type. The other code lists come from commfacade by class number. Each list
 * is loaded once on first use and then kept in a field. do2manual marks an eligible order as
 * succeeded and passes it to facade.doExt99bill, showing any error in an alert. do2fail marks a
 * waiting order as failed and lets its exception propagate to the caller.
 */
package com.cyvolio.channel.xlcard.web.model;

import com.cyvolio.channel.xlcard.util.ApplicationConfigUtil;
import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.vo.Ext99bill;
import com.cyvolio.channel.xlcard.vo.Extproductexchange;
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
 * 快钱订单表
 * 
 */
@FunRef("Ext99bill")
public class Ext99billManagedBean extends BaseManagedBean {

	private static Logger logger = Logger
			.getLogger(Ext99billManagedBean.class);

	 /**
	  * Dropdown caches, each null until its getter first runs.
	  */
	 private SelectItem[]	extProducts;
	 private SelectItem[]	ext99billTransTypes;
	 private SelectItem[]	ext99billTransStatus;
	 private SelectItem[]	ext99billRechargeSts;
	 private SelectItem[]	ext99billResultFrom;

	 /**
	  * Code-to-name maps, filled independently of the arrays, so each source is queried once per
	  * form.
	  */
	 private Hashtable<String, String>	extProductsMap;
	 private Hashtable<String, String>	ext99billTransTypesMap;
	 private Hashtable<String, String>	ext99billTransStatusMap;
	 private Hashtable<String, String>	ext99billRechargeStsMap;
	 private Hashtable<String, String>	ext99billResultFromMap;

	 public SelectItem[] getExtProducts() {
		if (extProducts != null) {
			return extProducts;
		}
		// The filter bean sets only the product type, so every product of that type becomes an
		// option. The value is the product number and the label is the product name.
		Extproductexchange extproductexchange = new Extproductexchange();
		extproductexchange.setExtproducttype(CardFunctionConstant.EXT_PRODUCT_TYPE_BANK99BILL);
		List<Extproductexchange> list = this
				.facade.queryExtproductexchange(extproductexchange, null).getDatas();
		SelectItem[] items = new SelectItem[list.size()];
		for (int i = 0; i < items.length; i++) {
			items[i] = new SelectItem(list.get(i).getExtproductno(), list.get(
					i).getExtproductname());
		}
		extProducts = items;
		return items;
	 }

	 public Hashtable<String, String> getExtProductsMap() {
		 if(extProductsMap == null){
		 	Extproductexchange extproductexchange = new Extproductexchange();
		 	
		 	extproductexchange.setExtproducttype(CardFunctionConstant.EXT_PRODUCT_TYPE_BANK99BILL);
		 	List<Extproductexchange> list = this.facade.queryExtproductexchange(extproductexchange, null).getDatas();
		 	extProductsMap = new Hashtable<String, String>();
		 	for (Extproductexchange data : list) {
		 		extProductsMap.put(data.getExtproductno(), data.getExtproductname());
			}
		 }
		return extProductsMap;
	 }

	 public SelectItem[] getExt99billTransTypes() {
		if (ext99billTransTypes != null) {
			return ext99billTransTypes;
		}
		// These code lists come from commfacade, not LibClassM, and use the same value and label
		// layout as the products.
		List<LibClassD> list = commfacade.getLibClassDByClassNo(CardFunctionConstant.LIBCLASS_EXT_99BILL_TRANSTYPE);
		SelectItem[] items = new SelectItem[list.size()];
		for (int i = 0; i < items.length; i++) {
			items[i] = new SelectItem(list.get(i).getItemno(), list.get(
					i).getItemname());
		}
		ext99billTransTypes = items;
		return items;
	 }

	 public Hashtable<String, String> getExt99billTransTypesMap() {
		 if(ext99billTransTypesMap == null){
		 	List<LibClassD> list = commfacade.getLibClassDByClassNo(CardFunctionConstant.LIBCLASS_EXT_99BILL_TRANSTYPE);
		 	ext99billTransTypesMap = new Hashtable<String, String>();
		 	for (LibClassD data : list) {
		 		ext99billTransTypesMap.put(data.getItemno(), data.getItemname());
			}
		 }
		return ext99billTransTypesMap;
	 }

	 public SelectItem[] getExt99billTransStatus() {
		if (ext99billTransStatus != null) {
			return ext99billTransStatus;
		}
		List<LibClassD> list = commfacade.getLibClassDByClassNo(CardFunctionConstant.LIBCLASS_EXT_99BILL_TRANSSTATUS);
		SelectItem[] items = new SelectItem[list.size()];
		for (int i = 0; i < items.length; i++) {
			items[i] = new SelectItem(list.get(i).getItemno(), list.get(
					i).getItemname());
		}
		ext99billTransStatus = items;
		return items;
	 }

	 public Hashtable<String, String> getExt99billTransStatusMap() {
		 if(ext99billTransStatusMap == null){
		 	List<LibClassD> list = commfacade.getLibClassDByClassNo(CardFunctionConstant.LIBCLASS_EXT_99BILL_TRANSSTATUS);
		 	ext99billTransStatusMap = new Hashtable<String, String>();
		 	for (LibClassD data : list) {
		 		ext99billTransStatusMap.put(data.getItemno(), data.getItemname());
			}
		 }
		return ext99billTransStatusMap;
	 }

	 public SelectItem[] getExt99billRechargeSts() {
		if (ext99billRechargeSts != null) {
			return ext99billRechargeSts;
		}
		List<LibClassD> list = commfacade.getLibClassDByClassNo(CardFunctionConstant.LIBCLASS_EXT_99BILL_RECHARGESTATUS);
		SelectItem[] items = new SelectItem[list.size()];
		for (int i = 0; i < items.length; i++) {
			items[i] = new SelectItem(list.get(i).getItemno(), list.get(
					i).getItemname());
		}
		ext99billRechargeSts = items;
		return items;
	 }

	 public Hashtable<String, String> getExt99billRechargeStsMap() {
		 if(ext99billRechargeStsMap == null){
		 	List<LibClassD> list = commfacade.getLibClassDByClassNo(CardFunctionConstant.LIBCLASS_EXT_99BILL_RECHARGESTATUS);
		 	ext99billRechargeStsMap = new Hashtable<String, String>();
		 	for (LibClassD data : list) {
		 		ext99billRechargeStsMap.put(data.getItemno(), data.getItemname());
			}
		 }
		return ext99billRechargeStsMap;
	 }

	 public SelectItem[] getExt99billResultFrom() {
		if (ext99billResultFrom != null) {
			return ext99billResultFrom;
		}
		List<LibClassD> list = commfacade.getLibClassDByClassNo(CardFunctionConstant.LIBCLASS_EXT_99BILL_RESULTFROM);
		SelectItem[] items = new SelectItem[list.size()];
		for (int i = 0; i < items.length; i++) {
			items[i] = new SelectItem(list.get(i).getItemno(), list.get(
					i).getItemname());
		}
		ext99billResultFrom = items;
		return items;
	 }

	 public Hashtable<String, String> getExt99billResultFromMap() {
		 if(ext99billResultFromMap == null){
		 	List<LibClassD> list = commfacade.getLibClassDByClassNo(CardFunctionConstant.LIBCLASS_EXT_99BILL_RESULTFROM);
		 	ext99billResultFromMap = new Hashtable<String, String>();
		 	for (LibClassD data : list) {
		 		ext99billResultFromMap.put(data.getItemno(), data.getItemname());
			}
		 }
		return ext99billResultFromMap;
	 }
	 
	 /**
	  * When both dates are empty, for example on the first visit, the criteria are replaced by
	  * defaults. The range runs from one day before today to today, the status is succeeded, and
	  * the defaults are merged back so the form shows them.
	  */
	 private Ext99bill findQueryBean(){
			Ext99bill bean = findBean(Ext99bill.class,2);
			if(isEmpty(bean.getFromdate())&&isEmpty(bean.getTodate())){
				bean= new Ext99bill();
				bean.setFromdate(TimeUtil.addDate(TimeUtil.dateofnow(), "D",-1));
				bean.setTodate(TimeUtil.dateofnow());
				bean.setExt99billstatus(CardFunctionConstant.EXT_99BILL_TRANS_STATUS_SUCCEED);
				mergeBean(bean,2);
			}
			// The partner id is set after the defaults branch, so both user-entered and default
			// criteria always use the configured partner.
			bean.setCopartnerid(ApplicationConfigUtil.getCopartnerId99bill());
			return bean;
		}
	/**
	 * 查询 - 快钱订单表
	 * 
	 * @return list
	 */
	public String getQueryExt99billlist() {
		PagedFliper fliper = getFliper();
		// Unless the user chose another order, the newest input time comes first.
		fliper.setSortColumnIfEmpty("inputTime desc");
		
		Ext99bill bean =  findQueryBean();
		mergePagedDataModel(this.facade.queryExt99bill(
				bean, fliper), new PagedFliper[]{fliper});
		return "";
	}

	/**
	 * 人工充值
	 * 
	 */
	public String do2manual() {
		authenticateEdit();
		try {
			// Parsing happens inside the try block, so a bad id ends in the alert below like any
			// other error.
			long seqid = Long.valueOf(this.findParameter("sseqid"));
			Ext99bill ext99bill = facade.findExt99bill(seqid);
			// An order is eligible only when its status is waiting, or when it has succeeded but
			// its recharge status is "no". Any other combination throws with a fixed message.
			if(!( 
					ext99bill.getExt99billstatus().equals(CardFunctionConstant.EXT_99BILL_TRANS_STATUS_WAITING) ||
				         	(ext99bill.getExt99billstatus().equals(CardFunctionConstant.EXT_99BILL_TRANS_STATUS_SUCCEED) && ext99bill.getRechargestatus().equals(CardFunctionConstant.EXT_99BILL_RECHARGE_STATUS_NO))
					)){
				throw new Exception("\u72b6\u6001\u4e0d\u7b26");
			}
			
			
			// A matching recharge-exception row means the order is already handled elsewhere. The
			// search uses the payer, the order id as key value, and a type taken from the currency
			// type.
			Rechargeexception re = new Rechargeexception();
			re.setPayedby(ext99bill.getPayedby());
			re.setKeyvalue(ext99bill.getOrderid());
			String type = ""; 
			// For example, currtype "1" gives recharge type "3", and any other value gives "4".
			if(ext99bill.getCurrtype().equals("1")){
				type = "3";
			}else{
				type = "4";
			}
			re.setRechargetype(type);
			Sheet<Rechargeexception> sheet = facade.queryRechargeexception(re, null);
			// One or more matching rows stop the action here, so the order is not processed twice.
			if(sheet.getRowcount()>0){
				throw new Exception("\u5145\u503c\u5f02\u5e38\u8868\u5df2\u6709\u8bb0\u5f55\uff0c\u6b64\u5904\u4e0d\u518d\u5904\u7406");
			}
			// The manual result, operator, time, succeeded status and operator IP are saved first,
			// and doExt99bill then runs on the same updated object.
			ext99bill.setResultfrom(CardFunctionConstant.EXT_99BILL_RESULT_FROM_MANUAL);
			ext99bill.setResultby(this.currentUserLogo());
			ext99bill.setResulttime(now());
			ext99bill.setExt99billstatus(CardFunctionConstant.EXT_99BILL_TRANS_STATUS_SUCCEED);
			ext99bill.setOperateip(this.currentUserLogIP());
			facade.updateExt99bill(ext99bill);
			facade.doExt99bill(ext99bill);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
			alertJS(""+e.getMessage());
		}
		return "";
	}

	/**
	 * 置有误
	 * 
	 */
	public String do2fail() throws Exception {
		authenticateEdit();
		// Unlike do2manual, parsing and lookup run outside any try, so their exceptions go to the
		// caller.
		long seqid = Long.valueOf(this.findParameter("sseqid"));
		Ext99bill ext99bill = facade.findExt99bill(seqid);
		// Only a waiting order can be set to failed. Any other status throws with a fixed message
		// and leaves the record unchanged.
		if(ext99bill.getExt99billstatus().equals(CardFunctionConstant.EXT_99BILL_TRANS_STATUS_WAITING)){
			ext99bill.setResultfrom(CardFunctionConstant.EXT_99BILL_RESULT_FROM_MANUAL);
			ext99bill.setResultby(this.currentUserLogo());
			ext99bill.setResulttime(TimeUtil.timeofnow());
			ext99bill.setExt99billstatus(CardFunctionConstant.EXT_99BILL_TRANS_STATUS_FAILED);
			ext99bill.setOperateip(this.currentUserLogIP());
			facade.updateExt99bill(ext99bill);
		}else{
			throw new Exception("\u72b6\u6001\u4e0d\u7b26");
		}
		
		return "";
	}
}
