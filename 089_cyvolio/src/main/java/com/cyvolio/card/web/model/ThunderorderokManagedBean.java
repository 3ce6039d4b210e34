/*
 * Backs the successful-order report and its filter drop-downs. The query action reads the bound
 * filter bean and decides per request whether to page through the current table (Thunderorderok)
 * or the history table (Thunderorderokhis). For the history table it copies the filters into a
 * history bean. The other getters build copartner, pay-type and bank option arrays and id-to-name
 * maps once and keep them in static fields, so every instance of the bean shares them. Pay types
 * come from the payproxy facade; copartners and banks come from the card facade.
 */
package com.cyvolio.card.web.model;

import com.cyvolio.card.util.Utility;
import com.cyvolio.card.vo.Copartners;
import com.cyvolio.card.vo.Thunderorderok;
import com.cyvolio.card.vo.Thunderorderokhis;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

/**
 * GFW 成功订单表	以及 历史订单表
 */
@FunRef(value="Thunderorderok")
public class ThunderorderokManagedBean extends BaseManagedBean{

	private static Logger logger = Logger.getLogger(ThunderorderokManagedBean.class);
	/**
	 * Pay-type library entries are read through a separate facade, reached by its INSTANCE
	 * constant.
	 */
	private static com.cyvolio.payproxy.facade.IFacade payproxyFacade = com.cyvolio.payproxy.facade.IFacade.INSTANCE;
	/**
	 * Static lazy caches: each is filled on the first getter call and never refreshed, so later
	 * changes in the source data are not seen.
	 */
	public static SelectItem copartneridItem[];
	public static Hashtable<String, String> copartneridMap;
	
	private static Map<String, String> paytypeMap;
	private static SelectItem paytypeItem[];
	
	public static Map<String, String> bankMap;
	public static SelectItem bankItem[];
	
	/**
	 *	查询 有关 订单的 
	 *  1.当查询的时间段为"今天"时，从Thunderorderok表中读数据,否则从Thunderorderokhis表中读数据 
	 */
	public String getQueryThunderorderokList() {
		authenticateRun();
		Thunderorderok thunderorderok = findBean(Thunderorderok.class, "thunderorderok");
		// A null filter bean means nothing is queried and no page model is merged.
		if (thunderorderok != null) {
			PagedFliper fliper = getFliper();
			fliper.setSortColumnIfEmpty("inputtime desc");
			// With no dates at all the report defaults to today; if only one bound is given, it is
			// left as is.
			if(isEmpty(thunderorderok.getFromdate()) && isEmpty(thunderorderok.getTodate())){
				thunderorderok.setFromdate(Utility.dateofnow());
				thunderorderok.setTodate(Utility.dateofnow());
			}
			// Routing depends only on the start date. A fromdate equal to Utility.dateofnow() goes
			// to the current table whatever todate is. Any other start date, or an empty one with
			// a todate set, goes to history. Example: two empty dates become today and hit the
			// current table, while yesterday-to-today goes to history.
			if(!isEmpty(thunderorderok.getFromdate()) && thunderorderok.getFromdate().equals(Utility.dateofnow())){
				Sheet<Thunderorderok> sheet = facade.queryThunderorderok(thunderorderok, fliper);
				mergePagedDataModel(sheet, fliper);
			}else{
				// Dates are always copied; the other filters are copied only when non-null,
				// otherwise the history bean keeps its own values. Only the fields copied below
				// reach the history query.
				Thunderorderokhis thunderorderokhis = new Thunderorderokhis();
				thunderorderokhis.setFromdate(thunderorderok.getFromdate());
				thunderorderokhis.setTodate(thunderorderok.getTodate());
				if(thunderorderok.getCopartnerid()!=null){
					thunderorderokhis.setCopartnerid(thunderorderok.getCopartnerid());
				}
				if(thunderorderok.getPaytype()!=null){
					thunderorderokhis.setPaytype(thunderorderok.getPaytype());
				}
				if(thunderorderok.getXunleiid() != null){
					thunderorderokhis.setXunleiid(thunderorderok.getXunleiid());
				}
				if(thunderorderok.getUsershow() != null){
					thunderorderokhis.setUsershow(thunderorderok.getUsershow());
				}
				if(thunderorderok.getOrderid() != null){
					thunderorderokhis.setOrderid(thunderorderok.getOrderid());
				}
				if(thunderorderok.getXlpayid() != null){
					thunderorderokhis.setXlpayid(thunderorderok.getXlpayid());
				}
				if(thunderorderok.getRechargestatus() != null){
					thunderorderokhis.setRechargestatus(thunderorderok.getRechargestatus());
				}
				if(thunderorderok.getExtproductno() != null){
					thunderorderokhis.setExtproductno(thunderorderok.getExtproductno());
				}
				Sheet<Thunderorderokhis> sheet = facade.queryThunderorderokhis(thunderorderokhis, fliper);
				mergePagedDataModel(sheet, fliper);
			}
		}
		return "";
	}
	
	/**
	 * Copartner options, taken in the order the card facade returns them for the "N" argument.
	 */
	public SelectItem[] getCopartneridItem() {
		if (copartneridItem == null) {
			List<Copartners> copartner = facade.getCopartnerIdAndName("N");
			SelectItem[] items = new SelectItem[copartner.size()];
			for (int i = 0; i < copartner.size(); i++) {
				items[i] = new SelectItem(copartner.get(i).getCopartnerid(), copartner.get(i).getCopartnername());
			}
			copartneridItem = items;
		}
		return copartneridItem;
	}
	
	public Hashtable<String, String> getCopartneridMap() {
		if (copartneridMap == null) {
			List<Copartners> copartner = facade.getCopartnerIdAndName("N");
			Hashtable<String, String> map = new Hashtable<String, String>();
			for (int i = 0; i < copartner.size(); i++) {
				map.put(copartner.get(i).getCopartnerid(), copartner.get(i).getCopartnername());
			}
			copartneridMap = map;
		}
		return copartneridMap;
	}
	
	/**
	 * Item-number-to-name map for the PayTypeShow library class; a repeated item number keeps the
	 * last name.
	 */
	public Map<String, String> getPaytypeMap() {
		if (paytypeMap == null) {
			List<com.cyvolio.payproxy.vo.Libclassd> list = payproxyFacade.getLibclassdByClassNo("PayTypeShow");
			Hashtable<String, String> map = new Hashtable<String, String>();
			for (com.cyvolio.payproxy.vo.Libclassd lib : list) {
				map.put(lib.getItemno(), lib.getItemname());
			}
			paytypeMap = map;
		}
		return paytypeMap;
	}

	public SelectItem[] getPaytypeItem() {
		if (paytypeItem == null) {
			List<com.cyvolio.payproxy.vo.Libclassd> paytypes = payproxyFacade.getLibclassdByClassNo("PayTypeShow");
			// A null list caches a zero-length array, so the lookup is not retried on later calls.
			if (paytypes != null) {
				SelectItem[] items = new SelectItem[paytypes.size()];
				for (int i = 0; i < paytypes.size(); i++) {
					items[i] = new SelectItem(paytypes.get(i).getItemno(), paytypes.get(i).getItemname());
				}
				paytypeItem = items;
			} else {
				paytypeItem = new SelectItem[0];
			}
		}
		
		return paytypeItem;
	}
	
	/**
	 * BankNo item-number-to-name map from the card facade, cached statically like the pay-type
	 * map.
	 */
	public Map<String, String> getBankMap() {
		if (bankMap == null) {
			List<com.cyvolio.card.vo.Libclassd> list = facade.getLibclassdByClassNo("BankNo");
			Hashtable<String, String> map = new Hashtable<String, String>();
			for (com.cyvolio.card.vo.Libclassd lib : list) {
				map.put(lib.getItemno(), lib.getItemname());
			}
			bankMap = map;
		}
		return bankMap;
	}

	public SelectItem[] getBankItem() {
		if (bankItem == null) {
			List<com.cyvolio.card.vo.Libclassd> banks = facade.getLibclassdByClassNo("BankNo");
			// As with pay types, a null bank list caches an empty option array.
			if (banks != null) {
				SelectItem[] items = new SelectItem[banks.size()];
				for (int i = 0; i < banks.size(); i++) {
					items[i] = new SelectItem(banks.get(i).getItemno(), banks.get(i).getItemname());
				}
				bankItem = items;
			} else {
				bankItem = new SelectItem[0];
			}
		}
		
		return bankItem;
	}
}
