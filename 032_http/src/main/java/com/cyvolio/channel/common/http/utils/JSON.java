/*
 * Static wrappers around one shared Jackson ObjectMapper that write objects as JSON and read them
 * back from strings, maps and streams. Writers throw a RuntimeException on failure; readers
 * differ, as noted per method.
 */
package com.cyvolio.channel.common.http.utils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JSON {

    private static ObjectMapper mapper = new ObjectMapper();

    private static Logger logger = LoggerFactory.getLogger(JSON.class);

    public static String toJSONString(Object o) {
        try {
            return mapper.writer().writeValueAsString(o);
        } catch (JsonProcessingException e) {
            logger.warn("", e);
            throw new RuntimeException("json parse fail");
        }
    }

    /**
     * A non-empty root wraps the output under that name: a map with a -> 1 and root r gives
     * {"r":{"a":1}}.
     */
    public static String toJSONString(Object o, String root){

        try {
            if(StringUtils.isEmpty(root)){
                return mapper.writeValueAsString(o);
            }else {
                return mapper.writer().withRootName(root).writeValueAsString(o);
            }
        } catch (JsonProcessingException e) {
            logger.warn("", e);
            throw new RuntimeException("json parse fail");
        }
    }

    /**
     * convertValue maps the entries onto the target's properties in memory; a mismatch surfaces as
     * Jackson's IllegalArgumentException, not null.
     */
    public static <T> T toJavaObject(Map map, Class<T> c) {
        return mapper.convertValue(map, c);
    }

    /**
     * Malformed or unmatched JSON is logged and yields null, so callers must check for null.
     */
    public static <T> T toJavaObject(String json, Class<T> c) {
        try {
            return mapper.readValue(json, c);
        } catch (IOException e) {
            logger.warn("", e);
            return null;
        }
    }

    /**
     * Unlike the other readers, this stream variant throws instead of returning null.
     */
    public static <T> T toJavaObject(InputStream in, Class<T> c) {
        try {
            return mapper.readValue(in, c);
        } catch (IOException e) {
            logger.warn("", e);
            throw new RuntimeException("json parse fail");
        }
    }

    /**
     * Takes a TypeReference for generic targets such as typed lists; failure yields null.
     */
    public static <T> T toJavaObject(InputStream in, TypeReference typeReference) {
        try {
            return mapper.readerFor(typeReference).readValue(in);
        } catch (IOException e) {
            logger.warn("", e);
            return null;
        }
    }

    public static <T> T toJavaObject(InputStream in, JavaType javaType) {
        try {
            return mapper.readerFor(javaType).readValue(in);
        } catch (IOException e) {
            logger.warn("", e);
            return null;
        }
    }

}
