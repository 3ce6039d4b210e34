/*
 * Keeps a per-key in-memory set of failed records on top of the file repository, with one lock per
 * key so saves and reads for the same key never interleave. Every save merges the new records with
 * what memory and the file hold and rewrites the file. Each parent read deletes the file, so the
 * rewrite is what keeps the records on disk. A get returns the file records plus the memory
 * records and then drops the memory entry, so each get drains the key.
 */
package com.cyvolio.channel.report.record.impl;

import com.cyvolio.channel.report.pojo.ReportData;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * 当前类作用: 基于内存的缓存获取数据到本地,
 */
@Component
public class PayOrderFailedRecordMemoryRepository extends PayOrderFailedRecordFileRepository {
    private static final Logger logger = LoggerFactory.getLogger(PayOrderFailedRecordMemoryRepository.class);

    /**
     * One lock per key seen, created on first use and never removed.
     */
    private Map<String, ReentrantLock> keyAndLockMap = new ConcurrentHashMap<>();
    private Map<String, Set<ReportData>> keyAndReportDataSetMap = new ConcurrentHashMap<>();

    @Override
    public void saveFailedRecords(String key, Set<ReportData> failedRecords) {
        if(StringUtils.isEmpty(key) || CollectionUtils.isEmpty(failedRecords)){
            return ;
        }
        Lock lock = checkLockForKey(key);
        lock.lock();
        try{
            if(!keyAndReportDataSetMap.containsKey(key)){
                // Reading through the parent deletes the file. The caller's own set is then
                // extended and stored as the memory entry, so later changes the caller makes to
                // that set show up here.
                failedRecords.addAll(super.getFailedRecords(key));
                keyAndReportDataSetMap.put(key, failedRecords);
                // Writes the merged set back, because the read above removed the file.
                super.saveFailedRecords(key, failedRecords);
                if(logger.isDebugEnabled()){
                    logger.debug("First time saving failed records to {}, data: {}", key, failedRecords);
                }
                return ;
            }
            Set<ReportData> reportDatas = keyAndReportDataSetMap.get(key);
            reportDatas.addAll(failedRecords);
            // This read also deletes the file, and the write below restores it. For example,
            // memory {A}, new {B} and file {A, C} result in {A, B, C} in memory and on disk.
            Set<ReportData> failedRecordsInFile = super.getFailedRecords(key);
            reportDatas.addAll(failedRecordsInFile);
            if(logger.isDebugEnabled()){
                logger.debug("Saving failed records to {}, data: {}", key, reportDatas);
            }
            super.saveFailedRecords(key, reportDatas);
        }finally {
            lock.unlock();
        }
    }

    @Override
    public Set<ReportData> getFailedRecords(String key) {
        if(StringUtils.isEmpty(key)){
            // Returns null for an empty key, whereas the parent returns an empty set.
            return null;
        }
        Lock lock = checkLockForKey(key);
        lock.lock();
        try{
            // The parent read deletes the file, and the memory entry is removed below, so after
            // this call nothing for the key is kept.
            Set<ReportData> failedRecords = super.getFailedRecords(key);
            if(!keyAndReportDataSetMap.containsKey(key)){
                if(logger.isDebugEnabled()){
                    logger.debug("Getting failed records from file repo, data: {}", failedRecords);
                }
                return failedRecords;
            }
            Set<ReportData> failedRecordsInMemory = keyAndReportDataSetMap.get(key);
            failedRecords.addAll(failedRecordsInMemory);
            if(logger.isDebugEnabled()){
                logger.debug("Getting failed records from memory repo {} and returns all: {}", failedRecordsInMemory, failedRecords);
            }
            keyAndReportDataSetMap.remove(key);
            return failedRecords;
        }finally {
            lock.unlock();
        }
    }

    /**
     * The unsynchronized read is the fast path. The second check inside synchronized(this) ensures
     * that two threads racing on a new key end up with the same lock.
     */
    private Lock checkLockForKey(String key) {
        ReentrantLock reentrantLock = keyAndLockMap.get(key);
        if(reentrantLock == null ){
            synchronized (this) {
                reentrantLock = keyAndLockMap.get(key);
                if(reentrantLock == null){
                    reentrantLock = new ReentrantLock();
                    System.out.println("lock for key: " + key + " not exists! so create a lock: " + reentrantLock);
                    keyAndLockMap.put(key, reentrantLock);
                }
            }
        }
        return reentrantLock;
    }

}
