/*
 * Backs a JSF page that lists successful payment records. Product and lookup option arrays and
 * maps are built on first access and cached in fields. The query reads its criteria from scope 2,
 * defaulting both dates to today, and then chooses between two stores. It uses the current table
 * when the start date is today, and otherwise a history table whose criteria are copied field by
 * field from the same bean. Both paths share one pager and the configured copartner id.
 */
package com.cyvolio.card.web.model;

import com.cyvolio.card.util.ApplicationConfigUtil;
import com.cyvolio.card.util.Utility;
import com.cyvolio.card.vo.Extproductexchange;
import com.cyvolio.card.vo.Extyeepayok;
import com.cyvolio.card.vo.Extyeepayokhis;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.vo.LibClassD;

import java.util.Hashtable;
import java.util.List;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

@FunRef(value = "Ext99billok")
public class ExtyeepayokManagedBean extends BaseManagedBean {

	private static Logger logger = Logger.getLogger(ExtyeepayokManagedBean.class);
	/**
	 * Arrays and maps are cached separately, and each is built on its first access. Only null
	 * triggers a query, so an empty result is cached as well.
	 */
	private SelectItem[] extProducts;
	private SelectItem[] extyeepayTransTypes;
	private SelectItem[] extyeepayResultFrom;
	private Hashtable<String, String> extProductsMap; 
	private Hashtable<String, String> extyeepayTransTypesMap;
	private Hashtable<String, String> extyeepayResultFromMap;
	
	public SelectItem[] getExtProducts() {
		if(null != extProducts){
			return extProducts;
		}
		Extproductexchange extproductexchange = new Extproductexchange();
		extproductexchange.setExtproducttype("Y");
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
				extProductsMap.put(data.getExtproductno(), data.getExtproductname());
			}
		}
		return extProductsMap;
	
	}
	
	public SelectItem[] getExtyeepayTransTypes() {
		if (null != extyeepayTransTypes) {
			return extyeepayTransTypes;
		}
		// getExtyeepayTransTypesMap reads the same lookup class, so the list labels and the map
		// names agree.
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
	
	private Extyeepayok findQueryBean() {
		Extyeepayok extyeepayok = (Extyeepayok)findBean(Extyeepayok.class, 2);
		// When neither date is set, the stored criteria are replaced by a fresh bean dated today
		// to today. This also clears any other entered fields, and the fresh bean is merged back
		// into scope 2.
		if(isEmpty(extyeepayok.getFromdate())&&isEmpty(extyeepayok.getTodate())){
			extyeepayok = new Extyeepayok();
			extyeepayok.setFromdate(Utility.dateofnow());
			extyeepayok.setTodate(Utility.dateofnow());
			mergeBean(extyeepayok, 2);
		}
		// This is applied on every call after the default check, overriding any submitted value.
		extyeepayok.setCopartnerid(ApplicationConfigUtil.getCopartnerIdYeepay());
		return extyeepayok;
	}

	public String getQueryExtyeepayoklist() {
		PagedFliper pager = getFliper();
		// Records are sorted by newest result time first, unless a sort column is already set. The
		// same pager goes to whichever table is queried.
		pager.setSortColumnIfEmpty("resulttime desc");
		Extyeepayok bean = findQueryBean();
		Sheet<Extyeepayok> sheet = null;
		
		/**
		 * 起始日期为当天时查询当前表
		 */
		if(!isEmpty(bean.getFromdate()) && bean.getFromdate().equals(Utility.dateofnow())) {
			// Only the start date decides which table is used. Example: a range from today to
			// today queries the current table, while yesterday to today goes to the history table
			// even though the range includes today.
			sheet = facade.queryExtyeepayok(bean, pager);
			mergePagedDataModel(sheet, pager);
		}
		else {
			/**
			 * 其他日期的扣款成功数据查询历史表
			 */
			Extyeepayokhis his = new Extyeepayokhis();
			
			// The dates are copied as they stand. The other criteria are copied only when they are
			// not null, so unset filters keep the history bean's own values.
			his.setFromdate(bean.getFromdate());
			his.setTodate(bean.getTodate());
			if(null != bean.getCurrtype())
				his.setCurrtype(bean.getCurrtype());
			if(null != bean.getBankid())
				his.setBankid(bean.getBankid());
			if(null != bean.getUsershow())
				his.setUsershow(bean.getUsershow());
			if(null != bean.getOrderid())
				his.setOrderid(bean.getOrderid());
			if(null != bean.getTrxid())
				his.setTrxid(bean.getTrxid());
			if(null != bean.getCardno())
				his.setCardno(bean.getCardno());
			// The copartner id is set here as well, because the history bean does not receive it
			// from the criteria bean.
			his.setCopartnerid(ApplicationConfigUtil.getCopartnerIdYeepay());
			
			Sheet<Extyeepayokhis> sheet1 = facade.queryExtyeepayokhis(his, pager);
			mergePagedDataModel(sheet1, pager);
		}
		// Returns an empty string; whichever sheet was fetched is exposed through
		// mergePagedDataModel.
		return "";
	}
	
}
