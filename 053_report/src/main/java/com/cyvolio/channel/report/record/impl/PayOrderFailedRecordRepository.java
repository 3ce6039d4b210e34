/*
 * Keeps sets of failed report records as JSON files, one file per key, under a directory set up
 * once at startup by afterPropertiesSet. saveFailedRecords writes a set to the key's file; an
 * empty or null set deletes that file instead. getFailedRecords reads a file back as
 * PayOrderReportData elements and then deletes it, so each saved batch is normally returned once.
 * I/O errors are logged rather than thrown, and a failed read returns an empty set.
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
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Component
public class PayOrderFailedRecordRepository implements FailedRecordRepository, InitializingBean {
    private static final Logger logger = LoggerFactory.getLogger(PayOrderFailedRecordRepository.class);

    /**
     * Read only by afterPropertiesSet, which builds directory from it.
     */
    @Value("${id.directoryPath}")
    private String directoryPath;

    /**
     * Parent of every record file; stays null when directoryPath is empty at startup.
     */
    private File directory;

    @Override
    public void saveFailedRecords(String key, Set<ReportData> records) {
        try {
            // A null or empty key writes and deletes nothing; the call only logs.
            if (StringUtils.isEmpty(key)) {
                logger.error("fileName can not empty!", key);
                return;
            }

            File file = new File(directory, key);

            // Deleting instead of writing an empty array means a later getFailedRecords finds no
            // file and returns an empty set.
            if (CollectionUtils.isEmpty(records)) {
                file.delete();
                return;
            }

            ObjectMapper mapper = getMapper();
            // Serializing before the stream opens means a serialization error leaves an existing
            // file as it was, since FileOutputStream truncates the file only when opened.
            String json = mapper.writeValueAsString(records);
            try (OutputStream outputStream = new FileOutputStream(file);
                 PrintWriter writer = new PrintWriter(outputStream)) {
                writer.write(json);
                writer.flush();
                writer.close();
                outputStream.flush();
                outputStream.close();
            }
        } catch (IOException e) {
            // Covers both serialization and write errors; the caller is not told the save failed.
            logger.error("Caught exception when saving failed records: " + records + ", is empty: " + CollectionUtils.isEmpty(records) + " msg: " + e.getMessage(), e);
        }
    }

    @Override
    public HashSet<ReportData> getFailedRecords(String failedRecordsFile) {
        try {
            if (StringUtils.isEmpty(failedRecordsFile)) {
                return new HashSet<>();
            }
            File file = new File(directory, failedRecordsFile);
            // A missing file, for example after an earlier read or an empty save, counts as no
            // failed records.
            if (!file.exists()) {
                return new HashSet<>();
            }
            ObjectMapper mapper = getMapper();
            JavaType recordsType = getRecordsType();
            // Each element becomes a PayOrderReportData, whatever ReportData subtype was saved;
            // unknown JSON properties are ignored because of getMapper.
            HashSet<ReportData> reportDataCollection = mapper.readValue(file, recordsType);
            if (logger.isDebugEnabled()) {
                logger.debug("Getting failed records from file: {}, and return records: {}", failedRecordsFile, reportDataCollection);
            }
            // Deleting after a successful read makes reads one-shot; if the delete fails, the next
            // call returns the same records again.
            boolean delete = file.delete();
            if (!delete) {
                logger.warn("Deleting failedRecordsFile: {} error!", failedRecordsFile);
            }
            return reportDataCollection;
        } catch (IOException e) {
            logger.error("Caught exception when getting failed records! msg: " + e.getMessage(), e);
            // A malformed file is kept on disk, because the delete is only reached after a
            // successful read.
            return new HashSet<>();
        }
    }

    private JavaType getRecordsType() {
        // Builds the HashSet of PayOrderReportData type, so readValue returns the HashSet this
        // class declares.
        return CollectionType.construct(HashSet.class, SimpleType.construct(PayOrderReportData.class));
    }

    private ObjectMapper getMapper() {
        // A fresh mapper per call, so saves and reads share no mapper state.
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        return mapper;
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        // Returns with directory left null.
        if (StringUtils.isEmpty(directoryPath)) {
            logger.error("Initializing id directoryPath error! directoryPath: {}", directoryPath);
            return;
        }

        directory = new File(directoryPath);

        if (!directory.exists()) {
            try {
                // mkdirs also creates missing parent directories; a false result is only logged
                // and startup goes on.
                boolean mkdirs = directory.mkdirs();
                logger.info("Creating directory: {}, path: {}, result: {}", directoryPath, directory.getAbsolutePath(), mkdirs);
            } catch (Exception e) {
                logger.error("Creating directory: " + directoryPath + " error with message: " + e.getMessage(), e);
            }
            return;
        } else {
            logger.info("Directory: {} is exists,  path: {}", directoryPath, directory.getAbsolutePath());
        }
    }
}
