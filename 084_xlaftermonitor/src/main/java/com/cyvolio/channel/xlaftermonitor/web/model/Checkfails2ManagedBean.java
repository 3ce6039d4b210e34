/*
 * A JSF-style backing bean for Checkfails2 failure records: it pages through them, offers add,
 * edit and delete, and moves their alarm status. Queries read the filter bean stored under
 * "monitor_checkfails2", fill in missing dates and hand the facade's page to mergePagedDataModel.
 * Each action first calls an authenticate* check, then calls the facade. Errors go to the
 * "jsmessage" bean or to alertJS. Most actions then rerun getQueryCheckfails2 so the list reflects
 * the change. A status change only starts from "Y" and appends a timestamped note to faildesp.
 */
package com.cyvolio.channel.xlaftermonitor.web.model;

import com.cyvolio.channel.xlaftermonitor.util.MonitorFunctionConstant;
import com.cyvolio.channel.xlaftermonitor.vo.Checkfails;
import com.cyvolio.channel.xlaftermonitor.vo.Checkfails2;
import com.cyvolio.channel.xlaftermonitor.vo.Monitor;
import com.cyvolio.common.util.DatetimeUtil;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

@FunRef(MonitorFunctionConstant.MONITOR_FUNC_CHECKFAILS2)
public class Checkfails2ManagedBean extends BaseManagedBean {

	private static Logger logger = Logger
	.getLogger(Checkfails2ManagedBean.class);

	/**
	 * Status code to display label, built on the first getIsalarmMap call and reused afterwards;
	 * its keys match the values offered by getIsalarms.
	 */
	private Hashtable<String,String> isalarmMap;

	private SelectItem[] isalarms;
	private SelectItem[] monitorNames;
	private SelectItem[] monitorOrderType;
	/**
	 * Formats the time stamped into faildesp notes; this one instance is shared by requery,
	 * batchRequery, dosuccess and modifySome.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	

	
	/**
	 * Rebuilt on every call, unlike the other option getters: it fetches one page of at most 100
	 * monitors sorted by monitorname and offers each distinct name as both value and label. A null
	 * or empty result gives an empty array, never null.
	 */
	public SelectItem[] getMonitorNames(){
	    ArrayList<Monitor> monitorList = new ArrayList<Monitor>();
        PagedFliper fliper = new PagedFliper();
        
        fliper.setSortColumn("monitorname");
        fliper.setPageSize(100);

        Collection<Monitor> collection = facade.queryMonitor(null, fliper).getDatas();
        if (collection != null && collection.size() != 0)
            monitorList = (ArrayList<Monitor>) collection;
        if(!monitorList.isEmpty()){
        	// The LinkedHashSet drops repeats but keeps the sorted order, so monitors named A, B,
        	// A yield the two items A, B.
        	Set<String > set = new LinkedHashSet<String>();
            for (Monitor monitor : monitorList) {
			    String monitorName = monitor.getMonitorname();
			    set.add(monitorName);
			}
  		  	SelectItem[] items = new SelectItem[set.size()];
  		  	int i =0;
  		  	for(String name :set) {
  		  		items[i++] = new SelectItem(name, name);
  		  	}
            monitorNames = items;
        }else{
        	monitorNames = new SelectItem[0];
        }
	    return monitorNames;
	}

    /**
     * Two fixed options, created on first call and cached in the field.
     */
    public SelectItem[] getMonitorOrderType(){
        if(monitorOrderType!=null) return monitorOrderType;
        monitorOrderType = new SelectItem[2];
        monitorOrderType[0]=new SelectItem("ok","ok");
        monitorOrderType[1]=new SelectItem("req","req");
        return monitorOrderType;
    }
	
	/**
	 * Four fixed status codes, cached after the first call; they are the same codes getIsalarmMap
	 * labels, so the dropdown and the label lookup agree.
	 */
	public SelectItem[] getIsalarms() {
		if(isalarms!=null) return isalarms;
		isalarms = new SelectItem[4];
		isalarms[0]=new SelectItem("Y","已预警");
		isalarms[1]=new SelectItem("N","未预警");
		isalarms[2]=new SelectItem("S","重查成功");
		isalarms[3]=new SelectItem("E","核查异常");
		return isalarms;
	}


	public Hashtable<String, String> getIsalarmMap() {
		if(isalarmMap==null){
			isalarmMap = new Hashtable<String,String>();
			isalarmMap.put("Y", "已预警");
			isalarmMap.put("N", "未预警");
			isalarmMap.put("S", "重查成功");
			isalarmMap.put("E", "核查异常");
		}
		return isalarmMap;
	}

	
	
	/**
	 * Exposed as a getter so the page can trigger the load; the "" return renders nothing. Sorting
	 * defaults to failtime descending only when no sort column is set yet. Blank fromdate and
	 * todate get DatetimeUtil.dateofSepcial offsets -1 and 0, so the first view is never
	 * unbounded.
	 */
	public String getQueryCheckfails2(){
		PagedFliper fliper = getFliper();
		fliper.setSortColumnIfEmpty("failtime desc");
		// edit and add read this same session bean, so form input and the filter share one object.
		Checkfails2 aCheckfails = this.findBean(Checkfails2.class,"monitor_checkfails2");
        if(isEmpty(aCheckfails.getFromdate())){
        	aCheckfails.setFromdate(DatetimeUtil.dateofSepcial(-1));
        }
        if(isEmpty(aCheckfails.getTodate())){
        	aCheckfails.setTodate(DatetimeUtil.dateofSepcial(0));
        }
		this.mergePagedDataModel(facade.queryCheckfails2(aCheckfails, fliper), fliper);
		return "";
	}
	
	/**
	 * Only ids above zero are deleted. Unlike the other actions, this one does not refresh the
	 * list afterwards.
	 */
	public String delete(){
		this.authenticateDel();
		long seqid=Long.valueOf(findParamSeqid());
		if (seqid > 0) {
			try {
				facade.deleteCheckfails2ById(seqid);
			} catch (Exception e) {
				this.mergeBean(e.getMessage(), "jsmessage");
			}
		}
		return "";
	}

	/**
	 * Each id is deleted in its own try, so one failing id records its message and the loop
	 * carries on with the rest before the list is refreshed.
	 */
	public String deleteSome(){
		this.authenticateDel();
		for(long seqid:this.findParamSeqids()){
			try {
				facade.deleteCheckfails2ById(seqid);
			} catch (Exception e) {
				this.mergeBean(e.getMessage(), "jsmessage");
			}
		}
		getQueryCheckfails2();
		return "";
	}
	
	/**
	 * The edit time is stamped here before the update, overriding whatever the form held.
	 */
	public String edit(){
		this.authenticateEdit();
		Checkfails2 data = this.findBean(Checkfails2.class,"monitor_checkfails2");
		data.setEdittime(now());
		try{
			facade.updateCheckfails2(data);
		}catch(Exception e){
			this.mergeBean(e.getMessage(), "jsmessage");
		}
		this.getQueryCheckfails2();
		return "";
	}

	/**
	 * Inserts the form bean unchanged; no timestamps are set at this point.
	 */
	public String add(){		
		this.authenticateAdd();
		Checkfails2 data = this.findBean(Checkfails2.class,"monitor_checkfails2");
		try{
			facade.insertCheckfails2(data);
		}catch(Exception e){
			this.mergeBean(e.getMessage(), "jsmessage");
		}
		this.getQueryCheckfails2();
		return "";
	}
	
	/**
	 * The id comes from the "sseqid" request parameter. Only a record in state "Y" moves to "E",
	 * with a note in yyyy-MM-dd HH:mm:ss form appended to faildesp. Any other state leaves the
	 * record untouched and raises one alert.
	 */
	public String requery(){
		this.authenticateEdit();
		logger.info("start requery");
		long seqid =Long.valueOf(findParameter("sseqid"));
		logger.info("seqid:" + seqid);
		Checkfails2 data = new Checkfails2();
		data.setSeqid(seqid);
		Checkfails2 checkfails = facade.findCheckfails2(data);
		logger.info("isalarm:" + checkfails.getIsalarm());
		if(checkfails.getIsalarm().equals("Y")){
			logger.info("requery:update isalarm to E");
			checkfails.setIsalarm("E");
			checkfails.setFaildesp(checkfails.getFaildesp() + ";于" + dateFormat.format(new  Date())+"手动置为重新查询;");
			facade.updateCheckfails2(checkfails);
		}else{
			alertJS("非已预警状态不能重新查询！");
		}

		this.getQueryCheckfails2();
		return "";
		
	}
	
	/**
	 * Applies the requery rule to each selected id. Every rejected id appends the same fixed
	 * message, so three rejected ids show that text three times in one alert. There is no per-id
	 * catch, so a facade exception ends the loop before the refresh.
	 */
	public String batchRequery(){
	    this.authenticateEdit();
	    logger.info("start batchrequery");
	    logger.info("batchrequery seqids:" + Arrays.toString(this.findParamSeqids()));
	    StringBuffer alarmBuffer = new StringBuffer();
	    for(long seqid:this.findParamSeqids()){
	    	Checkfails2 data = new Checkfails2();
	        logger.info("seqid:" + seqid);
	        data.setSeqid(seqid);
	        Checkfails2 checkfails = facade.findCheckfails2(data);
	        logger.info("isalarm: " + checkfails.getIsalarm());
	        if(checkfails.getIsalarm().equals("Y")){
	            logger.info("batchrequery:update isalarm to E");
	            checkfails.setIsalarm("E");
	            checkfails.setFaildesp(checkfails.getFaildesp() + ";于" + dateFormat.format(new  Date())+"手动置为重新查询;");
	            facade.updateCheckfails2(checkfails);
	        }else{
	        	alarmBuffer.append("非已预警状态不能重新查询;");
	        }
		}
	    // An empty buffer means every record was changed, and then no alert is raised.
	    if(!alarmBuffer.toString().equals("")){
	    	alertJS(alarmBuffer.toString());
	    }
		this.getQueryCheckfails2();
		return "";
	}
	
	/**
	 * Same shape as requery, but "Y" moves to "S" with its own note. The buffer can hold at most
	 * one message here.
	 */
	public String dosuccess(){
		this.authenticateEdit();
		logger.info("start dosuccess");
		StringBuffer alarmBuffer = new StringBuffer();
		long seqid =Long.valueOf(findParameter("sseqid"));
		logger.info("seqid:" + seqid);
		Checkfails2 data = new Checkfails2();
		data.setSeqid(seqid);
		Checkfails2 checkfails = facade.findCheckfails2(data);
		logger.info("dosuccess:isalarm:" + checkfails.getIsalarm());
		if(checkfails.getIsalarm().equals("Y")){
			logger.info("dosuccess:update isalarm to S");
			checkfails.setIsalarm("S");
			checkfails.setFaildesp(checkfails.getFaildesp() + ";于" + dateFormat.format(new  Date())+"手动置为重查成功;");
			facade.updateCheckfails2(checkfails);
		}else{
			alarmBuffer.append("非已预警状态不能置为成功!");
		}
		if(!alarmBuffer.toString().equals("")){
	    	alertJS(alarmBuffer.toString());
	    }
		this.getQueryCheckfails2();
		return "";
	}
	
	/**
	 * Batch form of dosuccess, gated by the delete permission check. Each id has its own try, so
	 * an exception on one id is reported and the rest are still processed.
	 */
	public String modifySome(){
		this.authenticateDel();
		StringBuffer alarmBuffer = new StringBuffer();
		logger.info("start modifysome,seqids:" + Arrays.toString(this.findParamSeqids()));
		for(long seqid:this.findParamSeqids()){
			try{
				Checkfails2 data = new Checkfails2();
				data.setSeqid(seqid);
				logger.info("modifysome:seqid:" + seqid);
				Checkfails2 checkfails = facade.findCheckfails2(data);
				if(checkfails.getIsalarm().equals("Y")){
					logger.info("modifysome:update isalarm to S");
					checkfails.setIsalarm("S");
					checkfails.setFaildesp(checkfails.getFaildesp() + ";于" + dateFormat.format(new  Date())+"手动置为重查成功;");
					facade.updateCheckfails2(checkfails);
				}else{
					alarmBuffer.append("非已预警状态不能置为成功;");
				}
			} catch (Exception e) {
				this.mergeBean(e.getMessage(), "jsmessage");
			}
		}
		if(!alarmBuffer.toString().equals("")){
	    	alertJS(alarmBuffer.toString());
	    }
		this.getQueryCheckfails2();
		return "";
	}
	
}
