/*
 * Collects one resource-usage sample per configured machine and hands the samples out as a
 * numbered batch. nextDataSet reads the stored sequence offset. getReportDataCollection then walks
 * the machine-to-URL map from getConfigMap and calls requestMachineReportData once per entry,
 * giving each entry the next consecutive id. Finally increaseSeqId moves the stored offset past
 * the ids just used. The same file name keys both the offset in IdOffsetRepository and the
 * configuration that ConfigFileUtil parses.
 */
package com.cyvolio.channel.report.service.machine;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyvolio.channel.report.id.IdOffsetRepository;
import com.cyvolio.channel.report.pojo.ReportData;
import com.cyvolio.channel.report.pojo.ReportDataSet;
import com.cyvolio.channel.report.pojo.machine.MachineReportData;
import com.cyvolio.channel.report.pojo.machine.MachineReportDataSet;
import com.cyvolio.channel.report.service.ReportService;
import com.cyvolio.channel.report.util.ConfigFileUtil;
import com.cyvolio.channel.report.util.HttpUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.BeanNameAware;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class MachineReportService implements ReportService, BeanNameAware {

	@Autowired
	private IdOffsetRepository idOffsetRepository; // id偏移量本地存储
	
	private static final Logger logger = LoggerFactory
			.getLogger(MachineReportService.class);
	
	private String beanName;
	
	private String machineIdOffsetFile = "machineInfo.properties";
	
	public ReportDataSet nextDataSet() {
		MachineReportDataSet machineReportDataSet = new MachineReportDataSet();
		long seqId = idOffsetRepository.currentId(machineIdOffsetFile);
		// An offset below 1, such as 0 on a first run, is raised to 1 so sequence ids start at 1.
		long id = (seqId < 1L ? 1L : seqId);
		Collection<ReportData> reportDataCollection = getReportDataCollection(id);
		machineReportDataSet.setMachineReportDataCollection(reportDataCollection);
		// Advances the stored offset by the batch size. For example, a stored 0 with three
		// machines gives ids 1, 2 and 3 and a new stored value of 4, the first id of the next
		// batch.
		increaseSeqId(reportDataCollection.size());
		return machineReportDataSet;
	}

	/**
	 * 机器监控是没有上报失败的
	 */
	@Override
	public void handleFailedRecords(Set<ReportData> failedRecords) {
		
	}




	/**
	 * 设置id偏移量
	 * 
	 * @param currentDataSize
	 * @return
	 */
	private long increaseSeqId(int currentDataSize) {
		// Re-reads the offset instead of taking the id from nextDataSet, so the result matches
		// only if nothing changed the stored value in between; null or values below 1 fall back to
		// 1 as in nextDataSet.
		Long seqId = idOffsetRepository.currentId(machineIdOffsetFile);
		Long id = (seqId == null || seqId < 1L ? 1L : seqId);
		id += (long) currentDataSize;
		// getKey() returns machineIdOffsetFile, the same key that currentId was read with.
		idOffsetRepository.setCurrentId(getKey(), id);
		return id;

	}

	public Collection<ReportData> getReportDataCollection(long currentId) {
		
		Collection<ReportData> reportDataCollection = new ArrayList<ReportData>();
		Map<String, String> machineInfoMap = getConfigMap();
		Set<String> keySet = machineInfoMap.keySet();

		// HashMap gives no iteration order, so which machine gets which sequence id can differ
		// between runs; an empty configuration yields an empty collection and adds nothing to the
		// offset.
		for (Iterator<String> iterator = keySet.iterator(); iterator.hasNext();) {
			String machineNo = iterator.next();
			String url = machineInfoMap.get(machineNo);
			// A machine whose request fails is still added, with success false, and still uses up
			// a sequence id.
			MachineReportData machineReportData = requestMachineReportData(machineNo, url, currentId);
			reportDataCollection.add(machineReportData);
			if (logger.isDebugEnabled()) {
				logger.debug("Getting report data collection... add machineReportData: {}", machineReportData);
			}
			// 增加偏移量
			currentId++;
		}
		
		return reportDataCollection;
	}
	
	/**
	 * 读取机器配置
	 * 
	 * @return
	 */
	public Map<String, String> getConfigMap() {
		Map<String, String> machineInfoMap = new HashMap<String, String>();
		
		String configFileName = machineIdOffsetFile;

		ConfigFileUtil.parsingConfig(configFileName, machineInfoMap);
		
		return machineInfoMap;
	}
	
	public MachineReportData requestMachineReportData(String machineNo, String url, long currentId) {
		MachineReportData machineReportData = new MachineReportData();
		machineReportData.setSeqId(currentId); 
		machineReportData.setMachineNo(machineNo);
		String responseData = HttpUtil.doGet(url);
		// StringUtils.isEmpty is true for both null and an empty string; either response marks the
		// sample as failed and leaves the usage fields and timestamp unset.
		if (StringUtils.isEmpty(responseData)) {
			logger.error("serverName: {}, url: {}, occurred some problems, responseData: {}", 
					machineNo, url, responseData);
			machineReportData.setSuccess(false);
		} else {
			// The body must be a JSON object; the four metrics are read by fixed key names, and
			// getFloat and getLong give null for keys that are absent.
			JSONObject responseObj = JSON.parseObject(responseData);
			machineReportData.setCpuUsage(responseObj.getFloat("cpuUsage"));
			machineReportData.setMemUsage(responseObj.getFloat("memUsage"));
			machineReportData.setIoUsage(responseObj.getFloat("ioUsage"));
			machineReportData.setTimestamp(responseObj.getLong("timestamp"));
			machineReportData.setSuccess(true);
		}
		
		return machineReportData;
	}
	
	@Override
	public void setBeanName(String name) {
		this.beanName = name;
		
	}

	public String getKey(){
		return machineIdOffsetFile;
	}
	
	/**
	 * Lets a repository be supplied when the bean is built without field injection.
	 */
	public void setIdOffsetRepository(IdOffsetRepository idOffsetRepository) {
		this.idOffsetRepository = idOffsetRepository;
	}

}
