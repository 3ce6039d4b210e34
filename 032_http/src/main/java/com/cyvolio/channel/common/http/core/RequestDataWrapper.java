/*
 * Builds a RequestMetaData for one API call, either from a request object's declared fields or
 * from a raw argument array. Both entry points produce an array indexed by each ApiParam's index
 * and resolve the base URL from the API's configured url value. They then pass both to doWrap,
 * which sorts values into path, query, body and file slots and appends implicit values. The result
 * is signed when the API has sign info, and only after that is it handed to the API's processor,
 * if there is one, so a processor sees the signature fields.
 */
package com.cyvolio.channel.common.http.core;

import com.cyvolio.channel.common.http.annotation.ParamAttr;
import com.cyvolio.channel.common.http.object.AbstractRequestObject;
import com.cyvolio.channel.common.http.utils.FieldUtils;
import com.cyvolio.channel.config.annotation.ConfigValue;
import com.cyvolio.channel.config.support.ConfigSupport;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.stream.Stream;

public class RequestDataWrapper {
  
  public static RequestMetaData wrapRequestData(final ApiAttr apiAttr, AbstractRequestObject object) {
    // Values are read by position, so each ApiParam index points into this declared-field order;
    // the size check only requires at least as many fields as params.
    Field[] fields = object.getClass().getDeclaredFields();
    if (fields.length < apiAttr.getApiParams().size()) {
      throw new IllegalArgumentException("fields size smaller than api params!");
    }
    Object[] arr = Stream.of(fields).map(f -> {
      f.setAccessible(true);
      try {
        // A field whose read throws IllegalAccessException contributes null, which doWrap then
        // skips or rejects as a missing not-null value.
        return f.get(object);
      } catch (IllegalAccessException e) {
      }
      return null;
    }).toArray();
    RequestDataProcessor processor = apiAttr.getProcessor();
    ConfigValue config = apiAttr.getUrl().api();
    final String baseURL = ConfigSupport.extractConfigValue(config, object).getStringVal();
    return processor == null ? doWrap(arr, apiAttr,baseURL).signIfNecessary(apiAttr.getSignInfo(),object):
        processor.process(doWrap(arr, apiAttr,baseURL).signIfNecessary(apiAttr.getSignInfo(),object));
  }
  
  public static RequestMetaData wrapRequestData(final ApiAttr apiAttr,Object[] parameters) {
    if(parameters.length < apiAttr.getApiParams().size()) {
      throw new IllegalArgumentException("parameter size smaller than api params!");
    }
    RequestDataProcessor processor=apiAttr.getProcessor();
    ConfigValue config = apiAttr.getUrl().api();
    // Unlike the object variant, no request is given to the config lookup or to signIfNecessary.
    final String baseURL = ConfigSupport.extractConfigValue(config).getStringVal();
    return processor == null ? doWrap(parameters, apiAttr, baseURL).signIfNecessary(apiAttr.getSignInfo(),null) : 
      processor.process(doWrap(parameters, apiAttr, baseURL).signIfNecessary(apiAttr.getSignInfo(),null));
  }
  private static RequestMetaData doWrap(final Object[] arr,final ApiAttr apiAttr,String baseURL) {
    HashMap<String, String> body = new HashMap<>();
    HashMap<String, String> params = new HashMap<>();
    HashMap<String, String> path = new HashMap<>();
    File file = null;
    String fileName = null;
    for (ApiAttr.ApiParam param : apiAttr.getApiParams()) {
      Object o = arr[param.getIndex()];
      // Missing values are dropped unless the param is marked not-null, in which case the whole
      // call fails.
      if (o == null) {
        if (param.isNotnull()) {
          throw new IllegalArgumentException(param.getKey() + "can't be null");
        }
        continue;
      }
      if (param.getLocation() == ParamAttr.Location.QUERY_STRING) {
        params.put(param.getKey(), FieldUtils.toStringValue(o));
      } else if (param.getLocation() == ParamAttr.Location.REQUEST_BODY) {
        body.put(param.getKey(), FieldUtils.toStringValue(o));
      } else if (param.getLocation() == ParamAttr.Location.FILE) {
        // There is only one file slot, so a later FILE param replaces an earlier one along with
        // its name.
        if (o instanceof File) {
          file = (File) o;
          fileName = param.getKey();
        } else {
          throw new RuntimeException("File location must be file type");
        }
      } else if (param.getLocation() == ParamAttr.Location.PATH) {
        if (!FieldUtils.isPrimitive(o.getClass())) {
          throw new RuntimeException("can't write path {"+ param.getKey() +"}path value must be primitive");
        }
        path.put(param.getKey(), FieldUtils.toStringValue(o));
      }
      
    }
    // Implicit values are merged last, so on a key clash they replace the caller's value: query
    // param name=a with implicit name=b sends name=b.
    if(apiAttr.getImplicateValues() != null) {
      if(apiAttr.getImplicateValues().getLocation() == ParamAttr.Location.REQUEST_BODY) {
        body.putAll(apiAttr.getImplicateValues().getValues());
      }else if(apiAttr.getImplicateValues().getLocation() == ParamAttr.Location.QUERY_STRING){
        params.putAll(apiAttr.getImplicateValues().getValues());
      }
    }
    return new RequestMetaData(baseURL,path, body, params, file,fileName,apiAttr.getRequestBodyFormat(),apiAttr.getHeaders());
  }
 
}
