package com.cyvolio.xlcommons.util.Json;

import java.io.IOException;
import java.util.Map;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import net.sf.json.JSONObject;

/**
 * JSON text to objects and maps; properties the class lacks are ignored.
 */
public class JsonLibUtil {
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    public static Object jsonToObject(String json, Class<?> clazz) {
        try {
            return MAPPER.readValue(json, clazz);
        } catch (IOException e) {
            throw new IllegalArgumentException("invalid json: " + json, e);
        }
    }

    /** A json-lib JSONObject: nested objects stay JSONObjects. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> jsonToMap(String json) {
        return JSONObject.fromObject(json);
    }
}
