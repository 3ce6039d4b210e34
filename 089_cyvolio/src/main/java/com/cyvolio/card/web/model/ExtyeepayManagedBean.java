/*
 * Serves a JSF page that lists payment records and lets an operator settle pending ones by hand.
 * Option arrays and lookup maps for products (exchange type "Y") and four lookup classes are each
 * built on first access and then kept in fields for the life of the bean. The list query reads its
 * criteria from scope 2 of the base bean, fills in defaults when no dates are set, and always
 * forces the configured copartner id. do2manual marks a record successful, records who did it,
 * computes the fee and saves the record before handing it to doExtyeepay. do2fail only marks a
 * pending record as failed.
 */
package com.cyvolio.card.web.model;

import com.cyvolio.card.util.ApplicationConfigUtil;
import com.cyvolio.card.util.Arith;
import com.cyvolio.card.util.Utility;
import com.cyvolio.card.vo.Extproductexchange;
import com.cyvolio.card.vo.Extyeepay;
import com.cyvolio.card.vo.Rechargeexception;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.vo.LibClassD;

import java.util.Hashtable;
import java.util.List;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

@FunRef(value = "Extyeepay")
public class ExtyeepayManagedBean extends BaseManagedBean {

	private static Logger logger = Logger.getLogger(ExtyeepayManagedBean.class);
	/**
	 * Each array and its matching map are built from the same query but cached separately, so the
	 * first call to either one runs its own query.
	 */
	private SelectItem[] extProducts;
	private SelectItem[] extyeepayTransTypes;
	private SelectItem[] extyeepayTransStatus;
	private SelectItem[] extyeepayRechargeSts;
	private SelectItem[] extyeepayResultFrom;
	private Hashtable<String, String> extProductsMap; 
	private Hashtable<String, String> extyeepayTransTypesMap;
	private Hashtable<String, String> extyeepayTransStatusMap;
	private Hashtable<String, String> extyeepayRechargeStsMap;
	private Hashtable<String, String> extyeepayResultFromMap;
	
	public SelectItem[] getExtProducts() {
		// Only null triggers a query. An empty result still gives a zero-length array, which is
		// cached and never queried again.
		if(null != extProducts){
			return extProducts;
		}
		Extproductexchange extproductexchange = new Extproductexchange();
		extproductexchange.setExtproducttype("Y");
		// These are the same criteria as in getExtProductsMap, so the dropdown and the
		// code-to-name map cover one product set.
		List<Extproductexchange> list = (List<Extproductexchange>) facade.queryExtproductexchange(extproductexchange, null).getDatas();
		SelectItem[]items = new SelectItem[list.size()];
		for(int i=0;i<items.length;i++){
			items[i] = new SelectItem(list.get(i).getExtproductno(),list.get(i).getExtproductname());
		}
		extProducts = items;
		return items;
	}
	
	public Hashtable<String, String> getExtProductsMap() {

		if (null == extProductsMap) {
			Extproductexchange extproductexchange = new Extproductexchange();
			extproductexchange.setExtproducttype("Y");
			List<Extproductexchange> list = (List<Extproductexchange>) facade.queryExtproductexchange(extproductexchange, null).getDatas();
			extProductsMap = new Hashtable<String, String>();
			for (Extproductexchange data : list) {
				// A duplicate product number keeps the name from the later row, because
				// Hashtable.put replaces the earlier value. A null number or name throws
				// NullPointerException.
				extProductsMap.put(data.getExtproductno(), data.getExtproductname());
			}
		}
		return extProductsMap;
	
	}
	
	public SelectItem[] getExtyeepayTransTypes() {
		if (null != extyeepayTransTypes) {
			return extyeepayTransTypes;
		}
		// getExtyeepayTransTypesMap reads the same lookup class, so the labels in this list and in
		// that map agree.
		List<LibClassD> list = commfacade.getLibClassDByClassNo("Ext99billTransType");
		SelectItem[] items = new SelectItem[list.size()];
		for (int i = 0; i < items.length; i++) {
			items[i] = new SelectItem(list.get(i).getItemno(),list.get(i).getItemname());
		}
		extyeepayTransTypes = items;
		return items;
	}
	
	public Hashtable<String, String> getExtyeepayTransTypesMap() {
		if(null==extyeepayTransTypesMap){
			List<LibClassD>list=commfacade.getLibClassDByClassNo("Ext99billTransType");
			extyeepayTransTypesMap = new Hashtable<String,String>();
			for(LibClassD data : list ){
				extyeepayTransTypesMap.put(data.getItemno(), data.getItemname());
			}
		}
		return extyeepayTransTypesMap;
	}
	
	public SelectItem[] getExtyeepayTransStatus() {
		if (null != extyeepayTransStatus) {
			return extyeepayTransStatus;
		}
		List<LibClassD> list = commfacade.getLibClassDByClassNo("Ext99billTransStatus");
		SelectItem[] items = new SelectItem[list.size()];
		for (int i = 0; i < items.length; i++) {
			items[i] = new SelectItem(list.get(i).getItemno(),list.get(i).getItemname());
		}
		extyeepayTransStatus = items;
		return items;
	}
	
	public Hashtable<String, String> getExtyeepayTransStatusMap() {
		if(null==extyeepayTransStatusMap){
			List<LibClassD>list=commfacade.getLibClassDByClassNo("Ext99billTransStatus");
			extyeepayTransStatusMap = new Hashtable<String,String>();
			for(LibClassD data : list ){
				extyeepayTransStatusMap.put(data.getItemno(), data.getItemname());
			}
		}
		return extyeepayTransStatusMap;
	}
	
	
	public SelectItem[] getExtyeepayRechargeSts() {
		if (null != extyeepayRechargeSts) {
			return extyeepayRechargeSts;
		}
		// This follows the same lazy pattern as the other option lists. It is built once per bean
		// instance, so lookup changes made after the first access are not seen until a new bean is
		// created.
		List<LibClassD> list = commfacade.getLibClassDByClassNo("Ext99billRechargeSts");
		SelectItem[] items = new SelectItem[list.size()];
		for (int i = 0; i < items.length; i++) {
			items[i] = new SelectItem(list.get(i).getItemno(),list.get(i).getItemname());
		}
		extyeepayRechargeSts = items;
		return items;
	}
	
	public Hashtable<String, String> getExtyeepayRechargeStsMap() {
		if(null==extyeepayRechargeStsMap){
			List<LibClassD>list=commfacade.getLibClassDByClassNo("Ext99billRechargeSts");
			extyeepayRechargeStsMap = new Hashtable<String,String>();
			for(LibClassD data : list ){
				extyeepayRechargeStsMap.put(data.getItemno(), data.getItemname());
			}
		}
		return extyeepayRechargeStsMap;
	}
	
	public SelectItem[] getExtyeepayResultFrom() {
		if (null != extyeepayResultFrom) {
			return extyeepayResultFrom;
		}
		List<LibClassD> list = commfacade.getLibClassDByClassNo("Ext99billResultFrom");
		SelectItem[] items = new SelectItem[list.size()];
		for (int i = 0; i < items.length; i++) {
			items[i] = new SelectItem(list.get(i).getItemno(),list.get(i).getItemname());
		}
		extyeepayResultFrom = items;
		return items;
	}
	
	public Hashtable<String, String> getExtyeepayResultFromMap() {
		if(null==extyeepayResultFromMap){
			List<LibClassD>list=commfacade.getLibClassDByClassNo("Ext99billResultFrom");
			extyeepayResultFromMap = new Hashtable<String,String>();
			for(LibClassD data : list ){
				extyeepayResultFromMap.put(data.getItemno(), data.getItemname());
			}
		}
		return extyeepayResultFromMap;
	}
	
	private Extyeepay findQueryBean() {
		Extyeepay extyeepay = (Extyeepay)findBean(Extyeepay.class, 2);
		// When neither date is set, the whole criteria bean is replaced, which drops any other
		// filled-in fields. The defaults are then merged back into scope 2, so later reads see
		// them.
		if(isEmpty(extyeepay.getFromdate())&&isEmpty(extyeepay.getTodate())){
			extyeepay = new Extyeepay();
			// Example: on a given day the default range runs from the previous day through that
			// day, and only records with status "Y" are shown.
			extyeepay.setFromdate(Utility.addDate(Utility.dateofnow(), "D", -1));
			extyeepay.setTodate(Utility.dateofnow());
			extyeepay.setExtyeepaystatus("Y");
			mergeBean(extyeepay, 2);
		}
		// This is set on every call, after the default check, so a copartner id submitted with the
		// form never reaches the query.
		extyeepay.setCopartnerid(ApplicationConfigUtil.getCopartnerIdYeepay());
		return extyeepay;
	}

	public String getQueryExtyeepaylist() {
		PagedFliper pager = getFliper();
		// Records are sorted by newest input time first, unless the page has already chosen a sort
		// column.
		pager.setSortColumnIfEmpty("inputTime desc");
		Sheet<Extyeepay> sheet = facade.queryExtyeepay(findQueryBean(), pager);
		mergePagedDataModel(sheet, pager);
		// The empty return keeps the page in place; the results reach the view through
		// mergePagedDataModel.
		return "";
	}
	// 手工补单
	public String do2manual() {
		// Edit rights are checked before the try block. Any exception inside the try is logged and
		// shown as a browser alert, and the method returns an empty string. This covers a
		// non-numeric sseqid, a refused status and a facade failure.
		authenticateEdit();
		try {
			long seqid = Long.valueOf(findParameter("sseqid"));
			Extyeepay extyeepay = facade.getExtyeepayById(seqid);	
			// Two states are accepted: pending ("W"), or successful ("Y") with recharge status
			// "N". Any other state raises the status-mismatch exception in the else branch.
			if (extyeepay.getExtyeepaystatus().equals("W") || (extyeepay
					.getExtyeepaystatus().equals("Y") && extyeepay
					.getRechargestatus().equals("N"))) {
				Rechargeexception re = new Rechargeexception();
				re.setPayedby(extyeepay.getPayedby());
				re.setKeyvalue(extyeepay.getOrderid());
				// Currency type "1" maps to recharge type "5", and every other currency type maps
				// to "6". Together with the payer and the order id, this forms the key looked up
				// in the recharge exception table.
				String type = "";
				if (extyeepay.getCurrtype().equals("1")) {
					type = "5";
				} else {
					type = "6";
				}
				re.setRechargetype(type);
				Sheet<Rechargeexception> retate = facade.queryRechargeexception(re, null);
				// A matching exception row stops the manual settlement before any field is changed
				// or saved.
				if (retate.getRowcount() > 0) {
					throw new Exception("充值异常表已有记录，此处不再处理");
				}
				extyeepay.setResultfrom("M");
				extyeepay.setResultby(currentUserLogo());
				extyeepay.setResulttime(now());
				extyeepay.setExtyeepaystatus("Y");//处理成功 
				extyeepay.setOperateip(currentUserLogIP());
				// Example: a paid amount of 100 through SZX or SZX-NET, or with currency type 3,
				// gives 100 × 0.05 = 5. All other records take their fee from
				// Utility.getYeepayFareamt.
				double fee = 0;
				//SZX、SZX-NET及币种类型3按支付金额的5%计手续费
				if(extyeepay.getBankid().equals("SZX") || extyeepay.getBankid().equals("SZX-NET") || extyeepay.getCurrtype().equals("3")){
					fee = Arith.mul(extyeepay.getPayedamt(), 0.05);
				}else{
					fee = Utility.getYeepayFareamt(extyeepay.getPayedamt());
				}
				extyeepay.setFareamt(fee);
				
				// The record, with its manual result and fee, is saved first, and then the same
				// object is passed to doExtyeepay. If doExtyeepay throws, the exception is caught
				// below after the update call has already run.
				facade.updateExtyeepay(extyeepay);
				facade.doExtyeepay(extyeepay);
			} else {
				throw new Exception("状态不符");
			}
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
			alertJS(e.getMessage() + "");
		}
		return "";
	}
	//处理失败.
	public String do2fail() throws Exception {
		// Only a pending ("W") record can be failed. Unlike do2manual, nothing is caught here, so
		// a bad sseqid or a wrong status propagates to the caller as an exception.
		authenticateEdit();
		long seqid = Long.valueOf(findParameter("sseqid"));
		Extyeepay extyeepay = facade.getExtyeepayById(seqid);	
		if (extyeepay.getExtyeepaystatus().equals("W") ) {
			extyeepay.setResultfrom("M");
			extyeepay.setResultby(currentUserLogo());
			extyeepay.setResulttime(Utility.timeofnow());
			extyeepay.setExtyeepaystatus("N");//处理失败 
			extyeepay.setOperateip(currentUserLogIP());
			facade.updateExtyeepay(extyeepay);
		}else{
			throw new Exception("状态不符");
		}
		
		return "";
	}
	
}
