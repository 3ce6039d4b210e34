/*
 * Copies the key/value pairs of a properties file into a map the caller supplies. The file is
 * looked up by name in a fixed folder relative to the working directory, and that folder is
 * created first if it does not exist.
 */
package com.cyvolio.channel.report.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConfigFileUtil {
    private static final Logger logger = LoggerFactory.getLogger(ConfigFileUtil.class);

    public static final String FOLDER = "config/machine";

    public static void parsingConfig(String fileName, Map<String, String> mechineInfoMap) {

        Properties prop = new Properties();

        File file = new File(getFolder(), fileName);

        try (InputStream in = new FileInputStream(file)) {
            prop.load(in);

        } catch (Exception e) {
            // A missing or unreadable file is only logged, so no properties are read and the map
            // is left unchanged.
            logger.error("load config file error: " + e.getMessage(), e);

        }
        // keyValue中包含了所有的键

        Set keyValue = prop.keySet();

        Iterator it = keyValue.iterator();
        while (it.hasNext()) {

            // 获取properties文件中的key和value

            String key = (String) it.next();

            String value = (String) prop.get(key);

            // Entries already in the map with the same key are overwritten by the file's values.
            mechineInfoMap.put(key, value);


        }
    }

    public static File getFolder() {
        File folder = new File(FOLDER);
        if (!folder.exists()) {
            folder.mkdirs();

        }
        return folder;
    }

    /**
     * Manual run that prints what was read from machineInfo.properties.
     */
    public static void main(String[] args) {
        Map<String, String> map = new HashMap<String,String>();
        ConfigFileUtil.parsingConfig("machineInfo.properties", map);
        System.out.println(map);

    }

}
