/*
 * Does the same batching as the gateway service for the pay proxy system, with its own DAO and its
 * own two file keys. nextDataSet pulls orders with ids from the saved offset up to the top id the
 * DAO returns, adds the stored failed records, and moves the offset to that top id before
 * returning. The caller gets every record in both the report list and the failed set. The caller
 * then passes the records still failed to handleFailedRecords, which stores them under
 * bizorderokFailedRecordsFile for the next batch.
 */
package com.cyvolio.channel.report.service.pay;

import com.cyvolio.channel.report.dao.PayProxyPayOrderOKDao;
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

/**
 * 处理支付转发系统的id和失败记录重发
 */
@Service
public class PayProxyPayOrderOKReportService implements ReportService,
		BeanNameAware {

	private final static Logger logger = LoggerFactory
			.getLogger(PayProxyPayOrderOKReportService.class);

	private String beanName;

	@Autowired
	private IdOffsetRepository idOffsetRepository;

	@Autowired
	private JdbcTemplate jdbcTemplate;

	@Autowired
	private PayOrderFailedRecordFileRepository payOrderFailedRecordRepository;

	@Autowired
	private PayProxyPayOrderOKDao payProxyPayOrderOKDao;

	/**
	 * Kept apart from the gateway file names so the two services do not overwrite each other's
	 * offsets or retry lists.
	 */
	private String bizorderokFailedRecordsFile = "xlpayproxy-bizorderok-failed-records.json";
	private String bizorderokIdOffsetFile = "xlpayproxy-bizorderok.properties";//支付转发系统的id开始值在这里备份

	/**
	 * Calls getPayProxyReportDataCollection and places its result in both the report list and the
	 * failed set of a new PayOrderReportDataSet.
	 */
	@Override
	public ReportDataSet nextDataSet() {
		PayOrderReportDataSet dataSet = new PayOrderReportDataSet();

		Collection<ReportData> reportDataCollection = getPayProxyReportDataCollection();
		dataSet.setPayOrderReportDatas(reportDataCollection);

		// Copying into a HashSet removes duplicates by equals/hashCode. For example, a record that
		// is both freshly queried and still in the failed file appears once here but twice in the
		// list.
		Set<ReportData> failedRecords = new HashSet<ReportData>();
		failedRecords.addAll(reportDataCollection);

		dataSet.setFailedRecords(failedRecords);
		return dataSet;
	}

	private Collection<ReportData> getPayProxyReportDataCollection() {
		// Each call reads the offset again, so the value written by the previous batch is where
		// this one begins.
		long currentId = idOffsetRepository.currentId(bizorderokIdOffsetFile);
		Long maxId = this.payProxyPayOrderOKDao.queryMaxId(currentId,
				65535);
		// A null top id means there is nothing beyond the offset. Using currentId keeps the range
		// and the saved offset unchanged.
		if (maxId == null) {
			maxId = currentId;
		}
		List<PayOrderReportData> payOrderReportDataList = this.payProxyPayOrderOKDao
				.queryPayProxyOrderList(currentId, maxId);

		Collection<ReportData> failedRecords = this.payOrderFailedRecordRepository
				.getFailedRecords(bizorderokFailedRecordsFile);

		Collection<ReportData> reportDataCollection = new ArrayList<ReportData>();
		reportDataCollection.addAll(payOrderReportDataList);
		// Stored failed records are appended after the freshly queried orders.
		reportDataCollection.addAll(failedRecords);

		// Runs after both reads have succeeded. If one of them throws, the offset is not moved.
		setNextSeqId(maxId);
		return reportDataCollection;
	}

	private void setNextSeqId(Long maxId) {
		// Always true as called here, because the caller replaces null with currentId.
		if (maxId != null) {
			idOffsetRepository.setCurrentId(bizorderokIdOffsetFile, maxId);
		}
	}

	/**
	 * Saves the given set under bizorderokFailedRecordsFile. getPayProxyReportDataCollection reads
	 * this set back on the next call.
	 */
	public void handleFailedRecords(Set<ReportData> failedRecords) {
		payOrderFailedRecordRepository.saveFailedRecords(
				bizorderokFailedRecordsFile, failedRecords);
	}

	@Override
	public void setBeanName(String name) {
		this.beanName = name;
	}

	public void setIdOffsetRepository(IdOffsetRepository idOffsetRepository) {
		this.idOffsetRepository = idOffsetRepository;
	}

	public IdOffsetRepository getIdOffsetRepository() {
		return idOffsetRepository;
	}

	public PayOrderFailedRecordFileRepository getPayOrderFailedRecordRepository() {
		return payOrderFailedRecordRepository;
	}

	/**
	 * @param payOrderFailedRecordRepository
	 *            the payOrderFailedRecordRepository to set
	 */
	public void setPayOrderFailedRecordRepository(
			PayOrderFailedRecordFileRepository payOrderFailedRecordRepository) {
		this.payOrderFailedRecordRepository = payOrderFailedRecordRepository;
	}

	/**
	 * @return the payProxyPayOrderOKDao
	 */
	public PayProxyPayOrderOKDao getPayProxyPayOrderOKDao() {
		return payProxyPayOrderOKDao;
	}

	/**
	 * @param payProxyPayOrderOKDao
	 *            the payProxyPayOrderOKDao to set
	 */
	public void setPayProxyPayOrderOKDao(
			PayProxyPayOrderOKDao payProxyPayOrderOKDao) {
		this.payProxyPayOrderOKDao = payProxyPayOrderOKDao;
	}

	public String getBizorderokIdOffsetFile() {
		return bizorderokIdOffsetFile;
	}

	/**
	 * Setting this to the gateway service's file name would make both services share one offset.
	 */
	public void setBizorderokIdOffsetFile(String bizorderokIdOffsetFile) {
		this.bizorderokIdOffsetFile = bizorderokIdOffsetFile;
	}

	public String getBizorderokFailedRecordsFile() {
		return bizorderokFailedRecordsFile;
	}

	public void setBizorderokFailedRecordsFile(
			String bizorderokFailedRecordsFile) {
		this.bizorderokFailedRecordsFile = bizorderokFailedRecordsFile;
	}

}
