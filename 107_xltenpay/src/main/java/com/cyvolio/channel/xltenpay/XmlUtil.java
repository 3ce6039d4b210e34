/*
 * Fetches a URL with one HTTP GET and returns the root element of its XML body. The whole body is
 * read as UTF-8 into one string and parsed by a SAXReader that neither resolves external entities
 * nor loads external DTDs. Each caught failure is logged and rethrown as a plain Exception
 * carrying the original message. A fresh client is made per call, and its connection manager is
 * shut down after a caught execute failure and, through finally, once the body has been handled.
 */
package com.cyvolio.channel.xltenpay;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class XmlUtil {

    private static Logger logger = LoggerFactory.getLogger(XmlUtil.class);
    
    public static Element getRootElem(String url) throws Exception{

        // A new client per call; the shutdown calls below release it, so it is never reused.
        HttpClient client = new DefaultHttpClient();
        // Sets 5000 ms as the time allowed to establish the connection.
        client.getParams().setParameter("http.connection.timeout", new Integer(5000));
        HttpGet httpGet = new HttpGet(url);
        HttpResponse httpResponse = null;

        try {
            httpResponse = client.execute(httpGet);
        } catch (ClientProtocolException e) {
            logger.error("HttpClient execute throw ClientProtocolException : " + e.getMessage());
            // Shut down here because this try has no finally and the one below is never reached on
            // these paths.
            client.getConnectionManager().shutdown();
            throw new Exception("HttpClient execute throw ClientProtocolException : " + e.getMessage());
        } catch (IOException e) {
            logger.error("HttpClient execute throw IOException : " + e.getMessage());
            client.getConnectionManager().shutdown();
            throw new Exception("HttpClient execute throw IOException : " + e.getMessage());
        }

        HttpEntity httpEntity = httpResponse.getEntity();
        try {
            InputStream inputStream = httpEntity.getContent();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            String respText = "";
            String line = "";
            // readLine strips line terminators, so lines are joined directly and text spanning
            // lines loses its newlines.
            while ((line = reader.readLine()) != null) {
                respText += line;
            }
            // external entities are not resolved in the remote response
            SAXReader saxReader = new SAXReader();
            saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            // Also stops the nonvalidating parser from fetching an external DTD named in a
            // DOCTYPE.
            saxReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            Document document = saxReader.read(new StringReader(respText));
            return document.getRootElement();
        } catch (IllegalStateException e) {
            logger.error("httpEntity.getContent execute throw IllegalStateException : " + e.getMessage());
            throw new Exception("httpEntity.getContent execute throw IllegalStateException : " + e.getMessage());
        } catch (IOException e) {
            logger.error("httpEntity.getContent execute throw IOException : " + e.getMessage());
            throw new Exception("httpEntity.getContent execute throw IOException : " + e.getMessage());
        } catch (DocumentException e) {
            logger.error("DocumentHelper.parseText execute throw DocumentException : " + e.getMessage());
            throw new Exception("DocumentHelper.parseText execute throw DocumentException : " + e.getMessage());
        } finally {
            // Runs after a successful return as well as after each wrapped failure.
            client.getConnectionManager().shutdown();
        }
    }
}
