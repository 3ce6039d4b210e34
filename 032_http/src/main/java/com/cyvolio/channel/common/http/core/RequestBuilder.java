/*
 * Turns RequestMetaData into an okhttp Request. Path values are filled into the raw URL and params
 * are appended as a query string. The body map is encoded as JSON, XML or a multipart form
 * according to its format, and a file makes the body multipart. Headers are added last. A request
 * with any body is sent as a POST; without one it stays a GET, okhttp's default.
 */
package com.cyvolio.channel.common.http.core;

import com.cyvolio.channel.common.http.annotation.Format;
import com.cyvolio.channel.common.http.utils.JSON;
import com.cyvolio.channel.common.http.utils.RequestType;
import com.cyvolio.channel.common.http.utils.StringUtils;
import com.cyvolio.channel.common.http.utils.URLFactory;
import com.cyvolio.channel.common.http.utils.XML;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @description Common implementation of build http request
 */
public class RequestBuilder {
    private static Logger logger = LoggerFactory.getLogger(RequestBuilder.class);

    public static Request build(RequestMetaData requestMetaData) {
        // Path values are merged into the raw URL before the query string is appended.
        String baseUrl = URLFactory.createURL(requestMetaData.getRawURL(),requestMetaData.getPaths());
        String fullURL = baseUrl + "?" + StringUtils.toURLString(requestMetaData.getParams());
        logger.debug("request url#{}", fullURL);
        Request.Builder builder = new Request.Builder()
                .url(fullURL);
        RequestBody requestBody = null;
        // An empty body map gives no body here. A format other than JSON, XML or FORM also leaves
        // the body null, even when there are entries.
        if (requestMetaData.getBody().size() != 0) {
            if (requestMetaData.getFormat().format() == Format.DataFormat.JSON) {
                requestBody = RequestBody
                        .create(RequestType.JSON_CONTENT, JSON.toJSONString(requestMetaData.getBody(),requestMetaData.getFormat().root()));
            } else if (requestMetaData.getFormat().format() == Format.DataFormat.XML) {
                requestBody = RequestBody
                        .create(RequestType.XML_CONTENT, XML.toXMLString(requestMetaData.getBody(),requestMetaData.getFormat().root()));
            } else if (requestMetaData.getFormat().format() == Format.DataFormat.FORM) {
                MultipartBody.Builder b = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM);
                for (Map.Entry<String, String> form : requestMetaData.getBody().entrySet()) {
                    b.addFormDataPart(form.getKey(), form.getValue());
                }
                requestBody = b.build();
            }

        }
        if(requestMetaData.getFile()!=null){
            // A file plus a body gives a multipart form: the file part first, then each body
            // field as its own named part.
            if(requestBody != null){
                // The JSON or XML body built above is dropped here. The same entries are sent
                // again as plain form fields beside the file.
                MultipartBody.Builder mb = (new MultipartBody.Builder())
                        .setType(MultipartBody.FORM)
                        .addFormDataPart(requestMetaData.getFileName(),requestMetaData.getFile().getName(),
                                RequestBody.create(RequestType.MEDIA_CONTENT,requestMetaData.getFile()));
                for (Map.Entry<String, String> form : requestMetaData.getBody().entrySet()) {
                    mb.addFormDataPart(form.getKey(), form.getValue());
                }
                requestBody = mb.build();
            }else{
                // File with no body: a multipart form with one part, named by getFileName and
                // carrying the file's own name as its filename.
                requestBody = (new MultipartBody.Builder())
                        .setType(MultipartBody.FORM)
                        .addFormDataPart(requestMetaData.getFileName(),requestMetaData.getFile().getName(),
                                RequestBody.create(RequestType.MEDIA_CONTENT,requestMetaData.getFile()))
                        .build();
            }
        }
        // Only requests that have a body or a file become POST.
        if(requestBody != null)
            builder
                    .post(requestBody);
        // A null headers map adds nothing. addHeader appends each entry to the request.
        if(requestMetaData.getHeaders() != null){
            for(Map.Entry<String,String> header : requestMetaData.getHeaders().entrySet()){
                builder.addHeader(header.getKey(),header.getValue());
            }
        }
        return builder.build();
    }
}
