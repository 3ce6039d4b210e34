/*
 * Keeps one Long per key as a text file, named by the key, in the directory that
 * afterPropertiesSet resolves from id.directoryPath, so that method must run before reads or
 * writes. currentId reads the file's first line, and setCurrentId overwrites the whole file with
 * the new value. Both methods log an empty key, a missing file or an IOException rather than
 * throwing it. On those paths currentId returns -1, so -1 stands for "no stored position".
 */
package com.cyvolio.channel.report.id.impl;

import com.cyvolio.channel.report.id.IdOffsetRepository;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * 当前类作用: 基于文件的offset存取方式
 */
@Component
public class FileIdOffsetRepository implements IdOffsetRepository, InitializingBean {
    private static final Logger logger = LoggerFactory.getLogger(FileIdOffsetRepository.class);

    /**
     * Injected from the id.directoryPath property, which the failed-record file repository also
     * reads.
     */
    @Value("${id.directoryPath}")
    private String directoryPath;

    /**
     * Stays null when directoryPath is empty. A null parent makes new File(directory, key) resolve
     * the key against the working directory.
     */
    private File directory;


    @Override
    public Long currentId(String currentKey) {
        try {
            if (StringUtils.isEmpty(currentKey)) {
                return -1L;
            }
            File file = new File(directory, currentKey);
            if(!file.exists()){
                return -1L;
            }
            // A first line that is not a number makes Long.parseLong throw NumberFormatException,
            // which is not an IOException, so it leaves this method instead of turning into -1.
            try (BufferedReader bufferedReader = new BufferedReader(new FileReader(file))) {
                String value = bufferedReader.readLine();
                if (StringUtils.isEmpty(value)) {
                    logger.error("file: {} hasn't id content!", currentKey);
                    bufferedReader.close();
                    return -1L;
                }
                // Only the first line counts. A file holding "42" followed by a line break yields
                // 42.
                long result = Long.parseLong(value);
                bufferedReader.close();
                return result;
            }
        } catch (IOException e) {
            logger.error("setCurrentId error, msg: {}", e.getMessage());
            return -1L;
        }
    }

    @Override
    public void setCurrentId(String key, Long currentId) {
        try {
            if (StringUtils.isEmpty(key)) {
                logger.error("key can not empty!");
                return ;
            }
            if (currentId == null) {
                logger.error("Setting currentId and id is null ! key: {}", key);
                return ;
            }
            File file = new File(directory, key);
            // FileOutputStream truncates an existing file, so each call replaces the previous
            // value. Writing 42 leaves "42" plus the platform line separator, which currentId
            // reads back as 42.
            OutputStream os = new FileOutputStream(file);
            PrintWriter writer = new PrintWriter(os);
            writer.println(String.valueOf(currentId));
            writer.flush();
            writer.close();
            os.flush();
            os.close();
        } catch (IOException e) {
            logger.error("setCurrentId error, msg: {}", e.getMessage());
        }
    }

    /**
     * Returns false for an empty key and logs the current stack trace so the caller can be
     * located. Otherwise it reports whether the key's file exists in the directory.
     */
    private boolean isFileExists(String key) {
        if (StringUtils.isEmpty(key)) {
            logger.error("Value of key is null! please check! stack trace: {}", Arrays.toString(Thread.currentThread().getStackTrace()));
            return false;
        }
        File file = new File(directory, key);
        return file.exists();
    }


    @Override
    public void afterPropertiesSet() throws Exception {
        // With no path configured, directory stays null and the method returns without creating
        // anything.
        if (StringUtils.isEmpty(directoryPath)){
            logger.error("Initializing id directoryPath error! directoryPath: {}", directoryPath);
            return ;
        }
        directory = new File(directoryPath);
        if (!directory.exists()) {
            try {
                // mkdirs also creates missing parent directories. A false result is only logged,
                // so later writes fail with an IOException.
                boolean result = directory.mkdirs();
                logger.info("Creating directory: {}, path: {}, result: {}", directoryPath, directory.getAbsolutePath(), result);
            }catch (Exception e) {
                logger.error("Creating directory: " + directoryPath + " error with message: " + e.getMessage(), e);
            }
        }else{
            logger.info("Directory: {} is exists,  path: {}", directoryPath, directory.getAbsolutePath());
        }
    }
}
