/*
 * Static wrappers around one shared Jackson XmlMapper, the XML counterpart of the JSON class.
 * Readers log any IOException and return null, while writers throw a RuntimeException.
 */
package com.cyvolio.channel.common.http.utils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class XML {

    private static XmlMapper xmlMapper = new XmlMapper();

    private static Logger logger = LoggerFactory.getLogger(XML.class);


    public static <T> T toJavaObject(InputStream in,Class<T> c){
        try {
            return xmlMapper.readValue(in,c);
        }catch (IOException e) {
            logger.warn("", e);
            return null;
        }
    }

    public static <T> T toJavaObject(String in,Class<T> c){
        try {
            return xmlMapper.readValue(in,c);
        }catch (IOException e) {
            logger.warn("", e);
            return null;
        }
    }

    /**
     * Takes a JavaType for generic targets, as JSON's matching reader does.
     */
    public static <T> T toJavaObject(InputStream in,JavaType javaType){
        try {
            return xmlMapper.readerFor(javaType).readValue(in);
        } catch (IOException e) {
            logger.warn("", e);
            return null;
        }
    }

    /**
     * Failures are logged and rethrown unchecked, so callers see an exception rather than null.
     */
    public static String toXMLString(Object o){
        try {
            return xmlMapper.writeValueAsString(o);
        } catch (JsonProcessingException e) {
            logger.warn("", e);
            throw new RuntimeException("json parse fail");
        }
    }

    /**
     * When StringUtils.isEmpty(root) holds, the mapper's default root element is kept; otherwise
     * the outer element takes the given name.
     */
    public static String toXMLString(Object o,String root){

        try {
            if(StringUtils.isEmpty(root)){
                return xmlMapper.writeValueAsString(o);
            }else {
                return xmlMapper.writer().withRootName(root).writeValueAsString(o);
            }
        } catch (JsonProcessingException e) {
            logger.warn("", e);
            throw new RuntimeException("xml parse fail");
        }
    }




    /**
     * Manual check that prints a four-entry map as JSON wrapped under a root name; it goes through
     * JSON, not this class's mapper.
     */
    public static void main(String args[]){
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("aa", "v1");
        stringStringHashMap.put("bb", "v2");
        stringStringHashMap.put("cc", "v3");
        stringStringHashMap.put("dd", "v4");

        String s = JSON.toJSONString(stringStringHashMap, "jdpay");
        System.out.println(s);
    }

}
