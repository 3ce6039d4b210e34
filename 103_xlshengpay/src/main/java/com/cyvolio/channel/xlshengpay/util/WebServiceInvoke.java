/*
 * Wraps calls to a SOAP web service at a configurable endpoint, keeping the namespace and
 * operation name in mutable fields that each call reads when it runs. Two client stacks are used:
 * invokeWebServiceByAxis makes an Axis 1 RPC call with a positional argument array, while the
 * invokeWebService overloads go through Axis2. For Axis2, a raw XML string is parsed into an AXIOM
 * element, wrapped as the single child of an element named by method in namespace, and sent by
 * invoker as a blocking send-receive; the reply becomes a string, or an empty string when there is
 * none.
 */
package com.cyvolio.channel.xlshengpay.util;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;
import org.apache.axiom.om.OMNamespace;
import org.apache.axiom.om.impl.builder.StAXOMBuilder;
import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.description.OperationDesc;
import org.apache.axis2.AxisFault;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.Options;
import org.apache.axis2.client.ServiceClient;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * • 功 能：调用WebService服务
 */
public class WebServiceInvoke
{

    private static final Logger logger = LoggerFactory
            .getLogger(WebServiceInvoke.class);

    private String namespace = "";

    private String epr = "";

    private String method = "";

    private String targetCharset = "UTF-8";

    public WebServiceInvoke(String namespace, String epr, String method)
    {
        this.namespace = namespace;
        this.epr = epr;
        this.method = method;
    }

    public String getNamespace()
    {
        return namespace;
    }

    public void setNamespace(String namespace)
    {
        this.namespace = namespace;
    }

    public String getTargetCharset()
    {
        return targetCharset;
    }

    public void setTargetCharset(String targetCharset)
    {
        this.targetCharset = targetCharset;
    }

    public String getEpr()
    {
        return epr;
    }

    public void setEpr(String epr)
    {
        this.epr = epr;
    }

    public String getMethod()
    {
        return method;
    }

    public void setMethod(String method)
    {
        this.method = method;
    }

    
    /**
     * Any exception from building or invoking the call is logged and swallowed, so a null return
     * covers both a failed call and a null reply.
     */
    public Object invokeWebServiceByAxis(Object[] param) throws Exception
    {
        Object obj = null;
        try
        {
            // 使用RPC方式调用WebService
            org.apache.axis.client.Service service = new Service();            
            OperationDesc operation = new OperationDesc();
            Call call = (Call) service.createCall();            
			// 10000000 ms is 10,000 seconds, roughly 2 hours 47 minutes before the call times out.
			call.setTimeout(10000000); // 设置超时时间（毫秒）
            call.setOperation(operation);
            // The operation name is qualified by the namespace field; with an empty namespace the
            // QName has no namespace URI.
            call.setOperationName(new QName(namespace, method));

            call.setTargetEndpointAddress(epr);

            // Elements of param are sent as the operation's arguments in array order.
            obj = call.invoke(param);
        }
        catch (Exception e)
        {
           logger.error("Exception occurs when invoking Webservice",e);
        }
        
        return obj;
    }
    
    /**
     * A new ServiceClient is made per call. build() forces the whole reply to be read from the
     * stream before cleanupTransport in finally releases the connection; without it a lazily built
     * element could be read after the transport is closed. An AxisFault is logged and null
     * returned.
     */
    private OMElement invoker(OMElement operation) throws IOException {
    	ServiceClient serviceClient = new ServiceClient();
        Options options = serviceClient.getOptions();
        EndpointReference targetEPR = new EndpointReference(epr);
        options.setTo(targetEPR);

        OMElement result = null;
        try {
            logger.info("WebServiceInvoker...epr:{}", epr);
            logger.info("WebServiceInvoker...soap content:{}", operation.toString());
            result = serviceClient.sendReceive(operation);
            if (result != null) {
                result.build();
            }
        } catch (AxisFault af) {
           logger.error(af.getMessage(), af);
        } finally {
            serviceClient.cleanupTransport();
        }

        return result;
    }

    public String invokeWebService(OMElement params) throws IOException {
    	OMElement result = invokeWebServiceReturnOMElement(params);
    	
    	// Maps a null reply or a logged fault to an empty string, so callers never receive null.
    	return (result == null) ? "" : result.toString();
    }
    
    public OMElement invokeWebServiceReturnOMElement(OMElement params) throws IOException {
    	OMFactory fac = OMAbstractFactory.getOMFactory();
        // The empty prefix declares namespace as the default namespace on the operation element.
        OMNamespace namespaceOM = fac.createOMNamespace(namespace, "");
        OMElement operation = fac.createOMElement(method, namespaceOM);
        operation.addChild(params);
        
        return invoker(operation);
    }
    
    /**
     * xml is parsed from its UTF-8 bytes, so it must be one well-formed document with a single
     * root element; a parse failure is logged and returns an empty string, just like an absent
     * reply.
     */
    public String invokeWebService(String xml) throws IOException {
    	try {
    		//将内容转换为OMElement
			OMElement xmlOM = new StAXOMBuilder(new ByteArrayInputStream(xml.getBytes("utf-8"))).getDocumentElement();
			OMElement result = invokeWebServiceReturnOMElement(xmlOM);
			return (result == null) ? "" : result.toString();
		} catch (XMLStreamException e) {
			logger.error("Xml convert to OMElement failed",e);
			
			return "";
		}
    	
    }
}
