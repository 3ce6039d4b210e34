/*
 * Backs the user status log page. Lookup data is loaded from facade on first use and cached in
 * fields: business select items, a map from business number to name, and maps from code to name
 * for user types and user statuses. No shown code refreshes these caches. The list getter runs a
 * paged, sorted query filtered by the tc_userstatuslog bean.
 */
package com.cyvolio.channel.xlthundercore.web.model;

import com.cyvolio.channel.xlthundercore.vo.Bizinfo;
import com.cyvolio.channel.xlthundercore.vo.Libclassd;
import com.cyvolio.channel.xlthundercore.vo.Userstatuslog;
import com.cyvolio.channel.xlthundercore.util.ThundercoreConstant;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.faces.model.SelectItem;

/**
 * 用户状态流水
 *
 */
@FunRef("TcUserstatuslog")
public class UserstatuslogManagedBean extends BaseManagedBean {	
	private Hashtable<String, String> userTypesMap;
	private Hashtable<String, String> userStatusesMap;
	private Hashtable<String, String> bizNosMap;
	private SelectItem[] bizNos;
	public SelectItem[] getBizNos(){
		// The cache is kept only after a load succeeds; when the query returns null datas, bizNos
		// stays null and the query runs again on the next call.
		if(bizNos!=null){
			return bizNos;
		}
		Collection<Bizinfo> bizInfoList = facade.queryBizinfo(new Bizinfo(), null).getDatas();
		if(bizInfoList!=null){
			// The array is sized to the collection, so i stays within bounds as long as the
			// collection does not change during the loop.
			SelectItem[] items = new SelectItem[bizInfoList.size()];
			int i = 0;
			for (final Iterator<Bizinfo> iterator = bizInfoList.iterator(); iterator.hasNext();) {
				Bizinfo bi = iterator.next();
				items[i++] = new SelectItem(bi.getBizno(),bi.getBizname());
			}
			bizNos = items;
		}
		return bizNos;
	}
	public Hashtable<String, String> getBizNosMap() {
		if (bizNosMap == null) {
			Collection<Bizinfo> list = facade.queryBizinfo(new Bizinfo(), null).getDatas();
			bizNosMap = new Hashtable<String, String>();
			for (Bizinfo data : list) {
				// Hashtable throws NullPointerException on a null key or value, and a duplicate
				// business number keeps only the last name.
				bizNosMap.put(data.getBizno(), data.getBizname());
			}
		}
		return bizNosMap;
	}
	public Hashtable<String, String> getUserTypesMap() {
		if (userTypesMap == null) {
			List<Libclassd> list = facade.getLibClassDByClassNo(ThundercoreConstant.LIBCLASS_USER_TYPE);
			userTypesMap = new Hashtable<String, String>();
			for (Libclassd data : list) {
				// Item numbers of the code class become keys and item names become values;
				// duplicate item numbers keep the last name.
				userTypesMap.put(data.getItemno(), data.getItemname());
			}
		}
		return userTypesMap;
	}
	public Hashtable<String, String> getUserStatusesMap() {
		if (userStatusesMap == null) {
			List<Libclassd> list = facade.getLibClassDByClassNo(ThundercoreConstant.LIBCLASS_USER_STATUS);
			userStatusesMap = new Hashtable<String, String>();
			for (Libclassd data : list) {
				userStatusesMap.put(data.getItemno(), data.getItemname());
			}
		}
		return userStatusesMap;
	}
	public String getUserstatuslogList() {
		authenticateRun();
		final PagedFliper fliper = getFliper();
		// Without a chosen column, rows sort newest edit first.
		if (isEmpty(fliper.getSortColumn())) {
			fliper.setSortColumn("edittime desc ");
		}
		final Userstatuslog userstatuslog = findBean(Userstatuslog.class, "tc_userstatuslog");
		// The same fliper goes to both the query and the merge, so the page and sort state stay in
		// step with the returned rows.
		mergePagedDataModel(facade.queryUserstatuslog(userstatuslog, fliper), fliper);
		return "";
	}
}
