/*
 * Lists daily business records with paging over a date range that defaults to yesterday, and
 * appends a summary row from a separate facade query when the page has rows. It also supplies
 * business and department select items and code→name maps. Each is loaded through the facade once
 * per request and then reused from a request attribute.
 */
package com.cyvolio.channel.xlthundercore.web.model;

import com.cyvolio.channel.xlthundercore.vo.Bizinfo;
import com.cyvolio.channel.xlthundercore.vo.Daybiz;
import com.cyvolio.channel.xlthundercore.vo.Libclassd;
import com.cyvolio.channel.xlthundercore.util.ThundercoreConstant;
import com.cyvolio.common.util.DatetimeUtil;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.Hashtable;
import java.util.List;

import javax.faces.model.SelectItem;

@FunRef("TcDaybiz")
public class DayBizManagedBean extends BaseManagedBean {
	/**
	 * 查询日雷点汇总表列表
	 * @return
	 */
	public String getQueryDaybizlist() {
		
		this.authenticateRun();
		
		// 保存查询条件，得到分页对象
		PagedFliper fliper = this.getFliper();
		
		// 将jsp上定义的tc_daybiz的值
		Daybiz data = this.findBean(Daybiz.class, "tc_daybiz");
		// Here the default date comes from DatetimeUtil, not Utility as in the other report beans.
		// A blank end still becomes one day before today.
		if(this.isEmpty(data.getFromdate()))
			data.setFromdate(DatetimeUtil.addDate(DatetimeUtil.today(),"D",-1));
		if(this.isEmpty(data.getTodate()))
			data.setTodate(DatetimeUtil.addDate(DatetimeUtil.today(),"D",-1));
		// 按传入条件和排序字段取得结果集
		Sheet<Daybiz> sheet = this.facade.queryDaybiz(data, fliper);
		// The sum row is only fetched when the page has rows. It is added to the page's own list,
		// so it appears after the last row of that page.
		if(sheet.getRowcount()>0){
			// queryDaybizsum takes the same condition bean but no fliper, so its figures are not
			// limited to the current page.
			Daybiz sum = this.facade.queryDaybizsum(data);
			List<Daybiz> Sumrow = sheet.getDatas();
			Sumrow.add(sum);
		}
		// 放入分页对象
		this.mergePagedDataModel(sheet, fliper);
		return "";
	}
	
	

	/**
     * 所属 业务的SelectItem
     * @return
     */
    public SelectItem[] getBizs() {
        // The business select items and the bizsMap below run the same unfiltered queryBizinfo,
        // but each caches its result under its own key.
        SelectItem[] items = (SelectItem[]) this.getRequestAttribute("thundercore_bizs");
        if (items == null) {
           	List<Bizinfo> list = this.facade.queryBizinfo(null, null).getDatas();
            items = new SelectItem[list.size()];
            for (int i = 0; i < list.size(); i++) 
                items[i] = new SelectItem((list.get(i).getBizno()), list.get(i).getBizname());
            this.setRequestAttribute("thundercore_bizs", items);
        }
        return items;
    }

    /**
	 * 业务信息列表
	 * @return
	 */
	public Hashtable<String, String> getBizsMap() {
		Hashtable<String, String> ht = (Hashtable<String, String>) this.getRequestAttribute("thundercore_bizsmap");
        if (ht == null) {
        	List<Bizinfo> list = this.facade.queryBizinfo(null, null).getDatas();
            ht = new Hashtable<String, String>();
            for (int i = 0; i < list.size(); i++) {
            	ht.put(list.get(i).getBizno(), list.get(i).getBizname());
            }
            this.setRequestAttribute("thundercore_bizsmap", ht);
        }
        return ht;
    }
	/**
     * 所属部门的SelectItem
     * @return
     */
    public SelectItem[] getBizDepts() {
        SelectItem[] items = (SelectItem[]) this.getRequestAttribute("thundercore_bizdepts");
        if (items == null) {
        	Libclassd data = new Libclassd();
        	data.setClassno(ThundercoreConstant.LIBCLASS_BIZ_DEPT);
        	List<Libclassd> list = this.facade.queryLibclassd(data, null).getDatas();
            items = new SelectItem[list.size()];
            for (int i = 0; i < list.size(); i++) 
                items[i] = new SelectItem((list.get(i).getItemno()), list.get(i).getItemname());
            this.setRequestAttribute("thundercore_bizdepts", items);
        }
        return items;
    }
    
    /**
	 * 所属部门列表
	 * @return
	 */
    public Hashtable<String, String> getBizDeptsMap() {
    	// Department names are cached under "thundercore_bizdeptsmap", which is separate from the
    	// select-item cache "thundercore_bizdepts". One request may therefore query the department
    	// table twice.
    	Hashtable<String, String> ht = (Hashtable<String, String>) this.getRequestAttribute("thundercore_bizdeptsmap");
        if (ht == null) {
        	Libclassd data = new Libclassd();
        	data.setClassno(ThundercoreConstant.LIBCLASS_BIZ_DEPT);
        	List<Libclassd> list = this.facade.queryLibclassd(data, null).getDatas();
            ht = new Hashtable<String, String>();
            for (int i = 0; i < list.size(); i++) {
            	ht.put(list.get(i).getItemno(), list.get(i).getItemname());
            }
            this.setRequestAttribute("thundercore_bizdeptsmap", ht);
        }
        return ht;
    }
}
