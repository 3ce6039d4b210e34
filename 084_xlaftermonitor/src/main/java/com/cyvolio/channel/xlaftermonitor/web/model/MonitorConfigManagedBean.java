/*
 * Administers monitor definitions: a paged list, add, edit and delete through facade, drop-down
 * options, and remote control of monitors over HTTP GET. monitorList caches the monitors behind
 * getMonitorName, and each successful write clears it so the next call reloads. The producer
 * service URL, read from the xlaftermonitor resource bundle, receives start, stop and get
 * requests; the consumer URL receives reloadClass requests. getRunningTaskMap asks the producer
 * which monitor ids are running and rebuilds runningTaskMap from the reply.
 */
package com.cyvolio.channel.xlaftermonitor.web.model;

import com.cyvolio.channel.xlaftermonitor.util.MonitorFunctionConstant;
import com.cyvolio.channel.xlaftermonitor.vo.Libclassd;
import com.cyvolio.channel.xlaftermonitor.vo.Monitor;
import com.cyvolio.channel.xlpayproxyutil.common.util.HttpGetAndPostSender;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.ResourceBundle;
import java.util.Set;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

@FunRef(MonitorFunctionConstant.MONITOR_FUNC_MONITORCONFIG)
public class MonitorConfigManagedBean extends BaseManagedBean {
	private static Logger logger = Logger.getLogger(MonitorConfigManagedBean.class);
	
	private SelectItem[] monitorName;
	private SelectItem[] monitorProcessor;
	private SelectItem[] monitorOrderType;
	/**
	 * Holds the monitor ids the producer reports as running, each mapped to "Y". A successful
	 * getRunningTaskMap replaces the whole map instead of updating it.
	 */
	private HashMap<Long,String> runningTaskMap = new HashMap<Long,String>();
	/**
	 * Set to true after a successful start or stop, and reset to false when getRunningTaskMap
	 * fetches the running list.
	 */
	private boolean changeRunningTaskMap = false;
	
	private ArrayList<Monitor> monitorList = new ArrayList<Monitor>();
	
	/**
	 * Both URLs are loaded lazily. They are volatile so a string assigned in one thread is seen by
	 * the others.
	 */
	private volatile String monitorProducerSvrUrl = null;
	private volatile String monitorConsumerSvrUrl = null;
	
	
	public SelectItem[] getMonitorName(){
		// The cached array is returned only when it exists and monitorList is non-empty; clearing
		// the list after a write forces a rebuild.
		if(monitorName != null && monitorList.size() != 0){
			return monitorName;
		}
		//获取所有监控项的monitorName
		if(monitorList.size() == 0){
			PagedFliper fliper = getFliper();
			fliper.setSortColumnIfEmpty("monitorname");
			// Loads one page of at most 100 monitors, sorted by name.
			fliper.setPageSize(100);
			Collection<Monitor> collection =facade.queryMonitor(null,fliper).getDatas();
			// A null or empty result leaves monitorList empty, so the next call queries again.
			if(collection != null && (collection.size() != 0)){
				monitorList = (ArrayList<Monitor>) collection;
			}
		}
		
		if(monitorList.isEmpty()){
			monitorName = new SelectItem[0];
		}else{
			// LinkedHashSet drops duplicate names but keeps the query order, so monitors named A,
			// B, A give the two items A and B.
			Set<String> set = new LinkedHashSet<String>();
			for(Monitor monitor : monitorList){
				String monitorName = monitor.getMonitorname();
				set.add(monitorName);
			}
			
			SelectItem[] items = new SelectItem[set.size()];
			int i = 0;
			for(String name : set){
	    		items[i++] = new SelectItem(name, name);
	    	}
			monitorName = items;
		}
		
		return monitorName;
	}
	
	public SelectItem[] getMonitorProcessor(){

		// Queried again on every call, with no caching. The options are the distinct item values
		// of class MonitorProcessor, in HashSet order. On an empty result the previous array, or
		// null, is returned.
		Libclassd libclassdQry = new Libclassd();
		libclassdQry.setClassno("MonitorProcessor");
		Sheet<Libclassd> libclassdSheet = facade.queryLibclassd(libclassdQry,null);
		
		if(!libclassdSheet.isEmpty()){
			Collection<Libclassd> collection = libclassdSheet.getDatas();
			Iterator<Libclassd> itor = collection.iterator();
			Set<String> set = new HashSet<String>();
			while(itor.hasNext()){
				Libclassd libclassd = itor.next();
				set.add(libclassd.getItemvalue());
			}
			
			SelectItem[] items = new SelectItem[set.size()];
			int i = 0;
			for(String name : set){
	    		items[i++] = new SelectItem(name, name);
	    	}
			monitorProcessor = items;
		}
		
		return monitorProcessor;
	}
	
	public SelectItem[] getMonitorOrderType(){
		if(monitorOrderType != null){
			return monitorOrderType;
		}
		// A fixed list of two order types, built once per bean.
		monitorOrderType = new SelectItem[2];
		monitorOrderType[0] = new SelectItem("ok","ok");
		monitorOrderType[1] = new SelectItem("req","req");
		
		return monitorOrderType;
	}
	/**
	 * 初始化查询
	 */
	public String getQueryMonitor(){
		logger.info("find query method!");
		//得到查询条件
		PagedFliper fliper = getFliper();
		fliper.setSortColumnIfEmpty("monitorname");
		
		Monitor monitorQry =  findBean(Monitor.class, "monitor_monitorconfig1");
		findBean(Monitor.class, "monitor_monitorconfig");//编辑表单: 列表seqid链接带来的行数据
		logger.info("monitorstatQry == null?" + (monitorQry == null));
		logger.info("facade == null?" + (facade == null));
		//生成分页表格的数据模型
		mergePagedDataModel(facade.queryMonitor(monitorQry, fliper),fliper);
		
		return "";
	}
	
	/**
	 * 删除按钮，数据在table后面及form表单中.
	 */
	public String delete(){
		authenticateDel();
		long seqid = Long.valueOf(findParamSeqid());
		if (seqid>0){
			try{
				facade.deleteMonitorByIds(seqid);
				monitorList.clear();
			}catch(Exception e)
			{
				mergeBean(e.getMessage(), "jsmessage");
			}
		}
		return "";
	}
	
	
	/**
	 * 多选删除,数据在table中
	 */
	public String deleteSome(){	
		authenticateDel();
		
		for (long seqid : findParamSeqids()) {
			try{
				facade.deleteMonitorByIds(seqid);
				monitorList.clear();
			}catch(Exception e){
				mergeBean(e.getMessage(), "jsmessage");
			}
		}
		getQueryMonitor();//重新得到列表数据
		return "";
	}


	/**
	 * 编辑按钮，数据在table后面及form表单中.
	 */
	public String edit(){
		authenticateEdit();
		Monitor data = findBean(Monitor.class, "monitor_monitorconfig");
		try{
			facade.updateMonitor(data);
			monitorList.clear();
		}catch(Exception e){
			mergeBean(e.getMessage(), "jsmessage");
		}
		getQueryMonitor();
		return "";
	}
	
	/**
	 * 增加按钮，数据在form表单中.
	 */
	public String add(){
		authenticateAdd();
		Monitor data = findBean(Monitor.class, "monitor_monitorconfig");
		try{
			logger.info("sql:" + data.getSql());
			facade.insertMonitorWithoutEscape(data);
			monitorList.clear();
		}catch(Exception e){
			mergeBean(e.getMessage(), "jsmessage");
		}
		getQueryMonitor();
		return "";
	}
	
	
	public String getService(){
		authenticateEdit();
		logger.info("Service operation");
		String type = findParameter("type");
		String service = findParameter("service");
		logger.info("service type:" + type + ",service:" + service);
		// The request URL is the producer URL plus a verb and the encoded seqId. For example, type
		// start with service 12 gives the producer URL followed by start?seqId=12.
		StringBuffer urlBuffer = new StringBuffer(getMonitorProducerSvrUrl());
		if(type.equals("start")){
			urlBuffer.append("start?seqId=").append(encodeParam(service));
		}else if(type.equals("stop")){
			urlBuffer.append("stop?seqId=").append(encodeParam(service));
		}else if(type.equals("test")){
			urlBuffer.append("add?seqId=").append(encodeParam(service));
		}
		String url = urlBuffer.toString();
		logger.info("url:" + url);
		try {
			// Only start and stop send a request. A blank reply means success; any other text is
			// shown as an alert. On success the monitor's inuse flag is set to "1" for start or
			// "0" for stop and then saved.
			if(type.equals("start") || type.equals("stop")){
				String resp = HttpGetAndPostSender.sendGet(url);
				if(resp.trim().equals("")){
					changeRunningTaskMap = true;
					logger.info("oprate success,change chanRunningTaskMap to " + changeRunningTaskMap);
					Monitor data = facade.findMonitorById(Long.parseLong(service));
					logger.info(data.getSeqid() + data.getMonitorname() + data.getOrdertype());
					
					if(type.equals("start")){
						data.setInuse("1");
					}else{
						data.setInuse("0");
					}
					try {
						facade.updateMonitor(data);
					} catch (Exception e) {
						mergeBean(e.getMessage(), "jsmessage");
					}
					alertJS("操作成功!");
				}else{
					alertJS(resp);
				}
			}
		} catch (Exception e) {
			logger.error("操作异常:" + e.getMessage());
			alertJS(e.getMessage());
		}			
		getQueryMonitor();
		return "";
	}
	
	/**
	 * URL-encodes the value as UTF-8 so spaces or & in it cannot split the query string. A null
	 * value returns null. UTF-8 is always supported, so the catch only rethrows as an unchecked
	 * exception.
	 */
	private static String encodeParam(String value){
		if(value == null){
			return null;
		}
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
	
	private String getMonitorProducerSvrUrl(){
		// The field is checked without a lock, and the bundle is then read under a class-wide
		// lock. Two threads that both see null each read the bundle and assign the same string.
		if(null == monitorProducerSvrUrl){
			synchronized (MonitorConfigManagedBean.class) {
				ResourceBundle cfg = ResourceBundle.getBundle("xlaftermonitor");
				monitorProducerSvrUrl = cfg.getString("monitorProducerSvrUrl");			
			}
			
		}
		return monitorProducerSvrUrl;
	}
	private String getMonitorConsumerSvrUrl(){
		if(null == monitorConsumerSvrUrl){
			synchronized (MonitorConfigManagedBean.class) {
				ResourceBundle cfg = ResourceBundle.getBundle("xlaftermonitor");
				monitorConsumerSvrUrl = cfg.getString("monitorConsumerSvrUrl");			
			}
			
		}
		return monitorConsumerSvrUrl;
	}
	
	public HashMap<Long,String> getRunningTaskMap() {
		String url = getMonitorProducerSvrUrl();
		url = url + "get";
		try {
			String resp = HttpGetAndPostSender.sendGet(url);
			logger.info("resp:" + resp);
			HashMap<Long,String> runningTaskMapTmp = new HashMap<Long,String>();
			// The reply is a comma-separated list of ids: "3,17" gives {3=Y, 17=Y}, and a blank
			// reply gives an empty map. A token that is not a number makes parseLong throw; the
			// catch then keeps the previous map and shows the error.
			if(resp.trim().isEmpty()){
				runningTaskMap = runningTaskMapTmp;
				changeRunningTaskMap = false;
				return runningTaskMap;
			}
			String[] runningTaskArr = resp.split(",");
			for(String task : runningTaskArr){
				runningTaskMapTmp.put(Long.parseLong(task), "Y");
			}
			runningTaskMap = runningTaskMapTmp;
			logger.info("runningTaskMap:" + runningTaskMap);
			changeRunningTaskMap = false;
		} catch (Exception e) {
			logger.error("操作异常:" + e);
			alertJS(e.getMessage());
		}
		return runningTaskMap;
	}
	public String addClass(){
		authenticateEdit();
		logger.info("start addClass operation");
		String path = findParameter("filepath");
		String name = findParameter("classname");
		logger.info("service path:" + path + ",name:" + name);
		// Sends the encoded path and class name to the consumer's reloadClass. Whatever reply
		// comes back is shown as an alert.
		StringBuilder urlBuffer = new StringBuilder(getMonitorConsumerSvrUrl()).append("reloadClass?path=").append(encodeParam(path)).append("&name=").append(encodeParam(name));
		String url = urlBuffer.toString();
		logger.info("url:" + url);
		String resp;
		try {
			resp = HttpGetAndPostSender.sendGet(url);
			alertJS(resp);
		} catch (Exception e) {
			logger.error("操作异常:" + e.getMessage());
			alertJS(e.getMessage());
		}
		logger.info("end addClass operation");
		getQueryMonitor();
		return "";
	}
}
