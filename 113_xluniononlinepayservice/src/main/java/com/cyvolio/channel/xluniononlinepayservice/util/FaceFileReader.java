/*
 * Reads interface description XML files from the classpath directory
 * com/cyvolio/channel/xluniononlinepayservice/xml/, using the given interface name as the file
 * name. The methods extract the parameter names, the names mapped to their defaults, the URL
 * resolved through UnionPayProp, and the redirect flag. Every call opens and parses the file again
 * with a new SAXReader, and try-with-resources closes the stream. Parameters come from each param
 * element under a service element; the URL and the flag come from attributes of the first service
 * element.
 */
package com.cyvolio.channel.xluniononlinepayservice.util;

import com.cyvolio.channel.xluniononlinepayservice.constant.UnionPayProp;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FaceFileReader {
	private static final Logger LOG = LoggerFactory.getLogger(FaceFileReader.class);
	
	/**
	 * 获取接口参数名列表
	 * @param interfaceName
	 * @return
	 * @throws Exception
	 */
	public static List<String> getMustParamsList(String interfaceName) throws Exception{
		List<String> list = new ArrayList<String>();
		
        SAXReader reader = new SAXReader();
        // The interface name is appended as it stands, so it must include any file extension.
        InputStream is = FaceFileReader.class.getClassLoader().getResourceAsStream("com/cyvolio/channel/xluniononlinepayservice/xml/"+interfaceName);
       
        Document document;
        // The stream is closed once parsing ends, even when read throws.
        try (InputStream in = is) {
            document = reader.read(in);
        }
        // "//" matches service elements anywhere in the document. Names are returned in document
        // order, and duplicates are kept.
        List<Node> nodeList = document.selectNodes("//service/param");
        for (int i = 0; i < nodeList.size(); i++) {
            Element param= (Element)nodeList.get(i);
            // A param without a name child throws NullPointerException here, whereas
            // getMustParamMap skips it.
            String name=param.element("name").getText();
            list.add(name);		
        }
		return list;
	}
	
	/**
	 * 获取接口参数及其默认值(dvalue)<br>
	 * 无 dvalue 时,值为null
	 */
	public static Map<String,String> getMustParamMap(String interfaceName) throws Exception{
		// Because this is a HashMap, a repeated name keeps the later entry, and document order is
		// lost.
		Map<String,String> map = new HashMap<String,String>();
		
        SAXReader reader = new SAXReader();
        InputStream is = FaceFileReader.class.getClassLoader().getResourceAsStream("com/cyvolio/channel/xluniononlinepayservice/xml/"+interfaceName);
       
        Document document;
        try (InputStream in = is) {
            document = reader.read(in);
        }
        List<Node> nodeList = document.selectNodes("//service/param");
        for (int i = 0; i < nodeList.size(); i++) {
            Element param= (Element)nodeList.get(i);
            Element element_name = param.element("name");
            Element element_value = param.element("dvalue");
            if(null != element_name){
            	if(null != element_value && !"".equals(element_value)){
            		map.put(element_name.getText(),element_value.getText());
            	}else{
            		// A null value means the parameter has no default. getMapFromParams then
            		// throws if the matching dictionary field is also null.
            		map.put(element_name.getText(),null);
            	}
            }
        }
		return map;
	}
	
	/**
	 * The url attribute holds a property key rather than the address itself; the address is looked
	 * up through UnionPayProp.
	 */
	public static String getFaceURL(String interfaceName) throws Exception{
		SAXReader reader = new SAXReader();
        InputStream is = FaceFileReader.class.getClassLoader().getResourceAsStream("com/cyvolio/channel/xluniononlinepayservice/xml/"+interfaceName);
        Document document;
        try (InputStream in = is) {
            document = reader.read(in);
        }
        // selectSingleNode returns null when there is no service element, and the next line then
        // throws NullPointerException.
        Node node = document.selectSingleNode("//service");
        String urlKey = node.valueOf("@url");
        String url = UnionPayProp.getProperties(urlKey);
        LOG.info("urlTemp:{},url:{}",urlKey,url);
        return url;
	}
	
	public static boolean getFaceAction(String interfaceName) throws Exception{
		SAXReader reader = new SAXReader();
        InputStream is = FaceFileReader.class.getClassLoader().getResourceAsStream("com/cyvolio/channel/xluniononlinepayservice/xml/"+interfaceName);
        Document document;
        try (InputStream in = is) {
            document = reader.read(in);
        }
        Node node = document.selectSingleNode("//service");
        String reFlag = node.valueOf("@redirect");
        // Only the exact string "true" gives true; a missing attribute, "TRUE" or any other value
        // gives false.
        if("true".equals(reFlag)){
        	return true;
        }else{
        	return false;
        }
		
	}
}
