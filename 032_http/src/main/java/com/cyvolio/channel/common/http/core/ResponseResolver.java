/*
 * Turns an OkHttp response into the declared return value of an API method. A 2xx body is parsed
 * as XML when the return format says XML and as JSON otherwise. It becomes either a List of the
 * target class or a single instance, and is wrapped in Optional when the method returns one.
 * Failures give Optional.empty for Optional returns and an exception otherwise, and the body is
 * closed in every path.
 */
package com.cyvolio.channel.common.http.core;

import com.fasterxml.jackson.databind.type.TypeFactory;
import com.cyvolio.channel.common.http.annotation.Format;
import com.cyvolio.channel.common.http.utils.JSON;
import com.cyvolio.channel.common.http.utils.XML;

import java.util.List;
import java.util.Optional;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ResponseResolver {

  private static Logger logger = LoggerFactory.getLogger(ResponseResolver.class);

  public static Object resolve(Optional<Response> response, ApiAttr.ReturnClass returnClass) {
    ResponseBody body = null;
    try {
      // Taken before the success check so the finally block also closes bodies of failed
      // responses.
      body = response.map(Response::body).orElse(null);
      if (response.isPresent() && response.get().isSuccessful()) {
        body = response.get().body();
        Object result;
        if (returnClass.isList()) {
          TypeFactory factory = TypeFactory.defaultInstance();
          if (returnClass.getFormat() != null
              && returnClass.getFormat().format() == Format.DataFormat.XML) {
            result =
                XML.toJavaObject(body.byteStream(), factory.constructCollectionLikeType(List.class,
                    returnClass.getClazz()));
          } else {
            result =
                JSON.toJavaObject(body.byteStream(), factory.constructCollectionLikeType(List.class,
                    returnClass.getClazz()));
          }
        } else {
          if (returnClass.getFormat() != null
              && returnClass.getFormat().format() == Format.DataFormat.XML) {
            result = XML.toJavaObject(body.byteStream(), returnClass.getClazz());
          } else {
            result = JSON.toJavaObject(body.byteStream(), returnClass.getClazz());
          }
        }
        if (returnClass.isOptional()) {
          return Optional.ofNullable(result);
        } else {
          return result;
        }
      } else {
        // Example: a 404 with a non-Optional return throws with a message holding code 404 and the
        // reason text.
        if (!returnClass.isOptional()) {
          String msg =
              response.isPresent() ? "return http code:" + response.get().code() + ",msg:"
                  + response.get().message() : "no response";
          throw new RuntimeException("request fail" + msg);
        } else {
          return Optional.empty();
        }
      }
    } catch (Exception e) {
      // Exceptions thrown above, including the request-fail error, pass through here and are
      // logged before being swallowed or rethrown.
      logger.error("", e);
      if (returnClass.isOptional()) {
        return Optional.empty();
      } else {
        throw e;
      }
    } finally {
      if (body != null) {
        body.close();
      }
    }

  }
}
