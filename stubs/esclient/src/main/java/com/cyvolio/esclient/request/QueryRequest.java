/* Stand-in for the Elasticsearch client library (com.cyvolio.esclient): no Elasticsearch server runs here.
 * The documents come from a JSON-lines file named by the setting "esclient.data" (a system property, else
 * the key in classpath esclient.properties), one document a line:
 *   {"index":"statistic","type":"all","source":{"date":"2018-03-01T10:15:00+08:00","totalSuccess":3,...}}
 * The file is read again whenever it changes. */
package com.cyvolio.esclient.request;

import com.cyvolio.esclient.request.query.Query;
import com.cyvolio.esclient.response.QueryResponse;
import com.cyvolio.esclient.util.JSON;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Properties;

/**
 * A search of one index and type.
 */
public class QueryRequest {

    public static final String DATA_SETTING = "esclient.data";

    private static List<JsonNode> documents = Collections.emptyList();
    private static String loadedPath;
    private static long loadedModified;

    private final String index;
    private final String type;
    private final Query query;

    public QueryRequest(String index, String type, Query query) {
        this.index = index;
        this.type = type;
        this.query = query;
    }

    /**
     * One search; empty when the index holds no documents at all.
     */
    public Optional<QueryResponse> query() {
        List<JsonNode> all = documents();
        if (all.isEmpty()) {
            return Optional.empty();
        }
        List<JsonNode> hits = new ArrayList<>();
        for (JsonNode doc : all) {
            if (index.equals(doc.path("index").asText()) && type.equals(doc.path("type").asText())
                    && query.matches(doc.path("source"))) {
                hits.add(doc.path("source"));
            }
        }
        return Optional.of(new QueryResponse(hits));
    }

    /**
     * A scrolled search over all hits (the same hits as {@link #query()}).
     */
    public Optional<QueryResponse> scan() {
        return query();
    }

    static String dataPath() {
        String path = System.getProperty(DATA_SETTING);
        if (path != null) {
            return path;
        }
        try (InputStream in = QueryRequest.class.getClassLoader().getResourceAsStream("esclient.properties")) {
            if (in == null) {
                return null;
            }
            Properties properties = new Properties();
            properties.load(in);
            return properties.getProperty(DATA_SETTING);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static synchronized List<JsonNode> documents() {
        String path = dataPath();
        if (path == null || path.isEmpty() || !new File(path).isFile()) {
            return Collections.emptyList();
        }
        File file = new File(path);
        if (path.equals(loadedPath) && file.lastModified() == loadedModified) {
            return documents;
        }
        try {
            List<JsonNode> list = new ArrayList<>();
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                if (!line.trim().isEmpty()) {
                    list.add(JSON.MAPPER.readTree(line));
                }
            }
            documents = list;
            loadedPath = path;
            loadedModified = file.lastModified();
            return documents;
        } catch (IOException e) {
            throw new IllegalStateException("can't read " + path, e);
        }
    }
}
