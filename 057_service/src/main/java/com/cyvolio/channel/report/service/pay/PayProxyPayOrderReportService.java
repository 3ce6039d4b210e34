/*
 * Batches pay-proxy orders in the same way, with its own offset file and failed-records file.
 * getPayProxyReportDataCollection reads the stored offset, gets the window bound from
 * PayProxyPayOrderDao and loads orders in that window. It appends previously failed records and
 * stores the bound through setNextSeqId. nextDataSet wraps the result and puts every record into
 * the data set's failed set to start with. handleFailedRecords persists the set the caller passes
 * back for the next call to pick up.
 */
package com.cyvolio.channel.report.service.pay;

import com.cyvolio.channel.report.dao.PayProxyPayOrderDao;
import com.cyvolio.channel.report.id.IdOffsetRepository;
import com.cyvolio.channel.report.pojo.ReportData;
import com.cyvolio.channel.report.pojo.ReportDataSet;
import com.cyvolio.channel.report.pojo.pay.PayOrderReportData;
import com.cyvolio.channel.report.pojo.pay.PayOrderReportDataSet;
import com.cyvolio.channel.report.record.impl.PayOrderFailedRecordFileRepository;
import com.cyvolio.channel.report.service.ReportService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.BeanNameAware;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class PayProxyPayOrderReportService implements ReportService, BeanNameAware {

	private static final Logger logger = LoggerFactory.getLogger(PayProxyPayOrderReportService.class);
	
	private String beanName;

	@Autowired
	private IdOffsetRepository idOffsetRepository;
	
	@Autowired
	private JdbcTemplate jdbcTemplate;
	
	@Autowired
	private PayOrderFailedRecordFileRepository payOrderFailedRecordRepository;

	@Autowired
	private PayProxyPayOrderDao payProxyPayOrderDao;

	private String bizorderokFailedRecordsFile = "xlpayproxy-bizorderok-failed-records.json";

	private String bizorderokIdOffsetFile = "xlpayproxy-bizorderok.properties";
	
	@Override
	public ReportDataSet nextDataSet() {
		PayOrderReportDataSet dataSet = new PayOrderReportDataSet();
		Collection<ReportData> reportDataCollection = getPayProxyReportDataCollection();
		dataSet.setPayOrderReportDatas(reportDataCollection);
		// failedRecords begins as a HashSet copy of the full batch, so records equal under
		// ReportData's equals collapse into one, while the collection given to
		// setPayOrderReportDatas keeps them all.
		Set<ReportData> failedRecords = new HashSet<ReportData>();
		failedRecords.addAll(reportDataCollection);
		dataSet.setFailedRecords(failedRecords);
		return dataSet;
	}

	private Collection<ReportData> getPayProxyReportDataCollection() {
		long currentId = idOffsetRepository.currentId(bizorderokIdOffsetFile);
		
		Long maxId =  payProxyPayOrderDao.queryMaxId(currentId, 65535L);
		// When the DAO returns null, maxId falls back to currentId, so the window starts and ends
		// at the same id and the stored offset is rewritten with its old value.
		if (maxId == null)
			maxId = currentId;
		
		// bizorder and bizorderok are read over the same SeqId window.
		List<PayOrderReportData> payOrderReportDataList = payProxyPayOrderDao.queryPayProxyOrderList(currentId, maxId, currentId, maxId);
		Collection<ReportData> failedRecords = payOrderFailedRecordRepository.getFailedRecords(bizorderokFailedRecordsFile);
		if (!CollectionUtils.isEmpty(failedRecords)) {
			logger.warn("Getting fail records: {} from payOrderFailedRecordRepository", failedRecords);
		}
		
		Collection<ReportData> reportDataCollection = new ArrayList<ReportData>();
		reportDataCollection.addAll(payOrderReportDataList);
		// Failed records from earlier runs go after the fresh orders, so one batch can mix both.
		reportDataCollection.addAll(failedRecords);
		
		// Runs before the batch is reported, so this window will not be queried again; records
		// that later fail come back only through handleFailedRecords.
		setNextSeqId(maxId);
		
		return reportDataCollection;
	}

	private void setNextSeqId(long maxId) {
		// Writes unconditionally, because the caller has already replaced a null bound with
		// currentId.
		idOffsetRepository.setCurrentId(bizorderokIdOffsetFile, maxId);
	}

	@Override
	public void handleFailedRecords(Set<ReportData> failedRecords) {
		// Saves to bizorderokFailedRecordsFile, the file getPayProxyReportDataCollection reads on
		// its next call.
		payOrderFailedRecordRepository.saveFailedRecords(bizorderokFailedRecordsFile, failedRecords);
	}
	
	@Override	
	public void setBeanName(String name) {
		this.beanName = name;
	}

	/**
	 * These accessors let the collaborators and file names be set without field injection;
	 * changing a file name moves where the offset or failed records are stored.
	 */
	public void setIdOffsetRepository(IdOffsetRepository idOffsetRepository) {
		this.idOffsetRepository = idOffsetRepository;
	}
	
	public IdOffsetRepository getIdOffsetRepository(){
		return this.idOffsetRepository;
	}

	public PayOrderFailedRecordFileRepository getPayOrderFailedRecordRepository() {
		return payOrderFailedRecordRepository;
	}

	public void setPayOrderFailedRecordRepository(
			PayOrderFailedRecordFileRepository payOrderFailedRecordRepository) {
		this.payOrderFailedRecordRepository = payOrderFailedRecordRepository;
	}

	public PayProxyPayOrderDao getPayProxyPayOrderDao() {
		return payProxyPayOrderDao;
	}

	public void setPayProxyPayOrderDao(PayProxyPayOrderDao payProxyPayOrderDao) {
		this.payProxyPayOrderDao = payProxyPayOrderDao;
	}

	public String getBizorderokIdOffsetFile() {
		return bizorderokIdOffsetFile;
	}

	public void setBizorderokIdOffsetFile(String bizorderokIdOffsetFile) {
		this.bizorderokIdOffsetFile = bizorderokIdOffsetFile;
	}

	public String getBizorderokFailedRecordsFile() {
		return bizorderokFailedRecordsFile;
	}

	public void setBizorderokFailedRecordsFile(String bizorderokFailedRecordsFile) {
		this.bizorderokFailedRecordsFile = bizorderokFailedRecordsFile;
	}

	
	
	

}
