/*
 * Backs the domain-number maintenance page: two dropdown lookups, a paged record list, and add,
 * edit and delete actions that go through the shared facade. Each lookup is read once from the
 * library-class table through LibClassM and then kept in a field for the life of the bean. Delete,
 * add and edit first check the matching permission. A failing facade call puts its
 * XLCardRuntimeException message on the page under "jsmessage" instead of rethrowing it. Every
 * method that returns a String returns "", so the page stays on the same view.
 */
package com.cyvolio.channel.xlcard.web.model;

import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Domains;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.vo.LibClassD;
import com.cyvolio.common.vo.LibClassM;

import java.util.Hashtable;
import java.util.List;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

/**
 * 域名编号表
 */
@FunRef(CardFunctionConstant.CARD_FUNC_DOMAINS)
public class DomainsManagedBean extends BaseManagedBean {

	private static Logger logger = Logger.getLogger(DomainsManagedBean.class);

	 /**
	  * Dropdown caches: null means not loaded yet, and any non-null array is returned as is.
	  */
	 private SelectItem[]	flatNos;
	 private SelectItem[]	pageNos;

	 /**
	  * Code-to-name maps built separately from the arrays above, so each table is read once for
	  * the array and once for the map.
	  */
	 private Hashtable<String, String>	flatNosMap;
	 private Hashtable<String, String>	pageNosMap;

	/**
	 * getter - 平台编号表
	 * 
	 * @return flatNos - 平台编号表
	 */
	 public SelectItem[] getFlatNos() {
		// Only the first call reads the table. An empty result gives a zero-length array, which is
		// non-null and so is cached as well.
		if (flatNos != null) {
			return flatNos;
		}
		List<LibClassD> list = LibClassM.getLibClassDList(CardFunctionConstant.LIBCLASS_ADV_FLATNO);
		SelectItem[] domains = new SelectItem[list.size()];
		for (int i = 0; i < domains.length; i++) {
			// The item number becomes the submitted value and the item name becomes the visible
			// label.
			domains[i] = new SelectItem(list.get(i).getItemno(), list.get(i)
					.getItemname());
		}
		flatNos = domains;
		return domains;
	 }
	/**
	 * getter - 平台编号表
	 * 
	 * @return flatNosMap - 平台编号表
	 */
	 public Hashtable<String, String> getFlatNosMap() {
		 // If two rows share an item number, the later row's name wins. A null item number or name
		 // makes Hashtable.put throw NullPointerException.
		 if(flatNosMap == null){
		 	List<LibClassD> list = LibClassM.getLibClassDList(CardFunctionConstant.LIBCLASS_ADV_FLATNO);
		 	flatNosMap = new Hashtable<String, String>();
		 	for (LibClassD data : list) {
				flatNosMap.put(data.getItemno(), data.getItemname());
			}
		 }
		return flatNosMap;
	 }
	/**
	 * getter - 页面编号表
	 * 
	 * @return pageNos - 页面编号表
	 */
	 public SelectItem[] getPageNos() {
		// Same caching as the platform numbers, but for the page-number library class.
		if (pageNos != null) {
			return pageNos;
		}
		List<LibClassD> list = LibClassM.getLibClassDList(CardFunctionConstant.LIBCLASS_ADV_PAGENO);
		SelectItem[] domains = new SelectItem[list.size()];
		for (int i = 0; i < domains.length; i++) {
			domains[i] = new SelectItem(list.get(i).getItemno(), list.get(i)
					.getItemname());
		}
		pageNos = domains;
		return domains;
	 }
	/**
	 * getter - 页面编号表
	 * 
	 * @return pageNosMap - 页面编号表
	 */
	 public Hashtable<String, String> getPageNosMap() {
		 if(pageNosMap == null){
		 	List<LibClassD> list = LibClassM.getLibClassDList(CardFunctionConstant.LIBCLASS_ADV_PAGENO);
		 	pageNosMap = new Hashtable<String, String>();
		 	for (LibClassD data : list) {
				pageNosMap.put(data.getItemno(), data.getItemname());
			}
		 }
		return pageNosMap;
	 }
	 
	/**
	 * 查询 - 域名编号表
	 * 
	 * @return list
	 */
	public String getQueryDomainslist() {
		PagedFliper fliper = getFliper();
		// The default order applies only when no sort column is set yet, so a sort the user
		// already chose is kept.
		fliper.setSortColumnIfEmpty("domainno asc");
		// The criteria bean and the fliper drive the facade query, and the resulting page is
		// merged back into the view together with the fliper.
		mergePagedDataModel(
				facade.queryDomains(findBean(Domains.class, 2), fliper),
				new PagedFliper[]{fliper});
		return "";
	}

	/**
	 * 删除 - 域名编号表
	 * 
	 * @return ""
	 */
	public String delete() {
		this.authenticateDel();
		// The parameter is parsed outside the try block, so a non-numeric value throws
		// NumberFormatException to the caller. Ids of zero or below are ignored without any
		// message.
		long seqid = Long.valueOf(this.findParamSeqid());
		if (seqid > 0L) {
			try {
				facade.deleteDomains(seqid);
			} catch (XLCardRuntimeException e) {
				this.mergeBean(e.getMessage(), "jsmessage");
			}			
		}
		return "";
	}

	/**
	 * 删除多个 - 域名编号表
	 * 
	 * @return ""
	 */
	public String deleteSome() {
		this.authenticateDel();
		long[] seqids = this.findParamSeqids();
		// Each id is deleted on its own, so a failure on one id reports its message and does not
		// stop the others.
		for (long seqid : seqids) {
			try {
				facade.deleteDomains(seqid);
			} catch (XLCardRuntimeException e) {
				this.mergeBean(e.getMessage(), "jsmessage");
			}
		}
		return "";
	}

	/**
	 * 修改 - 域名编号表
	 * 
	 * @return ""
	 */
	public String edit() {
		this.authenticateEdit();
		Domains data = this.findBean(Domains.class);
		// Add and edit both stamp the current user and time before the facade call. This
		// overwrites any editor or time sent from the form.
		data.setEditby(this.currentUserLogo());
		data.setEdittime(this.now());
		try {
			facade.updateDomains(data);
		} catch (XLCardRuntimeException e) {
			this.mergeBean(e.getMessage(), "jsmessage");
		}		
		return "";
	}

	/**
	 * 添加 - 域名编号表
	 * 
	 * @return ""
	 */
	public String add() {
		this.authenticateAdd();
		Domains data = this.findBean(Domains.class);
		data.setEditby(this.currentUserLogo());
		data.setEdittime(this.now());
		try {
			facade.insertDomains(data);
		} catch (XLCardRuntimeException e) {
			this.mergeBean(e.getMessage(), "jsmessage");
		}
		return "";
	}

	/**
	 * 查询被编辑的域名编号表
	 * 
	 * @return ""
	 */
	public String getEditedRecord() {
		Domains data = this.findBean(Domains.class);
		// A seqid of 0 means no record is selected, and then nothing is loaded. Otherwise the
		// stored record and the current fliper are merged into the view for the edit form.
		if (data.getSeqid() != 0L) {
			this.mergeBean(facade.findDomains(data.getSeqid()));
			this.mergeBean(this.getFliper(), "fliper");
		}
		return "";
	}

}
