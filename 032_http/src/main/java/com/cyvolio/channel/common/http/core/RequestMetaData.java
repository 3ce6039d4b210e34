/*
 * Holds one request's URL, path, body and query values, file part, body format and headers. The
 * constructor copies the three maps into TreeMaps so entries iterate in sorted key order, and that
 * is the order the signer sees when it reads this object. signIfNecessary then adds the signature
 * straight into the live query or body map and returns the same instance.
 */
package com.cyvolio.channel.common.http.core;

import com.cyvolio.channel.common.http.annotation.Format;
import com.cyvolio.channel.common.http.annotation.ParamAttr;
import com.cyvolio.channel.common.http.annotation.Sign;
import com.cyvolio.channel.common.http.utils.SignUtil;
import com.cyvolio.channel.config.support.ConfigSupport;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public final class RequestMetaData {
  
  private final String rawURL;
  private final TreeMap<String, String> paths;
  private final TreeMap<String, String> body;
  private final TreeMap<String, String> params;  
  private final File file;
  private final String fileName;
  private final Format format;
  private final Map<String,String> headers;
  
  public RequestMetaData(String rawURL,HashMap<String, String> paths,HashMap<String, String> body,
       HashMap<String, String> params,
       File file,String fileName,Format format,Map<String,String> headers) {
    this.rawURL = rawURL;
    this.paths = new TreeMap<>(paths);
    this.body = new TreeMap<>(body);
    this.params = new TreeMap<>(params);
    this.file=file;
    this.fileName=fileName;
    this.format=format;
    // Headers are kept as the given map, not copied into a TreeMap like the other three.
    this.headers = headers;
  }
  public String getRawURL() {
    return rawURL;
  }
  public Map<String, String> getPaths() {
    return paths;
  }
  /**
   * Returns the internal sorted map itself, so edits made through it change this request.
   */
  public Map<String, String> getBody() {
    return body;
  }
  public Map<String, String> getParams() {
    return params;
  }
  public File getFile() {
    return file;
  }
  public String getFileName() {
    return fileName;
  }
  public RequestMetaData signIfNecessary(Sign sign,Object request){
    try {
      if(sign!=null){
        // The key comes from configuration using the request object, which is null for array-based
        // calls; a null key aborts signing.
        String signKey=(String)ConfigSupport.extractConfigValue(sign.key(),request).val();
        if(signKey==null){
          throw new RuntimeException("can't get sign key!");
        }
        // The signer runs before the signature entries are added, so it signs only the caller's
        // values; a new SignUtil is created on each call.
        String signValue = ((SignUtil)sign.signUtil().newInstance()).sign(this, signKey);
        if(sign.location() == ParamAttr.Location.QUERY_STRING){
          params.put(sign.name(), signValue);
          // The type entry is skipped when typeName is the literal ignore_type.
          if(!"ignore_type".equals(sign.typeName()))
            params.put(sign.typeName(), sign.type().name());
        }else{
          body.put(sign.name(), signValue);
          if(!"ignore_type".equals(sign.typeName()))
          body.put(sign.typeName(), sign.type().name());
        }
      }
      return this;
    }catch(Exception e){
      // Any failure, including the missing-key error, is rethrown as a RuntimeException carrying
      // only the message.
      throw new RuntimeException(e.getMessage());
    }
  }
  
  public Format getFormat() {
    return format;
  }
  public Map<String, String> getHeaders() {
    return headers;
  }

  
}
