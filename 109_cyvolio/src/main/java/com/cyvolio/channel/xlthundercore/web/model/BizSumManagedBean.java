/*
 * Builds the daily business summary report: the date range defaults to yesterday, the facade
 * returns per-business rows, and one pass adds a subtotal row each time the department changes
 * plus a grand total row at the end. The rows with activity, the subtotals and the grand total are
 * merged into "datas". Business and department name maps are cached per request, and a shared
 * converter formats numbers to two decimals.
 */
package com.cyvolio.channel.xlthundercore.web.model;

import com.cyvolio.channel.xlthundercore.util.Utility;
import com.cyvolio.channel.xlthundercore.util.ThundercoreConstant;
import com.cyvolio.channel.xlthundercore.vo.Bizinfo;
import com.cyvolio.channel.xlthundercore.vo.Daybiz;
import com.cyvolio.channel.xlthundercore.vo.Libclassd;
import com.cyvolio.common.util.FunRef;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;

@FunRef("TcBizSum")
public class BizSumManagedBean extends BaseManagedBean {
	/**
	 * 日业务汇总报表查询动作
	 * @return
	 */
	public String getReportbizsumList() {
		this.authenticateRun();
		/*
		 * 1 使用Facade接口查询符合条件的日雷点汇总表数据列表
		 * 2 使用mergeBean合并到datas
		 */
		Daybiz biz = this.findBean(Daybiz.class,"tc_daybiz");
		// Each missing end of the date range is set to one day before today.
		if(this.isEmpty(biz.getFromdate()))
			biz.setFromdate(Utility.addDate(Utility.dateofnow(), "D", -1));
		if(this.isEmpty(biz.getTodate()))
			biz.setTodate(Utility.addDate(Utility.dateofnow(), "D", -1));
		
		
		List<Daybiz> bizList = facade.queryBizsum(biz);
		Daybiz sumbiz = null;
		List<Daybiz> newBizlist = new ArrayList<Daybiz>();
		
		Daybiz totalsum = new Daybiz();
		totalsum.setBizname("合计");
		
		// Control break on bizdept: a subtotal is closed only when the department changes. This
		// relies on queryBizsum returning rows grouped by department; otherwise the same
		// department gets several subtotals.
		for (Daybiz b : bizList) {
			
			if(sumbiz==null)
			{
				sumbiz=new Daybiz();
			}
			else if (!sumbiz.getBizdept().equals(b.getBizdept())) 
			{
				
				sumbiz.setBizname("（小计）"+getBizDeptsMap().get(sumbiz.getBizdept()));
				// The int cast drops the fractions. A subtotal with recharge 0.6 and consume 0.9
				// casts to 0 and 0, so it is left out.
				if((int) sumbiz.getRechargesum()>0 || (int) sumbiz.getConsumesum()>0)
					newBizlist.add(sumbiz);
				sumbiz = new Daybiz();
				
			}
			sumbiz.setRechargesum(sumbiz.getRechargesum()+b.getRechargesum());
			sumbiz.setConsumesum(sumbiz.getConsumesum() + b.getConsumesum());
			sumbiz.setFrozebalance(sumbiz.getFrozebalance() + b.getFrozebalance());
			sumbiz.setBizdept(b.getBizdept());
			
			// The grand total adds every row, including rows that are later left out of the list
			// for having no activity.
			totalsum.setRechargesum(totalsum.getRechargesum()+b.getRechargesum());
			totalsum.setConsumesum(totalsum.getConsumesum() + b.getConsumesum());
			totalsum.setFrozebalance(totalsum.getFrozebalance() + b.getFrozebalance());
			
			b.setBizname(getBizsMap().get(b.getBizno()));
			// Rows are dropped by the same integer test as subtotals, so a row with recharge 0.5
			// is summed but not shown.
			if((int) b.getRechargesum()>0 || (int) b.getConsumesum()>0)
				newBizlist.add(b);
			
		}
		// The last department's subtotal is added without the activity test, followed by the
		// total. When no row passed the filter, no subtotal or total is added at all.
		if(newBizlist.size()>0){
			sumbiz.setBizname("（小计）"+getBizDeptsMap().get(sumbiz.getBizdept()));
			newBizlist.add(sumbiz);
			newBizlist.add(totalsum);
		}
		this.mergeBean(newBizlist,"datas");
		return "";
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
     * 所属部门
	 * @return
	 */
    public Hashtable<String, String> getBizDeptsMap() {
    	Hashtable<String, String> ht = (Hashtable<String, String>) this.getRequestAttribute("bonuscore_bizdeptsmap");
        if (ht == null) {
        	Libclassd data = new Libclassd();
        	data.setClassno(ThundercoreConstant.LIBCLASS_BIZ_DEPT);
        	List<Libclassd> list = this.facade.queryLibclassd(data, null).getDatas();
            ht = new Hashtable<String, String>();
            for (int i = 0; i < list.size(); i++) {
            	ht.put(list.get(i).getItemno(), list.get(i).getItemname());
            }
            this.setRequestAttribute("bonuscore_bizdeptsmap", ht);
        }
        return ht;
    }
    
    static final DecimalFormat currentNumberFormat = new DecimalFormat("0.00");
	static Converter converter = null;
	
	public Converter getConverter() {
		if (converter == null)
    		converter = new javax.faces.convert.Converter() {
    		    public Object getAsObject(FacesContext facesContext, UIComponent component, String newValue) {
    		        throw new UnsupportedOperationException("Not supported yet.");
    		    }

    		    public String getAsString(FacesContext facesContext, UIComponent component, Object value) {
    		    	synchronized (currentNumberFormat) {
    		    		return currentNumberFormat.format(value);
    		    	}
    		    }
    		};
		return converter;
	}
}
