/*
 * Parses a URL-encoded name-value string into a map; decode fills the map, and get and getMap read
 * it. The map is kept across decode calls, so a second call merges in new pairs, and a repeated
 * name takes the later value.
 */
package com.cyvolio.channel.xlpaypal.util;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class NVPDecoder {
  
  private static final String ENCODE_TYPE = "UTF-8";
  
  private HashMap<String, String> nvp = new HashMap<String, String>();

  /**
   * 根据name获取相应的值
   * 
   * @param pName
   * @return
   */
  public String get(String pName) {
     return nvp.get(pName);
  }

  /**
   * parser the String to map
   * 
   * @param parameters
   * @throws Exception
   */
  public void decode(final String parameters) throws Exception {
    
     StringTokenizer stTok = new StringTokenizer(parameters, "&");
     
     while (stTok.hasMoreTokens()) {

        StringTokenizer stInternalTokenizer = new StringTokenizer(stTok.nextToken(), "=");
        
        // StringTokenizer drops empty tokens, so "NOTE=" (one token) and "A=b=c" (three tokens)
        // are skipped, while "A==b" is read as A and b.
        if (stInternalTokenizer.countTokens() == 2) {
          
           nvp.put(URLDecoder.decode(stInternalTokenizer.nextToken(), 
                 ENCODE_TYPE), URLDecoder.decode(stInternalTokenizer.nextToken(), ENCODE_TYPE));
        }
     } 
  }

  /**
   * return the Map of parser
   * 
   * @return Map
   */
  public Map<String, String> getMap() {
     return nvp;
  }
  
}
