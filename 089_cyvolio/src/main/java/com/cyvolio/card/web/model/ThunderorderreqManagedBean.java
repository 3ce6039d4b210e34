/*
 * Backs the daily raw-order report. It pages through Thunderorderreq rows matching the bound
 * filter bean, sorted by inputtime descending unless the pager already has a sort column. The
 * option and lookup getters mirror those of the successful-order bean: copartner, PayTypeShow and
 * BankNo entries are fetched once and held in static fields. These fields are shared by every
 * instance of this class and are separate from the other bean's caches.
 */
package com.cyvolio.card.web.model;

import com.cyvolio.card.util.Utility;
import com.cyvolio.card.vo.Copartners;
import com.cyvolio.card.vo.Thunderorderreq;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

/**
 *	GFW 每日订单原始表	thunderorderreq报表
 */
@FunRef(value="Tunderorderreq")
public class ThunderorderreqManagedBean extends BaseManagedBean{

	private static Logger logger = Logger.getLogger(ThunderorderreqManagedBean.class);
	private static com.cyvolio.payproxy.facade.IFacade payproxyFacade = com.cyvolio.payproxy.facade.IFacade.INSTANCE;
	public static SelectItem copartneridItem[];
	public static Hashtable<String, String> copartneridMap;
	
	private static Map<String, String> paytypeMap;
	/**
	 * volatile makes the array reference, once assigned, visible to other threads that read this
	 * field.
	 */
	private static volatile SelectItem paytypeItem[];
	
	public static Map<String, String> bankMap;
	public static SelectItem bankItem[];
	
	/**
	 *	查询 有关 订单的 
 	 */
	public String getQueryThunderorderreqList() {
		authenticateRun();
		Thunderorderreq thunderorderreq = findBean(Thunderorderreq.class, "thunderorderreq");
		// A null filter bean skips the query entirely.
		if (thunderorderreq != null) {
			// With both dates empty, the range runs from Utility.addDate(today, "D", -1) to today.
			// A single given bound is kept, and the other stays empty.
			if(isEmpty(thunderorderreq.getFromdate()) && isEmpty(thunderorderreq.getTodate())){
				thunderorderreq.setFromdate(Utility.addDate(Utility.dateofnow(), "D", -1));
				thunderorderreq.setTodate(Utility.dateofnow());
			}
			PagedFliper fliper = getFliper();
			fliper.setSortColumnIfEmpty("inputtime desc");
			// There is no history table here, so every date range goes to the same query.
			Sheet<Thunderorderreq> sheet = facade.queryThunderorderreq(thunderorderreq, fliper);
			mergePagedDataModel(sheet, fliper);
		}
		return "";
	}
	
	/**
	 * Built with one facade call and cached for the life of the class; an empty result gives a
	 * zero-length array that stays cached.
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
	
	public SelectItem[] getPaytypeItem() {
		if (paytypeItem == null) {
			List<com.cyvolio.payproxy.vo.Libclassd> paytypes = payproxyFacade.getLibclassdByClassNo("PayTypeShow");
			// A null list caches a zero-length array, so the lookup is not retried.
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
	 * PayTypeShow entries as an item-number-to-name map; a later entry with the same item number
	 * overwrites an earlier one.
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

	/**
	 * BankNo lookup from the card facade, cached statically like the pay-type map.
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
