/*
 * Builds each batch of gateway pay-order report data and keeps the place where the next batch
 * starts. nextDataSet reads the saved id offset, asks GatewayPayOrderOKDao for a top id and the
 * orders from the offset up to it, and adds the records left over from earlier runs. It then saves
 * the top id as the new offset. handleFailedRecords writes back whichever records the caller
 * passes it. Both repositories use this instance's two file names as keys, so they share state
 * only with other code that uses the same names.
 */
package com.cyvolio.channel.report.service.pay;

import com.cyvolio.channel.report.dao.GatewayPayOrderOKDao;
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

@Service
public class GatewayPayOrderOKReportService implements ReportService,
		BeanNameAware {
	private final static Logger logger = LoggerFactory.getLogger(GatewayPayOrderOKReportService.class);
	private String beanName;

	@Autowired
	private IdOffsetRepository idOffsetRepository;
	@Autowired
	private PayOrderFailedRecordFileRepository payOrderFailedRecordRepository;
	@Autowired
	private GatewayPayOrderOKDao payOrderOKDao;

	/**
	 * Key under which PayOrderFailedRecordFileRepository keeps records still to be sent again;
	 * getReportDataCollection reads it and handleFailedRecords writes it.
	 */
	private String payorderokFailedRecordsFile = "gateway-payorderok-failed-records.json";
	private String payorderokIdOffsetFile = "gateway-payorderok.properties";//网关的id开始值在这里备份

	/**
	 * Returns a data set whose report list and whose failed set both start from the same combined
	 * records. The id offset has already moved forward by the time it returns.
	 */
	@Override
	public ReportDataSet nextDataSet() {
		PayOrderReportDataSet dataSet = new PayOrderReportDataSet();

		Collection<ReportData> reportDataCollection = getReportDataCollection();
		dataSet.setPayOrderReportDatas(reportDataCollection);

		// The failed set starts as a copy of every record, new or old. A HashSet keeps one of any
		// records that are equal under equals/hashCode, so it can be smaller than the list.
		Set<ReportData> failedRecords = new HashSet<ReportData>();
		failedRecords.addAll(reportDataCollection);

		dataSet.setFailedRecords(failedRecords);
		return dataSet;
	}

	private Collection<ReportData> getReportDataCollection() {
		// Reads the offset saved by the previous run under payorderokIdOffsetFile.
		long currentId = idOffsetRepository.currentId(payorderokIdOffsetFile);
		//最大连续值
		Long maxId = payOrderOKDao.queryMaxId(currentId, 65535);
		// With no top id from the DAO, the range collapses to currentId..currentId and the offset
		// stays where it is.
		if(maxId == null){maxId = currentId;}
		List<PayOrderReportData> payOrderReportDataList = payOrderOKDao.queryGatewayOrders(currentId, maxId);

		Collection<ReportData> failedRecords = payOrderFailedRecordRepository
				.getFailedRecords(payorderokFailedRecordsFile);

		Collection<ReportData> reportDataCollection = new ArrayList<ReportData>();
		reportDataCollection.addAll(payOrderReportDataList);
		// New orders come first in the list and saved failed records follow them.
		reportDataCollection.addAll(failedRecords);

		// The offset is saved before any record is reported. A later run will not query these ids
		// again, so the failed-records file is the only way they are seen again.
		setNextSeqId(maxId);
		return reportDataCollection;
	}

	private void setNextSeqId(Long maxId) {

		long currentId = idOffsetRepository.currentId(payorderokIdOffsetFile);
		if (maxId != null) {
			idOffsetRepository.setCurrentId(payorderokIdOffsetFile, maxId);
		}
	}

	/**
	 * Replaces what is stored under payorderokFailedRecordsFile with the given set.
	 */
	public void handleFailedRecords(Set<ReportData> failedRecords) {
		payOrderFailedRecordRepository.saveFailedRecords(
				payorderokFailedRecordsFile, failedRecords);
	}

	@Override
	public void setBeanName(String name) {
		this.beanName = name;
	}

	public void setPayOrderFailedRecordRepository(
			PayOrderFailedRecordFileRepository payOrderFailedRecordRepository) {
		this.payOrderFailedRecordRepository = payOrderFailedRecordRepository;
	}

	public void setIdOffsetRepository(IdOffsetRepository idOffsetRepository) {
		this.idOffsetRepository = idOffsetRepository;
	}

	public void setPayOrderOKDao(GatewayPayOrderOKDao payOrderOKDao) {
		this.payOrderOKDao = payOrderOKDao;
	}

	public IdOffsetRepository getIdOffsetRepository() {
		return idOffsetRepository;
	}

	public PayOrderFailedRecordFileRepository getPayOrderFailedRecordRepository() {
		return payOrderFailedRecordRepository;
	}

	public GatewayPayOrderOKDao getPayOrderOKDao() {
		return payOrderOKDao;
	}

	public String getPayorderokFailedRecordsFile() {
		return payorderokFailedRecordsFile;
	}

	/**
	 * Changing either file name points this service at other stored state.
	 */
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
