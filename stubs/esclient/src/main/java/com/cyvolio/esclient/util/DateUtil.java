/* Stand-in for the Elasticsearch client library (com.cyvolio.esclient): no Elasticsearch server runs here. */
package com.cyvolio.esclient.util;

import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

/**
 * Zone and format of the documents' timestamps, e.g. 2018-03-01T10:15:00+08:00 (25 characters).
 */
public final class DateUtil {

    public static final ZoneId ZONE_ID = ZoneId.of("Asia/Shanghai");

    public static final DateTimeFormatter ZONED_FORMATER = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx");

    private DateUtil() {
    }
}
