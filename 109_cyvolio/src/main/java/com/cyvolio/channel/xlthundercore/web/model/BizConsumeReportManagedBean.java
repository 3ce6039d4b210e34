/*
 * Builds the daily consumption-by-business report: reads the query bean for one balance date,
 * loads the matching daily business rows through the facade, fills in business names and appends a
 * total row, then hands the rows to the paged data model. A chart of consumption per business is
 * built from a second query with the same date and stored under "consumechartfile". The condition
 * getter normalises the date before each query. Lookup maps from business and department codes to
 * names are cached as request attributes, so each is queried at most once per request. A shared
 * converter formats numbers to two decimals.
 */
package com.cyvolio.channel.xlthundercore.web.model;

import com.cyvolio.channel.xlpayproxyutil.common.flash.FlashAnalyse;
import com.cyvolio.channel.xlthundercore.vo.Bizinfo;
import com.cyvolio.channel.xlthundercore.vo.Daybiz;
import com.cyvolio.channel.xlthundercore.vo.Libclassd;
import com.cyvolio.channel.xlthundercore.util.ThundercoreConstant;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.text.DecimalFormat;
import java.util.Hashtable;
import java.util.List;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;

public class BizConsumeReportManagedBean extends BaseManagedBean {

	/**
	 * 日消费额按业务汇总表首次查询动作
	 * @return
	 */
	public String getDayconsumereportListFirst() {
		this.authenticateRun();
		this.getReportstatList(true);
		return "";
	}
	
	/**
	 * 日消费额按业务汇总表再次查询动作
	 * @return
	 */
	public String getDayconsumereportListMore() {
		this.authenticateRun();
		this.getReportstatList(true);
		return "";
	}
	
	/**
	 * 按查询条件获取日消费额按业务汇总表数据列表
	 * @return
	 */
	public String getReportstatList(boolean isFirst) {
		/*
		 * 1 使用Facade接口查询符合条件的日消费额按业务汇总表数据列表
		 * 2 使用mergePagedDataModel合并到PagedDataModel
		 */
		
		// 1
		PagedFliper fliper = this.getFliper();
		Daybiz bean = this.getConditionbean();
		Sheet<Daybiz> sheet = Sheet.EMPTY;
		// The facade is only queried when a balance date is present; otherwise the sheet stays
		// Sheet.EMPTY and no query runs.
		if(this.isNotEmpty(bean.getBalancedate()))
			sheet = this.facade.queryDaybiz(bean, null);
		

    	// Both query actions pass true, so the chart is rebuilt on every query.
    	if(isFirst){
    		Daybiz bizstat = this.getDaybizChart(bean,null);
    		this.mergeBean(bizstat.getConsumebizchartFile(), "consumechartfile");
    	}
		// This runs after the chart merge, so when the result is null or has no rows it replaces
		// the chart built above with one that has no data under the same key.
		if (sheet == null || sheet.getRowcount() == 0) {
    		this.mergeBean(FlashAnalyse.createChar(null, (double[][]) null,null,new String[]{"消费雷点",null}), "consumechartfile");
    	}
		
		if (sheet != null && sheet.getRowcount()>0) {
			List<Daybiz>  list = sheet.getDatas();
			// The total covers only the rows on this page, because the loop runs over the sheet's
			// own data list.
			double allconsume = 0d;
			for(Daybiz data : list){
				allconsume += data.getConsumesum();
				// A row whose bizno is not in the lookup map gets a null name.
				data.setBizname(getBizsMap().get(data.getBizno()));
			}
			DecimalFormat df = new DecimalFormat("0.00");
			Daybiz allbiz = new Daybiz();
			allbiz.setBizname("总计");
			// The sum is rounded to two decimals by formatting and parsing it back. For example,
			// 12.3 + 4.567 = 16.867 becomes "16.87" and then 16.87.
			allbiz.setConsumesum(Double.valueOf(df.format(allconsume)));
			// The total row is appended to the same list that is paged. It has no bizno and shows
			// as the last row of the page.
			list.add(allbiz);
		}
		
		
		// 2 
		this.mergePagedDataModel(sheet, fliper);
		
		
		
		return "";
	}
	
	private Daybiz conditionbean;
	/**
	 * 日消费额的查询条件对象
	 * @return
	 */
	public Daybiz getConditionbean()
	{
		// Each call fetches the bean again. A blank date falls back to the request parameter
		// "balancedateparm". Any date without a "-" is cleared, so the query in getReportstatList
		// is skipped. consumesumup is reset to 0.1 every time.
		conditionbean = this.findBean(Daybiz.class, "tc_daybiz");
		String balancedate = conditionbean.getBalancedate();
		if(isEmpty(balancedate))balancedate = this.findParameter("balancedateparm");
		if(balancedate.indexOf("-")==-1)balancedate="";
		conditionbean.setBalancedate(balancedate);
		conditionbean.setConsumesumup(0.1);
		
		return conditionbean;
	}
	
	public void setConditionbean(Daybiz conditionbean) {
		this.conditionbean = conditionbean;
	}
	
	/**
	 * Sets fromdate and todate on the caller's bean to its balance date, which changes the
	 * condition bean passed in, and runs the query unpaged. With n rows it builds an n×n matrix.
	 * Row k holds its consumesum only in column n-1-k, and columnKeys[n-1-k] is that row's date.
	 * For example, with 3 rows the first value lands at [0][2], the second at [1][1] and the third
	 * at [2][0].
	 */
	public Daybiz getDaybizChart(Daybiz data ,PagedFliper fliper ) {
		String balancedate = data.getBalancedate();
		data.setFromdate(balancedate);
		data.setTodate(balancedate);
		Sheet<Daybiz> sheet = this.facade.queryDaybiz(data, null);
		
		Daybiz daybiz = new Daybiz();
		
		int size = sheet.getRowcount();
		String title = "消费雷点";
		String[] rowKeys = new String[size];
		if(size>0){
			int index = 0;
			List<Daybiz>  list = sheet.getDatas();
			for(Daybiz list1 : list){
				rowKeys[index] = getBizsMap().get(list1.getBizno());
				index++;
			}
			String yName = "消费雷点";
			String[] columnKeys = new String[size];
			double[][] copAndQtyNum = new double[size][size];
			int i= size -1;
			int count = 0;
			for(Daybiz d:list){
				columnKeys[i] = d.getBalancedate();
				copAndQtyNum[count][i] = d.getConsumesum();
				count++;
				i--;
			}
			daybiz.setConsumebizchartFile(FlashAnalyse.createChar(columnKeys, copAndQtyNum,rowKeys,new String[]{title,yName}));
		}else{
			// With no rows the chart is created with null keys and data, keeping only the title.
			daybiz.setConsumebizchartFile(FlashAnalyse.createChar(null, (double[][]) null,null,new String[]{title,null}));
		}
		

		return daybiz;
	}
	
	
	/**
	 * 业务信息列表
	 * @return
	 */
	public Hashtable<String, String> getBizsMap() {
		// Caches the bizno→bizname map under "thundercore_bizsmap" for the rest of the request, so
		// many rows can be named with one query.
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
    	// This map is cached under "bonuscore_bizdeptsmap". DayBizManagedBean caches the same
    	// department data under a different key.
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
	
	/**
	 * The converter is static and created lazily, so all instances share it. Formatting is
	 * synchronized on the shared DecimalFormat because DecimalFormat is not thread-safe.
	 */
	public Converter getConverter() {
		if (converter == null)
    		converter = new javax.faces.convert.Converter() {
    		    public Object getAsObject(FacesContext facesContext, UIComponent component, String newValue) {
    		        throw new UnsupportedOperationException("Not supported yet.");
    		    }

    		    public String getAsString(FacesContext facesContext, UIComponent component, Object value) {
    		    	synchronized (currentNumberFormat) { return currentNumberFormat.format(value); }
    		    }
    		};
		return converter;
	}
}
