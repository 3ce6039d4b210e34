/*
 * JSF managed bean for account item pages. It builds dropdown options and code-to-name maps from
 * the shared facade's library class lists, business info and item queries, and keeps each in an
 * instance field so later calls reuse it. getAccountitemList picks between current and history
 * account item queries by the from date and pages the result. getStatBizchannelReportList fills a
 * date range and passes the channel report list to mergeBean.
 */
package com.cyvolio.channel.xlthundercore.web.model;

import com.cyvolio.channel.xlpayproxyutil.common.util.TimeUtil;
import com.cyvolio.channel.xlthundercore.util.Utility;
import com.cyvolio.channel.xlthundercore.util.ThundercoreConstant;
import com.cyvolio.channel.xlthundercore.vo.Accountitem;
import com.cyvolio.channel.xlthundercore.vo.Accountitemhis;
import com.cyvolio.channel.xlthundercore.vo.Bizinfo;
import com.cyvolio.channel.xlthundercore.vo.Items;
import com.cyvolio.channel.xlthundercore.vo.Libclassd;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.Collection;
import java.util.Hashtable;
import java.util.List;

import javax.faces.model.SelectItem;

/**
 * Accountitem: table accountitem ManagedBean
 * 
 */
@FunRef("TcAccountitem")
public class AccountItemManagedBean extends BaseManagedBean {

	/**
	 * Each SelectItem array and Hashtable pair below is built on its getter's first call and kept
	 * for the life of the bean instance; null means not loaded yet.
	 */
	private SelectItem[] transDirections; // 交易流向
	private SelectItem[] accountTypes; // 账户类型
	private SelectItem[] transKinds;
	private SelectItem[] itemNos;
	private Hashtable<String, String> transDirectionsMap; // 交易流向
	private Hashtable<String, String> accountTypesMap; // 账户类型
	private Hashtable<String, String> transKindsMap;
	private Hashtable<String, String> itemNosMap;

	private SelectItem[] bizNos;// 渠道编号列表
	private Hashtable<String, String> bizNosMap;// 渠道编号列表

	/**
	 * 获取渠道编号列表
	 * 
	 * @return
	 */
	public SelectItem[] getBizNos() {
		// If queryBizinfo returns a null collection, bizNos stays null, so the next call queries
		// again.
		if (bizNos != null) {
			return bizNos;
		}
		Bizinfo bizinfo = new Bizinfo();
		Collection<Bizinfo> list = facade
				.queryBizinfo(bizinfo, null).getDatas();
		if (list != null) {
			SelectItem[] items = new SelectItem[list.size()];
			int i = 0;
			for (Bizinfo bi : list) {
				// Option value is bizno, label is bizname, in the collection's iteration order.
				items[i++] = new SelectItem(bi.getBizno(), bi.getBizname());
			}
			bizNos = items;
		}
		return bizNos;
	}

	/**
	 * 获取渠道编号列表
	 * 
	 * @return
	 */
	public Hashtable<String, String> getBizNosMap() {
		if (bizNosMap == null) {
			Bizinfo bizinfo = new Bizinfo();
			Collection<Bizinfo> list = facade.queryBizinfo(bizinfo, null).getDatas();
			bizNosMap = new Hashtable<String, String>();
			for (Bizinfo data : list) {
				// Hashtable rejects null keys and values, so a row with a null bizno or bizname
				// throws NullPointerException here; a repeated bizno keeps the last name put.
				bizNosMap.put(data.getBizno(), data.getBizname());
			}

		}
		return bizNosMap;
	}

	public SelectItem[] getTransDirections() {
		if (transDirections != null) {
			return transDirections;
		}
		List<Libclassd> list = facade
				.getLibClassDByClassNo(ThundercoreConstant.LIBCLASS_TRANS_DIRECTION);
		// An empty list yields an empty, non-null array, which is cached, so the facade is not
		// asked again.
		SelectItem[] items = new SelectItem[list.size()];
		for (int i = 0; i < items.length; i++) {
			items[i] = new SelectItem(list.get(i).getItemno(), list.get(i)
					.getItemname());
		}
		transDirections = items;
		return transDirections;
	}

	public Hashtable<String, String> getTransDirectionsMap() {
		if (transDirectionsMap == null) {
			List<Libclassd> list = facade
					.getLibClassDByClassNo(ThundercoreConstant.LIBCLASS_TRANS_DIRECTION);
			transDirectionsMap = new Hashtable<String, String>();
			for (Libclassd data : list) {
				transDirectionsMap.put(data.getItemno(), data.getItemname());
			}
		}
		return transDirectionsMap;
	}

	public SelectItem[] getAccountTypes() {
		if (accountTypes != null) {
			return accountTypes;
		}
		List<Libclassd> list = facade
				.getLibClassDByClassNo(ThundercoreConstant.LIBCLASS_ACCOUNT_TYPE);
		SelectItem[] items = new SelectItem[list.size()];
		for (int i = 0; i < items.length; i++) {
			items[i] = new SelectItem(list.get(i).getItemno(), list.get(i)
					.getItemname());
		}
		accountTypes = items;
		return accountTypes;
	}

	public Hashtable<String, String> getAccountTypesMap() {
		if (accountTypesMap == null) {
			List<Libclassd> list = facade
					.getLibClassDByClassNo(ThundercoreConstant.LIBCLASS_ACCOUNT_TYPE);
			accountTypesMap = new Hashtable<String, String>();
			for (Libclassd data : list) {
				accountTypesMap.put(data.getItemno(), data.getItemname());
			}
		}
		return accountTypesMap;
	}

	public SelectItem[] getTransKinds() {
		if (transKinds != null) {
			return transKinds;
		}
		// Uses the same library class as getTransKindsMap, so dropdown labels and map values come
		// from one list.
		List<Libclassd> list = facade.getLibClassDByClassNo(ThundercoreConstant.LIBCLASS_THUNDER_TRANS_KIND_ALL);
		SelectItem[] items = new SelectItem[list.size()];
		for (int i = 0; i < items.length; i++) {
			items[i] = new SelectItem(list.get(i).getItemno(), list.get(i)
					.getItemname());
		}
		transKinds = items;
		return transKinds;
	}

	/**
	 * 获取流水目录号和交易名称的对应关系
	 * 
	 * @return
	 */
	public Hashtable<String, String> getTransKindsMap() {
		if (transKindsMap == null) {
			List<Libclassd> list = facade.getLibClassDByClassNo(ThundercoreConstant.LIBCLASS_THUNDER_TRANS_KIND_ALL);
			transKindsMap = new Hashtable<String, String>();
			for (Libclassd data : list) {
				transKindsMap.put(data.getItemno(), data.getItemname());
			}
		}
		return transKindsMap;
	}

	/**
	 * 获取账户项目编号的列表
	 * 
	 * @return
	 */
	public SelectItem[] getItemNos() {
		if (itemNos != null) {
			return itemNos;
		}
		Items items = new Items();
		Collection<Items> list = facade.queryItems(items, null).getDatas();

		if (list != null) {
			SelectItem[] selectlist = new SelectItem[list.size()];
			int i = 0;
			for (Items it : list) {
				// The value stays the raw item number; the label is the item number passed through
				// getFixedLengthString with a space filler and length 8, then a space and the item
				// name.
				selectlist[i++] = new SelectItem(it.getItemno(),
						Utility.getFixedLengthString(it.getItemno(), " ", 8)
								+ " " + it.getItemname());
			}
			itemNos = selectlist;
		}

		return itemNos;
	}

	/**
	 * 获取账户项目编号的列表
	 * 
	 * @return
	 */
	public Hashtable<String, String> getItemNosMap() {
		if (itemNosMap == null) {
			Items items = new Items();
			Collection<Items> list = facade.queryItems(items, null).getDatas();

			itemNosMap = new Hashtable<String, String>();
			for (Items data : list) {
				// Values are built the same way as the labels in getItemNos, so a table cell and
				// the dropdown show the same text.
				itemNosMap.put(data.getItemno(), Utility
						.getFixedLengthString(data.getItemno(), " ", 8)
						+ " " + data.getItemname());
			}
		}

		return itemNosMap;
	}

	public String getAccountitemList() {
		PagedFliper fliper = getFliper();
		// With no sort column chosen, rows come newest transtime first.
		if (isEmpty(fliper.getSortColumn())) {
			fliper.setSortColumn("transtime desc ");
		}

		Accountitem accountitem = findBean(Accountitem.class,
				"tc_accountitem");
		// On a first visit with no from date, both dates become today and a fixed item number
		// filter is set; mergeBean then gets the bean under the key it was found by.
		if(isEmpty(accountitem.getFromdate())){
			accountitem.setFromdate(Utility.dateofnow());
			accountitem.setTodate(Utility.dateofnow());
			accountitem.setItemnolike("20010001");
			mergeBean(accountitem,"tc_accountitem");
		}
		
		Sheet<Accountitem> sheet;
		// 当天的数据查当前表，其他日期查历史表
		if (!isEmpty(accountitem.getFromdate())
				&& accountitem.getFromdate().equals(Utility.dateofnow())) {
			sheet = facade.queryAccountitem(accountitem, fliper);
			mergePagedDataModel(sheet,fliper);
		} else {
			// The history query copies nine filters one by one; a filter added to Accountitem is
			// ignored for past dates unless it is copied here too.
			Accountitemhis query = new Accountitemhis();
			query.setFromdate(accountitem.getFromdate());
			query.setTodate(accountitem.getTodate());
			query.setUsershow(accountitem.getUsershow());
			query.setTranskind(accountitem.getTranskind());
			query.setTransdirection(accountitem.getTransdirection());
			query.setItemnolike(accountitem.getItemnolike());
			query.setBizno(accountitem.getBizno());
			query.setApplyid(accountitem.getApplyid());
			query.setFrozeid(accountitem.getFrozeid());
			
			Sheet<Accountitemhis> sheet1 = facade.queryAccountitemhis(query,
					fliper);
			mergePagedDataModel(sheet1,fliper);
		}
		// The rows reach the page through mergePagedDataModel; the returned string is always
		// empty.
		return "";
	}

	/**
	 * 查询渠道的支付日报表
	 * 
	 * @return
	 */
	public String getStatBizchannelReportList() {
		Accountitem accountitem = findBean(Accountitem.class,
				"tc_accountitem");
		// 默认是本月的
		String fromdate = accountitem.getFromdate();
		// Empty dates default to the first day of the month through today; they are set only on
		// the found bean, with no mergeBean call for it.
		if (isEmpty(fromdate)) {
			accountitem.setFromdate(TimeUtil.firstdayofmonth());
		}
		if (isEmpty(accountitem.getTodate())) {
			accountitem.setTodate(Utility.dateofnow());
		}

		List<Bizinfo> list = facade.statBizchannelReport(accountitem);
		mergeBean(list, "channelreport");

		return "";
	}

}
