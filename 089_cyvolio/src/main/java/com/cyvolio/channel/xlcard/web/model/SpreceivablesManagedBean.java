/*
 * Backs the receivables pages, where each record belongs to one partner and one settlement month.
 * The list getter reads filter values from the request, defaults the sort to newest input first,
 * and publishes one page of results. Add, edit and delete each change data through the facade,
 * then call that same getter so the page shows fresh rows. Add refuses a second record for the
 * same partner and month. The partner option list and the partner name map are built from library
 * entries and cached as request attributes for the rest of the request.
 */
package com.cyvolio.channel.xlcard.web.model;

import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.vo.Spreceivables;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.vo.LibClassD;
import com.cyvolio.common.vo.LibClassM;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

@FunRef(CardFunctionConstant.CARD_FUNC_SPRECEIVABLES)
public class SpreceivablesManagedBean extends BaseManagedBean {

	public static DecimalFormat df = new DecimalFormat("###0.00"); 
	
	private static Logger logger = Logger.getLogger(SpreceivablesManagedBean.class);
	
	public String getQuerySpreceivableslist() {
		authenticateRun();
		PagedFliper fliper = getFliper();
		Spreceivables bean = findBean(Spreceivables.class, 2);
		logger.info("bean" + bean);
		// Applies only when the pager has no sort column yet, so a sort the user picked on the
		// page is kept.
		fliper.setSortColumnIfEmpty("InputTime desc");
		Sheet<Spreceivables> sheet = facade.querySpreceivables(bean, fliper);
		logger.debug("rowcount=" + sheet.getRowcount());
		// Puts the result sheet and the pager state where the page's table reads them.
		mergePagedDataModel(sheet, fliper);
		return "";
	}

	public String deleteSome() {
		authenticateDel();
		// The ids come from the request parameters of the rows selected on the page, and all of
		// them are deleted in one facade call.
		long seqids[] = findParamSeqids();
		facade.deleteSpreceivablesByIds(seqids);
		// Reloads the list after the delete so the table no longer shows the removed rows.
		this.getQuerySpreceivableslist();
		return "";
	}

	/**
	 * 新增记录
	 */
	public String add() {
		logger.debug("add----");
		authenticateAdd();
		Spreceivables data = findBean(Spreceivables.class);
		try {
			// The duplicate check runs only when both the system amount and the final amount are
			// present. The probe bean carries just the month and the partner, so any existing
			// record with that pair counts as a clash.
			if(isNotEmpty(data.getSystemamt().toString())&&isNotEmpty(data.getFinalamt().toString())){
				Spreceivables bean = new Spreceivables();
				bean.setBalancemonth(data.getBalancemonth());
				bean.setSppartnerid(data.getSppartnerid());
				Spreceivables result = facade.findSpreceivables(bean);
				if(result!=null){
					// The message goes into the jsmessage bean property for the page to show, and
					// the method returns before anything is inserted.
					this.mergeBean("一个运营商一个结算月份只能有一条记录,你插入了重复的记录","jsmessage");
					return "";
				}
			}
			// Records the logged-in user and the current time as the creator of the new record.
			data.setInputby(currentUserLogo());
			data.setInputtime(now());
			facade.insertSpreceivables(data);
		} catch (Exception e) {
			// A failure in the lookup or the insert is passed to the page as a jsmessage text
			// instead of being thrown.
			this.mergeBean(e.getMessage(), "jsmessage");
			getQuerySpreceivableslist();
		}
		getQuerySpreceivableslist();
		return "";
	}
	
	/**
	 * 修改记录
	 */
	public String edit() {
		authenticateEdit();
		Spreceivables data = findBean(Spreceivables.class);
		// The editor and edit time are set before the update, so they are saved with every
		// successful change.
		data.setEditby(currentUserLogo());
		data.setEdittime(now());
		try {
			facade.updateSpreceivables(data);
		} catch (Exception e) {
			this.mergeBean(e.getMessage(), "jsmessage");
		}
		getQuerySpreceivableslist();
		return "";
	}
	
	public List<SelectItem> getSppartners(){
		// The request attribute acts as a cache, so repeated calls from one page render build the
		// list only once.
		List<SelectItem> items = (List<SelectItem>)this.getRequestAttribute("sppartners");
		if(items==null){
			List list = LibClassM.getLibClassDList(CardFunctionConstant.LIBCLASS_SPPARTNER_ID);
			items = new ArrayList();
			LibClassD ld = null;
			for(Object obj :list ){
				ld = (LibClassD)obj;
				// Only library entries whose item value is "N" become options, each using the item
				// number as value and the item name as label.
				if(ld.getItemvalue().equals("N")){
					items.add(new SelectItem(ld.getItemno(),ld.getItemname()));
				}
			}
			this.setRequestAttribute("sppartners", items);
		}
		return items;
	}
	
	public Hashtable<String,String> getSppartnersMap(){
		// Uses the same library entries and "N" filter as the option list, but is cached under its
		// own request attribute.
		Hashtable<String,String> ht =  (Hashtable)this.getRequestAttribute("sppartnersMap");
		if(ht==null){
			ht = new Hashtable<String,String>();
			List list = LibClassM.getLibClassDList(CardFunctionConstant.LIBCLASS_SPPARTNER_ID);
			Map<String,String> map = new LinkedHashMap<String,String>(list.size());
			LibClassD ld = null;
			for (Object obj:list){
				ld = (LibClassD)obj;
				if(ld.getItemvalue().equals("N")){
					map.put(ld.getItemno(), ld.getItemname());
				}
			}
			ht.putAll(map);
			this.setRequestAttribute("sppartnersMap", ht);
		}
		return ht;
	}
	
	public String getThisMonth(){
		// Formats the current month as a four-digit year, a dash and a two-digit month, for use as
		// a month field value.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
		Calendar calendar= Calendar.getInstance();
		return sdf.format(calendar.getTime());
	}
	
}
