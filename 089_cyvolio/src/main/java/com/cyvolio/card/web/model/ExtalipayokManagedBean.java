/*
 * Backs the list of Extalipayok success rows, choosing between the current table and its history
 * table by the start date. A cached lookup array and map for the Ext99billResultFrom dictionary
 * feed the view. findQueryBean seeds both dates to today on first use and always forces the
 * configured copartner id. getQueryExtalipayoklist then queries Extalipayok or Extalipayokhis
 * through the facade and merges the page into the view model.
 */
package com.cyvolio.card.web.model;

import com.cyvolio.card.util.ApplicationConfigUtil;
import com.cyvolio.card.util.Utility;
import com.cyvolio.card.vo.Extalipayok;
import com.cyvolio.card.vo.Extalipayokhis;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.vo.LibClassD;

import java.util.Hashtable;
import java.util.List;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

/**
 * 支付宝充值成功表
 * 
 */
@FunRef("Ext99billok")
public class ExtalipayokManagedBean extends BaseManagedBean {

	private static Logger logger = Logger
			.getLogger(ExtalipayokManagedBean.class);

	/**
	 * These are cached on first call. Null means not yet loaded, and an empty result is kept
	 * without reloading.
	 */
	private SelectItem[] extalipayResultFrom;
	private Hashtable<String, String> extalipayResultFromMap;

	public SelectItem[] getExtalipayResultFrom() {
		if (this.extalipayResultFrom != null)
			return this.extalipayResultFrom;
		List<LibClassD> list = this.commfacade
				.getLibClassDByClassNo("Ext99billResultFrom");
		SelectItem[] items = new SelectItem[list.size()];
		for (int i = 0; i < items.length; i++)
			items[i] = new SelectItem(list.get(i).getItemno(), list.get(i)
					.getItemname());
		this.extalipayResultFrom = items;
		return items;
	}

	public Hashtable<String, String> getExtalipayResultFromMap() {
		if (this.extalipayResultFromMap == null) {
			List<LibClassD> list = this.commfacade
					.getLibClassDByClassNo("Ext99billResultFrom");
			this.extalipayResultFromMap = new Hashtable<String, String>();
			for (LibClassD data : list)
				this.extalipayResultFromMap.put(data.getItemno(), data
						.getItemname());
		}
		return this.extalipayResultFromMap;
	}

	/**
	 * When both dates are empty, a fresh bean covering today only replaces the bound filter and is
	 * stored back, so the default view reads the current table.
	 */
	private Extalipayok findQueryBean() {
		Extalipayok bean = (Extalipayok) this.findBean(Extalipayok.class, 2);
		if (this.isEmpty(bean.getFromdate())
				&& this.isEmpty(bean.getTodate())) {
			bean = new Extalipayok();
			bean.setFromdate(Utility.dateofnow());
			bean.setTodate(Utility.dateofnow());
			this.mergeBean(bean, 2);
		}
		bean.setCopartnerid(ApplicationConfigUtil.getCopartnerIdAlipay());
		return bean;
	}

	public String getQueryExtalipayoklist() {
		PagedFliper fliper = getFliper();
		fliper.setSortColumnIfEmpty("resulttime desc");
		Extalipayok bean = findQueryBean();
		Sheet<Extalipayok> sheet;
		// Only the start date decides. A range from today to any end date queries Extalipayok. A
		// range from yesterday to today, or an empty start with an end date set, goes to
		// Extalipayokhis.
		if(!isEmpty(bean.getFromdate()) && bean.getFromdate().equals(Utility.dateofnow())){
			sheet = facade.queryExtalipayok(bean, fliper);
			mergePagedDataModel(sheet, fliper);
		}else{
			// The history filter copies the dates and only the non-null usershow, orderid and
			// tradeno, so other fields bound on the form do not apply here. The copartner id is
			// set again because this is a new object.
			Extalipayokhis his = new Extalipayokhis();
			his.setFromdate(bean.getFromdate());
			his.setTodate(bean.getTodate());
			if (bean.getUsershow() != null) {
				his.setUsershow(bean.getUsershow());
			}
			if (bean.getOrderid() != null) {
				his.setOrderid(bean.getOrderid());
			}
			if (bean.getTradeno() != null) {
				his.setTradeno(bean.getTradeno());
			}			
			his.setCopartnerid(ApplicationConfigUtil.getCopartnerIdAlipay());
			Sheet<Extalipayokhis> sheethis =  facade.queryExtalipayokhis(his, fliper);
			mergePagedDataModel(sheethis, fliper);
		}
		return "";
	}

}
