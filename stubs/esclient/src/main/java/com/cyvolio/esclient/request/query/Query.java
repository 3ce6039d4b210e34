/* Stand-in for the Elasticsearch client library (com.cyvolio.esclient): no Elasticsearch server runs here. */
package com.cyvolio.esclient.request.query;

import com.cyvolio.esclient.util.DateUtil;
import com.fasterxml.jackson.databind.JsonNode;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

/**
 * A bool query of filters; a time range filter matches the documents whose "date" lies in it.
 */
public class Query {

    public static final String DATE_FIELD = "date";

    private final List<TimeRange> ranges = new ArrayList<>();

    public Query filter(TimeRange range) {
        ranges.add(range);
        return this;
    }

    public boolean matches(JsonNode source) {
        for (TimeRange range : ranges) {
            JsonNode date = source.get(DATE_FIELD);
            if (date == null || !range.contains(ZonedDateTime.parse(date.asText(), DateUtil.ZONED_FORMATER))) {
                return false;
            }
        }
        return true;
    }
}
