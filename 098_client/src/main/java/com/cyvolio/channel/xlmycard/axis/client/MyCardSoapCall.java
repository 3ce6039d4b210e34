/*
 * Stands for the SOAP plumbing of the MyCard stubs that WSDL2Java would generate (not MyCard's code): one
 * document/literal call through Axis 1.4 (SOAP 1.1 or 1.2), the request <Op xmlns="http://tempuri.org/"> with
 * one child per argument, the reply <OpResponse><OpResult> read back as name -> text.
 */
package com.cyvolio.channel.xlmycard.axis.client;

import java.net.URL;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;
import org.apache.axis.message.MessageElement;
import org.apache.axis.message.SOAPBodyElement;
import org.apache.axis.soap.SOAPConstants;

/**
 * Helper shared by the four clients. It performs one call and returns the direct children of the
 * result element as a map from name to text.
 */
class MyCardSoapCall {

	static final String NS = "http://tempuri.org/";

	static Map<String, String> invoke(URL endpoint, javax.xml.rpc.Service service, boolean soap12, String operation,
			String[] names, String[] values) throws RemoteException {
		try {
			// Uses the stub's service when there is one, and a fresh Axis Service otherwise, so a
			// client built with a null service can still call.
			Call call = (Call) (service != null ? service : new org.apache.axis.client.Service()).createCall();
			call.setTargetEndpointAddress(endpoint);
			call.setSOAPVersion(soap12 ? SOAPConstants.SOAP12_CONSTANTS : SOAPConstants.SOAP11_CONSTANTS);
			call.setUseSOAPAction(true);
			// The SOAPAction header is the namespace followed by the operation name, for example
			// NS + "MyCardRender".
			call.setSOAPActionURI(NS + operation);
			SOAPBodyElement body = new SOAPBodyElement(NS, operation);
			for (int i = 0; i < names.length; i++) {
				// Each argument becomes a child element in the same namespace. A null value goes
				// out as an empty element.
				body.addChildElement(names[i], "", NS).addTextNode(values[i] == null ? "" : values[i]);
			}
			// Passing the body element makes Axis send it as it is and return the reply's body
			// elements as a Vector. The first of these is taken as the response element.
			Vector<?> reply = (Vector<?>) call.invoke(new Object[] {body});
			Map<String, String> result = new HashMap<String, String>();
			MessageElement response = (MessageElement) reply.get(0);
			MessageElement resultElement = first(response, operation + "Result");
			// With no result child the map stays empty, so callers read null for every field.
			if (resultElement != null) {
				for (Iterator<?> it = resultElement.getChildElements(); it.hasNext();) {
					Object child = it.next();
					if (child instanceof MessageElement) {
						// Only element children are kept. getValue gives the element's text, and
						// when a name repeats, the last one wins.
						result.put(((MessageElement) child).getName(), ((MessageElement) child).getValue());
					}
				}
			}
			return result;
		} catch (AxisFault e) {
			throw e;
		} catch (Exception e) {
			throw new AxisFault("MyCard " + operation + " failed", e);
		}
	}

	/**
	 * Returns the first direct child with this name, or null. Only one level is searched.
	 */
	private static MessageElement first(MessageElement parent, String name) {
		for (Iterator<?> it = parent.getChildElements(); it.hasNext();) {
			Object child = it.next();
			if (child instanceof MessageElement && name.equals(((MessageElement) child).getName())) {
				return (MessageElement) child;
			}
		}
		return null;
	}
}
