/*
 * Backs the Ext99bill successful-transaction page with cached product, transaction-type and
 * result-source dropdowns and maps, plus a paged query. Each list loads once on first use and
 * stays in its field. findQueryBean defaults the date range to today and always sets the
 * configured partner id. The query then reads the current table when the start date is today and
 * otherwise copies the criteria into an Ext99billokhis bean for the history table.
 */
package com.cyvolio.channel.xlcard.web.model;

import com.cyvolio.channel.xlcard.util.ApplicationConfigUtil;
import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.vo.Ext99billok;
import com.cyvolio.channel.xlcard.vo.Ext99billokhis;
import com.cyvolio.channel.xlcard.vo.Extproductexchange;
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
 * 快钱交易成功
 * 
 */
@FunRef("Ext99billok")
public class Ext99billokManagedBean extends BaseManagedBean {

	private static Logger logger = Logger.getLogger(Ext99billokManagedBean.class);

	 /**
	  * Dropdown caches, each null until its getter first runs.
	  */
	 private SelectItem[]	extProducts;
	 private SelectItem[]	ext99billTransTypes;
	 private SelectItem[]	ext99billResultFrom;

	 /**
	  * Code-to-name maps for the same three lists, loaded separately from the arrays.
	  */
	 private Hashtable<String, String>	extProductsMap;
	 private Hashtable<String, String>	ext99billTransTypesMap;
	 private Hashtable<String, String>	ext99billResultFromMap;

	 public SelectItem[] getExtProducts() {
		if (extProducts != null) {
			return extProducts;
		}
		// Only the product type is set on the filter, so every product of that type becomes an
		// option.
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
		// Transaction types and result sources come from commfacade by class number.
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
	  * With no dates entered, both dates default to today and no status filter is set. This
	  * differs from the order page, which starts its range one day earlier.
	  */
	 private Ext99billok findQueryBean(){
		Ext99billok bean = findBean(Ext99billok.class,2);
		if(isEmpty(bean.getFromdate())&&isEmpty(bean.getTodate())){
			bean= new Ext99billok();
			bean.setFromdate(TimeUtil.dateofnow());
			bean.setTodate(TimeUtil.dateofnow());
			mergeBean(bean,2);
		}
		// The configured partner id replaces any value from the form, whether or not the defaults
		// were used.
		bean.setCopartnerid(ApplicationConfigUtil.getCopartnerId99bill());
		return bean;
	}
	/**
	 * 查询 - 快钱交易成功
	 * 
	 * @return list
	 */
	public String getQueryExt99billoklist() {
		PagedFliper fliper = getFliper();
		// Unless the user chose another order, the newest result time comes first.
		fliper.setSortColumnIfEmpty("resulttime desc");
		
		Ext99billok bean = findQueryBean();
		// 当天的记录查当前表，其余查历史表
		if(!isEmpty(bean.getFromdate())
				&&bean.getFromdate().equals(TimeUtil.dateofnow())){
			Sheet<Ext99billok> sheet = this.facade.queryExt99billok(
					bean, fliper);
			mergePagedDataModel(sheet, new PagedFliper[]{fliper});
		}else{
			// The dates are always copied, and each other filter is copied only when it is
			// non-null. Fields that are not copied keep whatever an empty Ext99billokhis holds.
			Ext99billokhis his = new Ext99billokhis();
			his.setFromdate(bean.getFromdate());
			his.setTodate(bean.getTodate());
			if(bean.getCurrtype()!=null){
				his.setCurrtype(bean.getCurrtype());
			}
			if(bean.getExtproductno()!=null){
				his.setExtproductno(bean.getExtproductno());
			}
			if(bean.getUsershow()!=null){
				his.setUsershow(bean.getUsershow());
			}
			if(bean.getOrderid()!=null){
				his.setOrderid(bean.getOrderid());
			}
			if(bean.getDealid()!=null){
				his.setDealid(bean.getDealid());
			}
			if(bean.getCardnumber()!=null){
				his.setCardnumber(bean.getCardnumber());
			}
			if(bean.getBankdealid()!=null){
				his.setBankdealid(bean.getBankdealid());
			}
			// The history query also gets the configured partner id, the same value findQueryBean
			// put on the current-table bean.
			his.setCopartnerid(ApplicationConfigUtil.getCopartnerId99bill());
			Sheet<Ext99billokhis> sheet = this.facade.queryExt99billokhis(
					his, fliper);
			// Both branches share the same fliper, so paging and sort settings carry over
			// whichever table is read.
			mergePagedDataModel(sheet, new PagedFliper[]{fliper});
		}
		return "";
	}

}
