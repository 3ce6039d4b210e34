/*
 * Pulls one data set from the report service on each execute call, hands it to every configured
 * reporter, then passes any records marked failed back to the service. Both collaborators arrive
 * through setters and must be set before execute runs; Spring supplies the bean name used in the
 * warning.
 */
package com.cyvolio.channel.report.task.impl;

import com.cyvolio.channel.report.pojo.ReportDataSet;
import com.cyvolio.channel.report.producer.DataReporter;
import com.cyvolio.channel.report.service.ReportService;
import com.cyvolio.channel.report.task.ReportTask;

import java.util.Collection;
import java.util.Iterator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.BeanNameAware;

/**
 * 使用多个监测器
 */
public class ConfigurableReportTask implements ReportTask, BeanNameAware {

	private Collection<DataReporter> dataReporters;

	private ReportService reportService;

	private String beanName;

	private final static Logger logger = LoggerFactory.getLogger(ConfigurableReportTask.class);
	
	public void execute() {
		ReportDataSet dataSet = reportService.nextDataSet();
		// A null set, a null inner collection or an empty one ends the run with only a warning, so
		// reporters never receive empty input and no failure handling runs.
		if ((dataSet == null) || (dataSet.dataSet() == null) || (dataSet.dataSet().size() == 0)) {
			logger.warn("No data found when scheduling task with name: {}!", beanName);
			return;
		}
		// Every reporter gets the same data set in collection order. An exception from one stops
		// the rest, but failure handling still runs.
		try {
		for (Iterator<DataReporter> iterator = dataReporters.iterator(); iterator.hasNext();) {
			DataReporter reporter = iterator.next();
			reporter.report(dataSet);
		}
		} finally {

		// Failed records are read back from the same data set object the reporters were given; a
		// null or empty list skips handling.
		if ( dataSet.getFailedRecords() != null && dataSet.getFailedRecords().size() > 0 ){
			logger.info("Handling failed records: {}", dataSet.getFailedRecords());
			reportService.handleFailedRecords(dataSet.getFailedRecords());
		}
		}
	}

	
	public Collection<DataReporter> getDataReporters() {
		return dataReporters;
	}

	public void setDataReporters(Collection<DataReporter> dataReporters) {
		this.dataReporters = dataReporters;
	}

	public ReportService getReportService() {
		return reportService;
	}

	public void setReportService(ReportService reportService) {
		this.reportService = reportService;
	}

	public void setBeanName(String name) {
		this.beanName = name;
	}

}
