/*
 * Backs a page that lists Ext99bill records and lets an operator settle a pending record by hand
 * or mark it failed. Option arrays and code-to-name maps come from Extproductexchange rows of type
 * B and from four library classes read through commfacade, each built once per bean instance. The
 * list query fills in a default date range and always forces the configured copartner id.
 * do2manual checks the record's status and the recharge exception table before it updates the
 * record and hands it to facade.doExt99bill, while do2fail only updates the status.
 */
package com.cyvolio.card.web.model;

import com.cyvolio.card.util.ApplicationConfigUtil;
import com.cyvolio.card.util.Utility;
import com.cyvolio.card.vo.Ext99bill;
import com.cyvolio.card.vo.Extproductexchange;
import com.cyvolio.card.vo.Rechargeexception;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.vo.LibClassD;

import java.util.Hashtable;
import java.util.List;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

@FunRef("Ext99bill")
public class Ext99billManagedBean extends BaseManagedBean {	
		private static Logger logger = Logger.getLogger(Ext99billManagedBean.class);
		
		private SelectItem[] extProducts;
		private SelectItem[] ext99billTransTypes;
		private SelectItem[] ext99billTransStatus;
		private SelectItem[] ext99billRechargeSts;
		private SelectItem[] ext99billResultFrom;
		
		private Hashtable<String,String> extProductsMap;
		private Hashtable<String,String> ext99billTransTypesMap;
		private Hashtable<String,String> ext99billTransStatusMap;
		private Hashtable<String,String> ext99billRechargeStsMap;
		private Hashtable<String,String> ext99billResultFromMap;
		
		/**
		 * Queries Extproductexchange rows of type B with a null fliper and caches them as options
		 * of product number and name; the map getter below repeats the same query into its own
		 * cache.
		 */
		public SelectItem[] getExtProducts() {
			if (extProducts!=null) return extProducts;
			Extproductexchange x=new Extproductexchange();
			x.setExtproducttype("B");
			List<Extproductexchange> list = (List<Extproductexchange>)facade.queryExtproductexchange(x, null).getDatas();
			SelectItem[] domains = new SelectItem[list.size()];
			for (int i=0; i<domains.length; i++) {
				domains[i]=new SelectItem(list.get(i).getExtproductno(),list.get(i).getExtproductname());
			}
			extProducts = domains;
			return domains;
		}
		
		public Hashtable<String, String> getExtProductsMap() {
			if (extProductsMap == null) {
				Extproductexchange x=new Extproductexchange();
				x.setExtproducttype("B");
				List<Extproductexchange> list = (List<Extproductexchange>)facade.queryExtproductexchange(x, null).getDatas();
				extProductsMap = new Hashtable<String,String>();
				for (Extproductexchange data:list) {
					extProductsMap.put(data.getExtproductno(), data.getExtproductname());
				}
			}
			return extProductsMap;
		}

		/**
		 * Each library-class getter fetches the items for one class number from commfacade, caches
		 * the array or map in its field, and reuses it on every later call on this bean.
		 */
		public SelectItem[] getExt99billTransTypes() {
			if (ext99billTransTypes!=null) return ext99billTransTypes;
			List<LibClassD> list = commfacade.getLibClassDByClassNo("Ext99billTransType");
			SelectItem[] domains = new SelectItem[list.size()];
			for (int i=0; i<domains.length; i++) {
				domains[i]=new SelectItem(list.get(i).getItemno(),list.get(i).getItemname());
			}
			ext99billTransTypes = domains;
			return domains;
		}
		
		public Hashtable<String, String> getExt99billTransTypesMap() {
			if (ext99billTransTypesMap == null) {
				List<LibClassD> list = commfacade.getLibClassDByClassNo("Ext99billTransType");
				ext99billTransTypesMap = new Hashtable<String,String>();
				for (LibClassD data:list) {
					ext99billTransTypesMap.put(data.getItemno(), data.getItemname());
				}
			}
			return ext99billTransTypesMap;
		}

		public SelectItem[] getExt99billTransStatus() {
			if (ext99billTransStatus!=null) return ext99billTransStatus;
			List<LibClassD> list = commfacade.getLibClassDByClassNo("Ext99billTransStatus");
			SelectItem[] domains = new SelectItem[list.size()];
			for (int i=0; i<domains.length; i++) {
				domains[i]=new SelectItem(list.get(i).getItemno(),list.get(i).getItemname());
			}
			ext99billTransStatus = domains;
			return domains;
		}
		
		public Hashtable<String, String> getExt99billTransStatusMap() {
			if (ext99billTransStatusMap == null) {
				List<LibClassD> list = commfacade.getLibClassDByClassNo("Ext99billTransStatus");
				ext99billTransStatusMap = new Hashtable<String,String>();
				for (LibClassD data:list) {
					ext99billTransStatusMap.put(data.getItemno(), data.getItemname());
				}
			}
			return ext99billTransStatusMap;
		}

		public SelectItem[] getExt99billRechargeSts() {
			if (ext99billRechargeSts!=null) return ext99billRechargeSts;
			List<LibClassD> list = commfacade.getLibClassDByClassNo("Ext99billRechargeSts");
			SelectItem[] domains = new SelectItem[list.size()];
			for (int i=0; i<domains.length; i++) {
				domains[i]=new SelectItem(list.get(i).getItemno(),list.get(i).getItemname());
			}
			ext99billRechargeSts = domains;
			return domains;
		}
		
		public Hashtable<String, String> getExt99billRechargeStsMap() {
			if (ext99billRechargeStsMap == null) {
				List<LibClassD> list = commfacade.getLibClassDByClassNo("Ext99billRechargeSts");
				ext99billRechargeStsMap = new Hashtable<String,String>();
				for (LibClassD data:list) {
					ext99billRechargeStsMap.put(data.getItemno(), data.getItemname());
				}
			}
			return ext99billRechargeStsMap;
		}

		public SelectItem[] getExt99billResultFrom() {
			if (ext99billResultFrom!=null) return ext99billResultFrom;
			List<LibClassD> list = commfacade.getLibClassDByClassNo("Ext99billResultFrom");
			SelectItem[] domains = new SelectItem[list.size()];
			for (int i=0; i<domains.length; i++) {
				domains[i]=new SelectItem(list.get(i).getItemno(),list.get(i).getItemname());
			}
			ext99billResultFrom = domains;
			return domains;
		}
		
		public Hashtable<String, String> getExt99billResultFromMap() {
			if (ext99billResultFromMap == null) {
				List<LibClassD> list = commfacade.getLibClassDByClassNo("Ext99billResultFrom");
				ext99billResultFromMap = new Hashtable<String,String>();
				for (LibClassD data:list) {
					ext99billResultFromMap.put(data.getItemno(), data.getItemname());
				}
			}
			return ext99billResultFromMap;
		}
		
		/**
		 * When both dates are empty, the submitted bean is replaced by a default filter running
		 * from one day before today to today with status Y. It is stored back with the same
		 * argument 2 that findBean read it with, so the page shows those defaults, and any other
		 * fields entered without dates are dropped.
		 */
		private Ext99bill findQueryBean(){
			Ext99bill bean = (Ext99bill)findBean(Ext99bill.class,2);
			if (isEmpty(bean.getFromdate())&&isEmpty(bean.getTodate())) {
				bean = new Ext99bill();
				bean.setFromdate(Utility.addDate(Utility.dateofnow(), "D", -1));
				bean.setTodate(Utility.dateofnow());
				bean.setExt99billstatus("Y");
				mergeBean(bean,2);
			}
			// The copartner id is set after the default step on either path, so a value from the
			// form never reaches the query.
			bean.setCopartnerid(ApplicationConfigUtil.getCopartnerId99bill());
			return bean;
		}

		public String getQueryExt99billlist(){
			PagedFliper fliper = getFliper();
			// Sorts by newest input time first unless the page has already chosen a sort column.
			fliper.setSortColumnIfEmpty("inputTime desc");
			Ext99bill bean = findQueryBean();		
			Sheet<Ext99bill> sheet=facade.queryExt99bill(bean, fliper);
			mergePagedDataModel(sheet,fliper);
			return "";
		}
		
		public String do2manual() {
			authenticateEdit();
			try {
				
				// A missing or non-numeric sseqid throws here and ends in the catch below, like
				// every other failure in this method.
				long seqid = Long.valueOf(findParameter("sseqid"));
				
				Ext99bill ext99bill = facade.findExt99bill(seqid);
				
				// Manual settlement is allowed for status W, or for status Y whose recharge status
				// is N; anything else aborts with a status-mismatch message.
				if (!(ext99bill.getExt99billstatus().equals("W")||(ext99bill.getExt99billstatus().equals("Y") && ext99bill.getRechargestatus().equals("N"))))
					throw new Exception("状态不符");
				
				//查询此单,确保此单未被异常处理过
				Rechargeexception re = new Rechargeexception();
				re.setPayedby(ext99bill.getPayedby());
				re.setKeyvalue(ext99bill.getOrderid());
				// The recharge type follows the currency type: currtype 1 gives 3 and any other
				// value gives 4, so a record with currtype 2 is looked up with type 4.
				String type = "";
				if(ext99bill.getCurrtype().equals("1"))
					type = "3";
				else
					type = "4";
				re.setRechargetype(type);
				Sheet<Rechargeexception> sheet=facade.queryRechargeexception(re, null);
				// Any row matching the payer, order id and recharge type stops the method before
				// the record is touched.
				if(sheet.getRowcount()>0)
					throw new Exception("充值异常表已有记录，此处不再处理");
				ext99bill.setResultfrom("M");
				ext99bill.setResultby(currentUserLogo());
				ext99bill.setResulttime(now());
				ext99bill.setExt99billstatus("Y");
				ext99bill.setOperateip(currentUserLogIP());
				// The record is saved with status Y and the manual result fields before
				// doExt99bill runs, so an exception from doExt99bill leaves the saved status in
				// place and is only logged and alerted.
				facade.updateExt99bill(ext99bill);
				
				facade.doExt99bill(ext99bill);
				
			} catch (Exception e) {
				// Errors are printed, logged and shown through alertJS, and the method still
				// returns an empty outcome.
				e.printStackTrace();
				logger.error(e.getMessage());
				alertJS(e.getMessage() + "");
			}
			return "";
		}
		
		/**
		 * Only "W" records can be failed, and they become "N". Unlike do2manual, a status error
		 * here reaches the caller instead of being alerted. The result time comes from
		 * Utility.timeofnow() rather than now().
		 */
		public String do2fail() throws Exception {
			authenticateEdit();
			// Unlike in do2manual, a missing or non-numeric sseqid here also propagates to the
			// caller.
			long seqid = Long.valueOf(findParameter("sseqid"));
			
			Ext99bill ext99bill = facade.findExt99bill(seqid);
			
			if (ext99bill.getExt99billstatus().equals("W")) {
			ext99bill.setResultfrom("M");
			ext99bill.setResultby(currentUserLogo());
			ext99bill.setResulttime(Utility.timeofnow());
			ext99bill.setExt99billstatus("N");
			ext99bill.setOperateip(currentUserLogIP());
			facade.updateExt99bill(ext99bill);
			} else throw new Exception("状态不符");
			
			return "";
		}
}
