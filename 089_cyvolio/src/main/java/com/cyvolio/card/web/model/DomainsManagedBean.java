/*
 * Backs a page for Domains records. It supplies cached drop-down options and code-to-name maps for
 * the FlatNo and PageDef library classes, and loads a sorted, paged list of Domains from the query
 * fields. It also adds, edits and deletes records, singly or in batches, through the inherited
 * facade. Each action first calls the matching authenticate check, reports any
 * XLCardRuntimeException message to the page under the jsmessage key instead of rethrowing it, and
 * returns an empty outcome. The options and maps are built once per bean instance and reused on
 * later calls.
 */
package com.cyvolio.card.web.model;

import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Domains;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.vo.LibClassD;
import com.cyvolio.common.vo.LibClassM;

import java.util.Hashtable;
import java.util.List;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

@FunRef("Domains")
public class DomainsManagedBean extends BaseManagedBean {	
		private static Logger logger = Logger.getLogger(DomainsManagedBean.class);
		
		private SelectItem[] flatNos;
		private SelectItem[] pageNos;
		
		private Hashtable<String,String> flatNosMap;
		private Hashtable<String,String> pageNosMap;
		
		/**
		 * Builds the FlatNo options on the first call and caches them in flatNos; an empty library
		 * list gives a zero-length array, which is non-null and so is cached too.
		 */
		public SelectItem[] getFlatNos() {
			if (flatNos!=null) return flatNos;
			List<LibClassD> list = LibClassM.getLibClassDList("FlatNo");
			SelectItem[] domains = new SelectItem[list.size()];
			for (int i=0; i<domains.length; i++) {
				domains[i]=new SelectItem(list.get(i).getItemno(),list.get(i).getItemname());
			}
			flatNos = domains;
			return domains;
		}
		
		/**
		 * Holds the same FlatNo items as getFlatNos, keyed by item number. Hashtable throws
		 * NullPointerException on a null item number or name, and a repeated item number keeps
		 * only the last name while the array keeps both entries.
		 */
		public Hashtable<String, String> getFlatNosMap() {
			if (flatNosMap == null) {
				List<LibClassD> list = LibClassM.getLibClassDList("FlatNo");
				flatNosMap = new Hashtable<String,String>();
				for (LibClassD data:list) {
					flatNosMap.put(data.getItemno(), data.getItemname());
				}
			}
			return flatNosMap;
		}
		
		/**
		 * PageDef counterpart of getFlatNos, cached in pageNos.
		 */
		public SelectItem[] getPageNos() {
			if (pageNos!=null) return pageNos;
			List<LibClassD> list = LibClassM.getLibClassDList("PageDef");
			SelectItem[] domains = new SelectItem[list.size()];
			for (int i=0; i<domains.length; i++) {
				domains[i]=new SelectItem(list.get(i).getItemno(),list.get(i).getItemname());
			}
			pageNos = domains;
			return domains;
		}
		
		public Hashtable<String, String> getPageNosMap() {
			if (pageNosMap == null) {
				List<LibClassD> list = LibClassM.getLibClassDList("PageDef");
				pageNosMap = new Hashtable<String,String>();
				for (LibClassD data:list) {
					pageNosMap.put(data.getItemno(), data.getItemname());
				}
			}
			return pageNosMap;
		}
		
		/**
		 * Called as a property getter, yet it runs the query: it sets domainno ascending only when
		 * no sort column is set, reads the filter fields through findBean with argument 2, and
		 * merges the resulting page into the data model.
		 */
		public String getQueryDomainslist(){
			PagedFliper fliper = getFliper();
			fliper.setSortColumnIfEmpty("domainno asc");
			
			Domains bean = (Domains)findBean(Domains.class,2);		
			Sheet<Domains> sheet=facade.queryDomains(bean, fliper);
			mergePagedDataModel(sheet,fliper);
			return "";
		}
		
		public String delete() {
			authenticateDel();
			// A seqid of zero or below skips the delete, and a failed deletion becomes a jsmessage
			// rather than an exception.
			long seqid = Long.valueOf(findParamSeqid());
			if (seqid>0){ 
				try {
					facade.deleteDomains(seqid);
				} catch (XLCardRuntimeException e) {
					 mergeBean(e.getMessage(), "jsmessage");
				}
				}
		
			return "";
		}
		
		public String deleteSome() {
			authenticateDel();
			// Each seqid is deleted separately, so after a failure is reported the loop goes on
			// with the rest.
			for (long seqid : findParamSeqids()) {
				try {
					facade.deleteDomains(seqid);
				} catch (XLCardRuntimeException e) {
					 mergeBean(e.getMessage(), "jsmessage");
				}
			}
			return "";
		}
		
		public String edit(){
			authenticateEdit();
			// The editor and edit time are stamped on the form bean before the update, so the
			// facade receives them together with the changed fields.
			Domains data = (Domains)findBean(Domains.class);
			data.setEditby(currentUserLogo());
			data.setEdittime(now());
			try {
				facade.updateDomains(data);
			} catch (XLCardRuntimeException e) {
				mergeBean(e.getMessage(), "jsmessage");
			}
			return "";
		}
		
		public String add(){
			authenticateAdd();
			Domains data = (Domains)findBean(Domains.class);
			data.setEditby(currentUserLogo());
			data.setEdittime(now());
			try {
				facade.insertDomains(data);
			} catch (XLCardRuntimeException e) {
				mergeBean(e.getMessage(), "jsmessage");
			}
			return "";
		}
		
		public String getEditedRecord(){
			Domains data = (Domains)findBean(Domains.class);
			// A seqid of 0 means no record is selected, so nothing is loaded; otherwise the stored
			// record and the current fliper are merged back for the page.
			if(data.getSeqid()!=0) {
			mergeBean(facade.findDomains(data.getSeqid()));
			
			mergeBean(getFliper(), "fliper");
			}
			return "";
		}
}
