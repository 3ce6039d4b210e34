/*
 * Backs a page listing Ext99billok records, with cached options and maps for type-B external
 * products and two library classes. The list query defaults both dates to today, forces the
 * configured copartner id, and then picks its source. A range starting today is read through
 * queryExt99billok. Any other start date is copied into an Ext99billokhis filter and read through
 * queryExt99billokhis. Both paths merge the page into the same data model with the same fliper.
 */
package com.cyvolio.card.web.model;

import com.cyvolio.card.util.ApplicationConfigUtil;
import com.cyvolio.card.util.Utility;
import com.cyvolio.card.vo.Ext99billok;
import com.cyvolio.card.vo.Ext99billokhis;
import com.cyvolio.card.vo.Extproductexchange;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.vo.LibClassD;

import java.util.Hashtable;
import java.util.List;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

@FunRef("Ext99billok")
public class Ext99billokManagedBean extends BaseManagedBean {	
		private static Logger logger = Logger.getLogger(Ext99billokManagedBean.class);
		
		private SelectItem[] extProducts;
		private SelectItem[] ext99billTransTypes;
		private SelectItem[] ext99billResultFrom;
		
		private Hashtable<String,String> extProductsMap;
		private Hashtable<String,String> ext99billTransTypesMap;
		private Hashtable<String,String> ext99billResultFromMap;
		
		/**
		 * Fetches type-B Extproductexchange rows without paging and caches them as options of
		 * product number and name; the map getter below runs the same query again for its own
		 * cache.
		 */
		public SelectItem[] getExtProducts() {
			if (extProducts!=null) return extProducts;
			Extproductexchange x=new Extproductexchange();
			x.setExtproducttype("B");
			List<Extproductexchange> list = (List<Extproductexchange>)facade.queryExtproductexchange(x, null).getDatas();
			SelectItem[] domains = new SelectItem[list.size()];
			for (int i=0; i<domains.length; i++) {
				domains[i]=new SelectItem(list.get(i).getExtproductno(),list.get(i).getExtproductname());
			}
			extProducts = domains;
			return domains;
		}
		
		public Hashtable<String, String> getExtProductsMap() {
			if (extProductsMap == null) {
				Extproductexchange x=new Extproductexchange();
				x.setExtproducttype("B");
				List<Extproductexchange> list = (List<Extproductexchange>)facade.queryExtproductexchange(x, null).getDatas();
				extProductsMap = new Hashtable<String,String>();
				for (Extproductexchange data:list) {
					extProductsMap.put(data.getExtproductno(), data.getExtproductname());
				}
			}
			return extProductsMap;
		}

		/**
		 * Library-class options and maps are fetched from commfacade once per bean instance and
		 * then reused; the Hashtable maps throw NullPointerException on a null item number or
		 * name.
		 */
		public SelectItem[] getExt99billTransTypes() {
			if (ext99billTransTypes!=null) return ext99billTransTypes;
			List<LibClassD> list = commfacade.getLibClassDByClassNo("Ext99billTransType");
			SelectItem[] domains = new SelectItem[list.size()];
			for (int i=0; i<domains.length; i++) {
				domains[i]=new SelectItem(list.get(i).getItemno(),list.get(i).getItemname());
			}
			ext99billTransTypes = domains;
			return domains;
		}
		
		public Hashtable<String, String> getExt99billTransTypesMap() {
			if (ext99billTransTypesMap == null) {
				List<LibClassD> list = commfacade.getLibClassDByClassNo("Ext99billTransType");
				ext99billTransTypesMap = new Hashtable<String,String>();
				for (LibClassD data:list) {
					ext99billTransTypesMap.put(data.getItemno(), data.getItemname());
				}
			}
			return ext99billTransTypesMap;
		}

		public SelectItem[] getExt99billResultFrom() {
			if (ext99billResultFrom!=null) return ext99billResultFrom;
			List<LibClassD> list = commfacade.getLibClassDByClassNo("Ext99billResultFrom");
			SelectItem[] domains = new SelectItem[list.size()];
			for (int i=0; i<domains.length; i++) {
				domains[i]=new SelectItem(list.get(i).getItemno(),list.get(i).getItemname());
			}
			ext99billResultFrom = domains;
			return domains;
		}
		
		public Hashtable<String, String> getExt99billResultFromMap() {
			if (ext99billResultFromMap == null) {
				List<LibClassD> list = commfacade.getLibClassDByClassNo("Ext99billResultFrom");
				ext99billResultFromMap = new Hashtable<String,String>();
				for (LibClassD data:list) {
					ext99billResultFromMap.put(data.getItemno(), data.getItemname());
				}
			}
			return ext99billResultFromMap;
		}
		
		/**
		 * With both dates empty, the default runs from today to today, whereas the Ext99bill page
		 * starts a day earlier and also filters on status. The default is stored back with
		 * argument 2 so the form shows it.
		 */
		private Ext99billok findQueryBean(){
			Ext99billok bean = (Ext99billok)findBean(Ext99billok.class,2);
			if (isEmpty(bean.getFromdate())&&isEmpty(bean.getTodate())) {
				bean = new Ext99billok();
				bean.setFromdate(Utility.dateofnow());
				bean.setTodate(Utility.dateofnow());
				mergeBean(bean,2);
			}
			// The copartner id is overwritten on every call, whatever the form held.
			bean.setCopartnerid(ApplicationConfigUtil.getCopartnerId99bill());
			return bean;
		}
		
		public String getQueryExt99billoklist(){
			
			PagedFliper fliper = getFliper();
			// Sorts by latest result time first when no sort column has been chosen.
			fliper.setSortColumnIfEmpty("resulttime desc");			
			
			Ext99billok bean = findQueryBean();
			
			// queries not starting today are served from the history table
			if (isEmpty(bean.getFromdate())||!bean.getFromdate().equals(Utility.dateofnow()))
			{
				// For example, a from date of yesterday with a to date of today sends the whole
				// range to the history query; an empty from date, as when only the to date was
				// entered, also goes there.
				Ext99billokhis hisbean=new Ext99billokhis();
				
				hisbean.setFromdate(bean.getFromdate());
				hisbean.setTodate(bean.getTodate());
				// Only non-null values are copied, and only these seven fields plus the dates and
				// copartner id; any other field of the Ext99billok filter is not carried over.
				if(bean.getCurrtype()!=null)
					hisbean.setCurrtype(bean.getCurrtype());
				if(bean.getExtproductno()!=null)
					hisbean.setExtproductno(bean.getExtproductno());
				if(bean.getUsershow()!=null)
					hisbean.setUsershow(bean.getUsershow());
				if(bean.getOrderid()!=null)
					hisbean.setOrderid(bean.getOrderid());
				if(bean.getDealid()!=null)
					hisbean.setDealid(bean.getDealid());
				if(bean.getCardnumber()!=null)
					hisbean.setCardnumber(bean.getCardnumber());
				if(bean.getBankdealid()!=null)
					hisbean.setBankdealid(bean.getBankdealid());
				// Set again here because hisbean is a fresh object and does not inherit the value
				// that findQueryBean placed on bean.
				hisbean.setCopartnerid(ApplicationConfigUtil.getCopartnerId99bill());
				
				Sheet<Ext99billokhis> sheet=facade.queryExt99billokhis(hisbean, fliper);
				mergePagedDataModel(sheet,fliper);
				
			}
			else
			{
				// A from date equal to today uses queryExt99billok, whatever the to date is.
				Sheet<Ext99billok> sheet=facade.queryExt99billok(bean, fliper);
				mergePagedDataModel(sheet,fliper);
			}
			return "";
		}
		
}
