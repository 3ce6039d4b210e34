/*
 * Collects name-value pairs with add, and encode joins them into a UTF-8 URL-encoded string such
 * as "A=1&B=2". Pairs come out in HashMap order, not in the order they were added. getEncoderMap
 * returns the same live map, so changes made through it show up in the next encode.
 */
package com.cyvolio.channel.xlpaypal.util;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class NVPEncoder {

  private static final String ENCODE_TYPE = "UTF-8";
	
  private HashMap<String, String> nvp;

  public NVPEncoder() {
     nvp = new HashMap<String, String>();
  }

  /**
   * 将名值对加入到编码器中，如果名称和原有的名相同, 新值将覆盖旧值
   * 
   * @param name
   * @param value
   */
  public void add(String name, String value) {
     nvp.put(name, value);
  }

  /**
   * 将map中的名值对转换成字符串
   * 
   * @return 编码后的名值对
   * @throws Exception
   */
  public String encode() throws Exception {
     StringBuffer buffer = new StringBuffer();
     Set<String> keys = nvp.keySet();
     Iterator<String> iter = keys.iterator();
     boolean firstPair = true;
     while (iter.hasNext()) {
        String key = iter.next();
        if (!firstPair) {
           buffer.append("&");
        }
        buffer.append(URLEncoder.encode(key, ENCODE_TYPE));
        // Appending "" turns a null value into the text "null" instead of throwing.
        buffer.append("=").append(URLEncoder.encode(nvp.get(key) + "", ENCODE_TYPE));
        firstPair = false;
     }
     return buffer.toString();
  }
  
  
  public Map<String, String> getEncoderMap() {
	   return nvp;
  }
}
