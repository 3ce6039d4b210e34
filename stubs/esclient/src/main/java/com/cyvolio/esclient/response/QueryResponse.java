/* Stand-in for the Elasticsearch client library (com.cyvolio.esclient): no Elasticsearch server runs here. */
package com.cyvolio.esclient.response;

import com.cyvolio.esclient.util.JSON;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The hits of a query.
 */
public class QueryResponse {

    public static final QueryResponse EMPTY = new QueryResponse(Collections.<JsonNode>emptyList());

    private final Hits hits;

    public QueryResponse(List<JsonNode> sources) {
        List<Source> list = new ArrayList<>();
        for (JsonNode node : sources) {
            list.add(new Source(node));
        }
        this.hits = new Hits(Collections.unmodifiableList(list));
    }

    public Hits getHits() {
        return hits;
    }

    public static class Hits {
        private final List<Source> sources;

        Hits(List<Source> sources) {
            this.sources = sources;
        }

        public List<Source> getSources() {
            return sources;
        }
    }

    /**
     * One hit's _source.
     */
    public static class Source {
        private final JsonNode source;

        Source(JsonNode source) {
            this.source = source;
        }

        public <T> T convert(Class<T> type) {
            return JSON.MAPPER.convertValue(source, type);
        }

        @Override
        public String toString() {
            return source.toString();
        }
    }
}
