/*
 * Stores a set of failed records for a key as a JSON array in a file named by the key. The file
 * sits in the directory from id.directoryPath, which afterPropertiesSet resolves and which must be
 * set up before use. getFailedRecords reads the file into a HashSet of PayOrderReportData and then
 * deletes it, so a read consumes what was saved. Errors are logged: saving returns without
 * writing, and reading returns an empty set.
 */
package com.cyvolio.channel.report.record.impl;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.CollectionType;
import com.fasterxml.jackson.databind.type.SimpleType;
import com.cyvolio.channel.report.pojo.ReportData;
import com.cyvolio.channel.report.pojo.pay.PayOrderReportData;
import com.cyvolio.channel.report.record.FailedRecordRepository;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * 当前类作用: 基于文件方式实现FailedRecordRepository
 */
public class PayOrderFailedRecordFileRepository implements FailedRecordRepository, InitializingBean {
    private static final Logger logger = LoggerFactory.getLogger(PayOrderFailedRecordFileRepository.class);

    @Value("${id.directoryPath}")
    private String directoryPath;

    private File directory;

    @Override
    public void saveFailedRecords(String key, Set<ReportData> failedRecords) {
        try {
            if (StringUtils.isEmpty(key)) {
                logger.error("fileName can not empty!", key);
                return;
            }
            File file = new File(directory, key);
            // An empty or null set writes nothing, so any file already saved for the key is left
            // unchanged rather than cleared.
            if(CollectionUtils.isEmpty(failedRecords)){
                return ;
            }
            if(logger.isDebugEnabled()){
                logger.debug("Saving failed records to {}, data: {}", file, failedRecords);
            }
            ObjectMapper mapper = getMapper();
            // Serializing before the file is opened means a serialization failure, which is an
            // IOException, leaves the old file intact. Opening a FileOutputStream would truncate
            // it.
            String value = mapper.writeValueAsString(failedRecords);
            // FileOutputStream truncates the file, so it holds only this call's set and not the
            // union with earlier saves.
            try (OutputStream os = new FileOutputStream(file);
                 PrintWriter writer = new PrintWriter(os)) {
                writer.write(value);
                writer.flush();
                writer.close();
                os.flush();
                os.close();
            }
        } catch (IOException e) {
            logger.error("Caught exception when saving failed records: " + failedRecords + ", is empty: "  + CollectionUtils.isEmpty(failedRecords) + " msg: " + e.getMessage(), e);
        }
    }

    @Override
    public Set<ReportData> getFailedRecords(String failedRecordsFile) {
        try {
            if(StringUtils.isEmpty(failedRecordsFile)){
                // Returns a new mutable set rather than null, so callers can addAll into the
                // result. The memory subclass relies on this.
                return new HashSet<>();
            }
            File file = new File(directory, failedRecordsFile);
            if(!file.exists()){
                return new HashSet<>();
            }
            ObjectMapper mapper = getMapper();
            JavaType recordsType = getRecordsType();
            // Every element is rebuilt as a PayOrderReportData, whatever ReportData subtype was
            // saved.
            HashSet<ReportData> reportDataCollection = mapper.readValue(file, recordsType);
            if(logger.isDebugEnabled()){
                logger.debug("Getting failed records from file: {}, and return records: {}", file.getAbsolutePath(), reportDataCollection);
            }
            // The file is deleted only after a successful parse. If deletion fails, the same
            // records come back on the next read.
            boolean result = file.delete();
            if(!result) {
                logger.error("Deleting failedRecordsFile: {} error!", failedRecordsFile);
            }
            return reportDataCollection;

        } catch (IOException e) {
            // A file that cannot be parsed is not deleted, and the caller gets an empty set.
            logger.error("Caught exception when getting failed records! msg: " + e.getMessage(), e);
            return new HashSet<>();
        }
    }

    private JavaType getRecordsType() {
        // The element type is fixed to PayOrderReportData, so this repository reads back only that
        // shape of record.
        return CollectionType.construct(HashSet.class, SimpleType.construct(PayOrderReportData.class));
    }

    private ObjectMapper getMapper() {
        ObjectMapper mapper = new ObjectMapper();
        // Lets files that contain extra fields still load.
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        return mapper;
    }



    @Override
    public void afterPropertiesSet() throws Exception {
        // An empty path leaves directory null, and files then resolve against the working
        // directory.
        if(StringUtils.isEmpty(directoryPath)){
            logger.error("Initializing id directoryPath error! directoryPath: {}", directoryPath);
            return ;
        }
        directory = new File(directoryPath);
        if (!directory.exists()) {
            try {
                boolean result = directory.mkdirs();
                logger.info("Creating directory: {}, path: {}, result: {}", directoryPath, directory.getAbsolutePath(), result);
            } catch (Exception e) {
                logger.error("Creating directory: " + directoryPath + " error with message: " + e.getMessage(), e);
            }
        } else {
            logger.info("Directory: {} is exists,  path: {}", directoryPath, directory.getAbsolutePath());
        }
    }



}
