/*
 * Shared OkHttp media types for JSON, XML and multipart form bodies, each declaring UTF-8 as
 * charset.
 */
package com.cyvolio.channel.common.http.utils;

import okhttp3.MediaType;

public class RequestType {

    public static final MediaType JSON_CONTENT=MediaType.parse("application/json; charset=utf-8");

    public static final MediaType XML_CONTENT=MediaType.parse("application/xml; charset=utf-8");

    public static final MediaType MEDIA_CONTENT = MediaType.parse("multipart/form-data; charset=utf-8");

}
