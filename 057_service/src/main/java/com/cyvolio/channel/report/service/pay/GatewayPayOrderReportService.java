/*
 * Builds pay-order report batches from gateway orders plus any records that failed earlier, and
 * keeps failed records for the next run. getReportDataCollection reads the stored id offset and
 * asks the DAO for the upper bound of the next window. It loads orders in that window, appends
 * records from the failed-records JSON file and stores the bound as the new offset. nextDataSet
 * wraps that collection in a PayOrderReportDataSet. handleFailedRecords writes the set the caller
 * passes back to the same JSON file, which the next nextDataSet call reads again.
 */
package com.cyvolio.channel.report.service.pay;

import com.cyvolio.channel.report.dao.GatewayPayOrderDao;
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
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class GatewayPayOrderReportService implements ReportService, BeanNameAware {

	private static final Logger logger = LoggerFactory
			.getLogger(GatewayPayOrderReportService.class);
	
	private String beanName;
	
	@Autowired
	private IdOffsetRepository idOffsetRepository; // id偏移量本地存储
	
	@Autowired
	private PayOrderFailedRecordFileRepository payOrderFailedRecordRepository; //支付失败记录

	@Autowired
	private GatewayPayOrderDao payOrderDao;

	private String payorderokFailedRecordsFile = "gateway-payorderok-failed-records.json";

	private String payorderokIdOffsetFile = "gateway-payorderok.properties";
	
	@Override
	public ReportDataSet nextDataSet() {
		PayOrderReportDataSet dataSet = new PayOrderReportDataSet();
		Collection<ReportData> reportDataCollection = getReportDataCollection();
		dataSet.setPayOrderReportDatas(reportDataCollection);
		// The failed set starts as a copy of the whole batch; as a HashSet it keeps one entry per
		// group of records equal under ReportData's equals and hashCode, while the collection
		// given to setPayOrderReportDatas keeps duplicates.
		Set<ReportData> failedRecords = new HashSet<ReportData>();
		failedRecords.addAll(reportDataCollection);
		dataSet.setFailedRecords(failedRecords);
		return dataSet;
	}

	private Collection <ReportData> getReportDataCollection() {
		long currentId = idOffsetRepository.currentId(payorderokIdOffsetFile);
		
		Long maxId =  payOrderDao.queryMaxId(currentId, 65535L);
		// When the DAO returns null, the query runs from currentId to currentId and the stored
		// offset does not move.
		if (maxId == null)
			maxId = currentId;
		
		List<PayOrderReportData> payOrderReportDataList = payOrderDao.queryGatewayOrders(currentId, maxId);

		// Records saved by handleFailedRecords on an earlier run are reported again, after the new
		// orders; the warning appears only when some exist.
		Collection <ReportData> failedRecords = payOrderFailedRecordRepository.getFailedRecords(payorderokFailedRecordsFile);
		if (!CollectionUtils.isEmpty(failedRecords)) {
			logger.warn("Getting fail records: {} from payOrderFailedRecordRepository", failedRecords );
		}
		
		Collection<ReportData> reportDataCollection = new ArrayList<ReportData>();
		reportDataCollection.addAll(payOrderReportDataList);
		reportDataCollection.addAll(failedRecords);
		
		// The offset is saved before the batch is reported, so orders in this window are not read
		// from the table again; if reporting them fails, they return only through
		// handleFailedRecords and the failed-records file.
		idOffsetRepository.setCurrentId(payorderokIdOffsetFile, maxId);
		
		return reportDataCollection;
	}

	/**
	 * 设置偏移量
	 * 1.从文件中获取上次的偏移量
	 */
	private void setNextSeqId() {
		// Unlike getReportDataCollection, this writes the offset only when the DAO returns a
		// bound, and it loads no orders.
		long currentId = idOffsetRepository.currentId(payorderokIdOffsetFile);
		
		Long maxId =  payOrderDao.queryMaxId(currentId, 65535L);
		if (maxId != null)
			idOffsetRepository.setCurrentId(payorderokIdOffsetFile, maxId);
	}

	/**
	 * 如果上报支付系统失败，则保存失败记录
	 */
	@Override
	public void handleFailedRecords(Set<ReportData> failedRecords) {
		// Passes the set straight to the file repository under payorderokFailedRecordsFile, the
		// same name getReportDataCollection reads from.
		payOrderFailedRecordRepository.saveFailedRecords(payorderokFailedRecordsFile, failedRecords);
	}
	
	@Override
	public void setBeanName(String name) {
		this.beanName = name;
		
	}

	/**
	 * These accessors expose the collaborators and both file names so they can be set without
	 * field injection; changing a file name changes where the offset or failed records are read
	 * and written.
	 */
	public void setPayOrderFailedRecordRepository(
			PayOrderFailedRecordFileRepository payOrderFailedRecordRepository) {
		this.payOrderFailedRecordRepository = payOrderFailedRecordRepository;
	}

	public void setIdOffsetRepository(IdOffsetRepository idOffsetRepository) {
		this.idOffsetRepository = idOffsetRepository;
	}

	public void setPayOrderDao(GatewayPayOrderDao payOrderDao) {
		this.payOrderDao = payOrderDao;
	}
	
	public IdOffsetRepository getIdOffsetRepository(){
		return this.idOffsetRepository;
	}

	public PayOrderFailedRecordFileRepository getPayOrderFailedRecordRepository() {
		return payOrderFailedRecordRepository;
	}

	public GatewayPayOrderDao getPayOrderDao() {
		return payOrderDao;
	}

	public String getPayorderokFailedRecordsFile() {
		return payorderokFailedRecordsFile;
	}

	public void setPayorderokFailedRecordsFile(String payorderokFailedRecordsFile) {
		this.payorderokFailedRecordsFile = payorderokFailedRecordsFile;
	}

	public String getPayorderokIdOffsetFile() {
		return payorderokIdOffsetFile;
	}

	public void setPayorderokIdOffsetFile(String payorderokIdOffsetFile) {
		this.payorderokIdOffsetFile = payorderokIdOffsetFile;
	}
	
	

}
