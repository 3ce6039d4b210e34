package com.cyvolio.channel.alarmcenter.common.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public class PropertiesUtil {

    private PropertiesUtil() {
    }

    /**
     * Loads properties from the stream (read as UTF-8) and closes it. A null stream throws
     * IOException, so a missing file reaches the caller's error log.
     */
    public static Properties getProperties(InputStream inputStream) throws IOException {
        if (inputStream == null) {
            throw new IOException("properties file not found!");
        }
        Properties properties = new Properties();
        try {
            properties.load(new InputStreamReader(inputStream, "UTF-8"));
        } finally {
            inputStream.close();
        }
        return properties;
    }
}
