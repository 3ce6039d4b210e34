/*
 * Sends one request over HTTP and turns the XML reply into that request's response object. The
 * request builds its own URL from host and port, dom4j's SAXReader fetches and parses it, and the
 * document goes to the response's parseXml. Host and port are fixed per instance, so one proxy can
 * serve many requests.
 */
package com.cyvolio.channel.thundercore.client.proxy;

import com.cyvolio.channel.thundercore.client.request.AbstractRequest;
import com.cyvolio.channel.thundercore.client.response.AbstractResponse;

import java.net.URL;

import org.dom4j.Document;
import org.dom4j.io.SAXReader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ClientProxy {

	private static final Logger logger = LoggerFactory.getLogger(ClientProxy.class);
	
	private final String host;
	private final int port;
	
	public ClientProxy(String host,String port){
		
		this.host = host;
		// Integer.parseInt throws NumberFormatException for a non-numeric port, so a bad value
		// fails at construction.
		this.port = Integer.parseInt(port);
	}

	/**
	 * Proxy for callers that do not hold the address themselves: system properties
	 * thundercore.host and thundercore.port, by default 127.0.0.1:18600.
	 */
	public static ClientProxy create(){
		return new ClientProxy(System.getProperty("thundercore.host", "127.0.0.1"),
				System.getProperty("thundercore.port", "18600"));
	}
	
	
	
    public AbstractResponse request(AbstractRequest req) throws Exception{
    	
    	if(req==null){
    		logger.warn("Request is null,return null");
    		return null;
    	}
    	
        String urlStr = req.createURL(host,port);
        logger.info("request url:{}",urlStr);
        URL url=new URL(urlStr);
        
        SAXReader reader = new SAXReader();
        // do not resolve external entities or DTDs from the response
        reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
        reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        // read(URL) both opens the connection and parses the stream, so a failed fetch or
        // malformed XML ends the call with an exception before any response is filled.
        Document doc = reader.read(url);
        
        // getResponse returns the request's cached instance, so sending one request twice refills
        // the same response object.
        AbstractResponse resp = req.getResponse();
        resp.parseXml(doc);        
        logger.info("response:{}",doc.toString());
        
        return resp;
    }
	
}
