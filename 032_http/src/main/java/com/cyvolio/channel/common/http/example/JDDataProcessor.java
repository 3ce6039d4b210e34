/*
 * Request processor that walks the body entries after signing and passes each value whose key is
 * not merchant, version or sign to PaddingRawData.padding, then returns the same RequestMetaData
 * it received.
 */
package com.cyvolio.channel.common.http.example;

import com.cyvolio.channel.common.http.core.RequestDataProcessor;
import com.cyvolio.channel.common.http.core.RequestMetaData;
import com.cyvolio.channel.common.http.utils.PaddingRawData;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class JDDataProcessor implements RequestDataProcessor {

  /**
   * Keys excluded from padding; List.contains matches them exactly and case-sensitively.
   */
  private static List<String> UNEncryptFields = Collections.unmodifiableList(Arrays.asList( "merchant", "version", "sign"));

  @Override
  public RequestMetaData process(RequestMetaData data) {
    for(Map.Entry<String, String> kv : data.getBody().entrySet()){
        if(!UNEncryptFields.contains(kv.getKey())){
          PaddingRawData.padding(kv.getValue());
        }
    }
    return data;
  }
  
  public static void main(String[] args) {
    
  }

}
