/*
 * Maintains system configuration entries, listed through the filter bean bonusbiz_libconfig2 with
 * bonusbiz_libconfig as the edit form. Bulk delete refuses the PageSize entry. Saving PageSize
 * also updates the application-wide default page size. Facade errors and bad numbers are reported
 * through jsmessage, and the list reloads after each change except single delete.
 */
package com.cyvolio.channel.xlbonusbiz.model;

import com.cyvolio.channel.xlbonusbiz.util.XLBonusbizRuntimeException;
import com.cyvolio.channel.xlbonusbiz.vo.Libconfig;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.lang.reflect.Field;
import java.util.Map;

@FunRef("BonusbizLibconfig")  
public class LibConfigManagedBean extends BaseManagedBean {

	public String getQueryLibconfiglist() {
		
		authenticateRun();
		
		PagedFliper fliper = getFliper();
		// Entries are ordered by configno ascending when no sort column has been chosen.
		fliper.setSortColumnIfEmpty("configno asc");
		Libconfig bean = findBean(Libconfig.class, "bonusbiz_libconfig2");
		findBean(Libconfig.class, "bonusbiz_libconfig");// the row link's fields into the edit form
		Sheet<Libconfig> sheet = facade.queryLibconfig(bean, fliper);
		mergePagedDataModel(sheet, fliper);

		return "";
	}
	
	public String delete() {
		authenticateDel();
		long seqid = Long.valueOf(findParamSeqid());
		// Only a positive id is deleted, and this path does not reload the list.
		if(seqid>0){				
			facade.getLibconfigById(seqid);
			facade.deleteLibconfigById(seqid);
		}
		return "";
	}

	public String deleteSome() {
		authenticateDel();
		// The "PageSize" entry cannot be deleted, matched in any letter case. Hitting it deletes
		// none of the selected rows.
		for (long seqid : this.findParamSeqids()) {
			Libconfig data = facade.getLibconfigById(seqid);
			if("PageSize".equalsIgnoreCase(data.getConfigno())) {
				alertJS("页码的系统配置不可以删除！");
				getQueryLibconfiglist();
				return "";
			}
		}
		// This second pass is reached only when the first pass found no PageSize row.
		for (long seqid : this.findParamSeqids()) {
			facade.deleteLibconfigById(seqid);
		}
		getQueryLibconfiglist();
		return "";
	}

	@SuppressWarnings("unchecked")
	private void updateCachedValues(Libconfig data, boolean deleteable) {
		try {
			Field f = Libconfig.class.getDeclaredField("values");
			f.setAccessible(true);

			Map<String, String> values = (Map<String, String>) f.get(null);
			if (deleteable) {
				values.remove(data.getConfigno());
			} else {
				values.put(data.getConfigno(), data.getConfigvalue());
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}
	
	public String edit() {
		authenticateEdit();
		Libconfig data = this.findBean(Libconfig.class, "bonusbiz_libconfig");
		data.setEditby(currentUserLogo());
		data.setEdittime(now());
		
		try {
			// Saving "PageSize" also changes PagedFliper.DEFAULTPAGESIZE, a static value shared
			// across the application. This runs only after the update succeeds. A non-integer
			// value is shown and not stored.
			Integer pagesize = null;
			if("PageSize".equalsIgnoreCase(data.getConfigno())) {
				// Parsing happens before the update, so "abc" throws NumberFormatException and
				// nothing is sent to the facade. "20" sets the default page size to 20 once the
				// save succeeds.
				pagesize = Integer.valueOf(data.getConfigvalue());
			}
			facade.updateLibconfig(data);
			if(pagesize != null) {
				PagedFliper.DEFAULTPAGESIZE=pagesize;
			}
		} catch (XLBonusbizRuntimeException e) {
			mergeBean(e.getMessage(), "jsmessage");
		} catch (NumberFormatException e) {
			mergeBean(e.getMessage(), "jsmessage");
		}
		getQueryLibconfiglist();
		return "";
	}
	
	public String add() {
		
		authenticateAdd();
		
		// Adding a PageSize entry leaves DEFAULTPAGESIZE unchanged; only edit sets it.
		Libconfig data = this.findBean(Libconfig.class, "bonusbiz_libconfig");
		data.setEditby(currentUserLogo());
		data.setEdittime(now());
		
		try {
			facade.insertLibconfig(data);
		} catch (XLBonusbizRuntimeException e) {
			mergeBean(e.getMessage(), "jsmessage");
		}
		getQueryLibconfiglist();
		return "";
	}
	
}
