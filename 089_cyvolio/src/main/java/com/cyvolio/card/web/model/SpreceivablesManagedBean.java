/*
 * Backs the receivables pages: a paged list query, multi-row delete, add and edit, plus partner
 * lookups and the current month for the forms. Each action first checks the matching permission
 * through the base bean and then calls the shared facade. Delete, add and edit re-run the list
 * query after their work, so the paged model published by mergePagedDataModel reflects the change.
 * The one exception is add rejecting a duplicate, which returns without re-running the query.
 * Errors and rule violations reach the page as a message merged under the name jsmessage.
 */
package com.cyvolio.card.web.model;

import com.cyvolio.card.vo.Spreceivables;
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

/**
 * 应收账款
 */
@FunRef(value="Spreceivables")
public class SpreceivablesManagedBean extends BaseManagedBean {
	/**
	 * Shared two-decimal formatter with no grouping: 1234.5 formats as "1234.50" and 0 as "0.00".
	 */
	public static DecimalFormat df = new DecimalFormat("###0.00");
	private static Logger logger = Logger.getLogger(SpreceivablesManagedBean.class);

	/**
	 * Loads one page of receivables matching the bound filter bean and publishes it with
	 * mergePagedDataModel. When the pager has no sort column yet, it sorts by partner id
	 * descending. The empty outcome keeps the same page.
	 */
	public String getQuerySpreceivableslist(){
		authenticateRun();
		PagedFliper fliper=getFliper();
		Spreceivables sppayapply =findBean(Spreceivables.class,2);
		logger.info("bean"+sppayapply);
		fliper.setSortColumnIfEmpty("SppartnerId desc");
		Sheet<Spreceivables> sheet=facade.querySpreceivables(sppayapply, fliper);
		logger.debug("rowcount="+sheet.getRowcount());
		mergePagedDataModel(sheet,fliper);
		return "";
	}
	
	
	public String deleteSome(){
		authenticateDel();
		// One facade delete per selected id; the list is re-queried afterwards so the deleted rows
		// leave the page.
		for(long seqid:findParamSeqids()){
			facade.deleteSpreceivablesByIds(seqid);
		}
		getQuerySpreceivableslist();
		return "";
	}
	
	public String add(){
		logger.debug("add----");
		authenticateAdd();
		Spreceivables spreceivables=findBean(Spreceivables.class);
		try{
			// The one-record-per-partner-per-month rule is checked only when both amounts are
			// filled in. A probe bean carrying just the month and partner id is looked up, and any
			// hit stops the insert with a message and no list refresh.
			if(isNotEmpty(spreceivables.getSystemamt().toString())&&isNotEmpty(spreceivables.getFinalamt().toString())){
				Spreceivables tmp = new Spreceivables();
				tmp.setBalancemonth(spreceivables.getBalancemonth());
				tmp.setSppartnerid(spreceivables.getSppartnerid());
				Spreceivables spr = facade.findSpreceivables(tmp);
				if(spr!=null){
					mergeBean("一个运营商一个结算月份只能有一条记录,你插入了重复的记录", "jsmessage");
					return "";
				}
			}
			// Input user and time are stamped here rather than taken from the form.
			spreceivables.setInputby(currentUserLogo());
			spreceivables.setInputtime(now());
			facade.insertSpreceivables(spreceivables);
		}catch(Exception e){
			mergeBean(e.getMessage(),"jsmessage");
			getQuerySpreceivableslist();
		}
		getQuerySpreceivableslist();
		return "";
	}

	public String edit(){
		authenticateEdit();
		Spreceivables spreceivables=findBean(Spreceivables.class);
		// The edit stamps are set before the update, so they are on the bean even if the update
		// fails.
		spreceivables.setEditby(currentUserLogo());
		spreceivables.setEdittime(now());
		try{
			facade.updateSpreceivables(spreceivables);
		}catch(Exception e){
			mergeBean(e.getMessage(),"jsmessage");
		}
		// The re-query runs whether or not the update succeeded.
		getQuerySpreceivableslist();
		return "";
	} 
	
	/**
	 * Partner options for drop-downs, built from the SppartnerId library entries whose item value
	 * is "N". The list is cached as a request attribute, so repeated calls in one request reuse
	 * it.
	 */
	public List<SelectItem> getSppartners(){
		List<SelectItem> sppartners = (List<SelectItem>)this.getRequestAttribute("sppartners");
		if(sppartners == null){
			List<LibClassD> libs = LibClassM.getLibClassDList("SppartnerId");
			sppartners = new ArrayList<SelectItem>();
			for(LibClassD ld:libs){
				if(ld.getItemvalue().equals("N")){
					sppartners.add(new SelectItem(ld.getItemno(),ld.getItemname()));
				}
			}
			this.setRequestAttribute("sppartners", sppartners);
		}
		return sppartners;
	}
	
	/**
	 * Same filtered partner entries as getSppartners, as an item-number-to-name lookup cached
	 * under its own request attribute. The LinkedHashMap order is not kept once the entries are
	 * copied into the Hashtable.
	 */
	public Hashtable<String, String> getSppartnersMap(){
		Hashtable<String, String> sppartners = (Hashtable<String, String>)this.getRequestAttribute("sppartnersMap");
		if(sppartners == null){
			sppartners = new Hashtable<String, String>();
			List<LibClassD> libs = LibClassM.getLibClassDList("SppartnerId");
			Map<String, String> sppartnersMap = new LinkedHashMap<String, String>(libs.size());
			for(LibClassD ld:libs){
				if(ld.getItemvalue().equals("N")){
					sppartnersMap.put(ld.getItemno(), ld.getItemname());
				}
			}
			sppartners.putAll(sppartnersMap);
			this.setRequestAttribute("sppartnersMap", sppartners);
		}
		return sppartners;
	}

	/**
	 * Current month in the default time zone as a four-digit year, a hyphen and a two-digit month.
	 */
	public String getThisMonth(){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
		Calendar cd = Calendar.getInstance();
		String tmp = sdf.format(cd.getTime());
		return tmp;
	}
}
