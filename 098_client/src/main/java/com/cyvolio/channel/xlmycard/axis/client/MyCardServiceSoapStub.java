/*
 * Stands for the WSDL2Java stub of MyCardService.asmx (SOAP 1.1; not MyCard's code): myCardRender over Axis
 * 1.4, see MyCardSoapCall.
 */
package com.cyvolio.channel.xlmycard.axis.client;

import java.net.URL;
import java.rmi.RemoteException;
import java.util.Map;

import org.apache.axis.AxisFault;

/**
 * Client for the render operation that sends it as SOAP 1.1. It differs from the SOAP 1.2 client
 * only in the flag passed to MyCardSoapCall.
 */
public class MyCardServiceSoapStub extends org.apache.axis.client.Stub implements MyCardServiceSoap {

	/**
	 * Stores the endpoint and the service in the inherited Stub fields. No call is made here.
	 */
	public MyCardServiceSoapStub(URL endpointURL, javax.xml.rpc.Service service) throws AxisFault {
		this.service = service;
		this.cachedEndpoint = endpointURL;
	}

	public ReturnSaveResult myCardRender(String inSessionKey, String inPaymentCode, String inOrderCode, String inPoint,
			String inProductId, String inSign) throws RemoteException {
		// Each value goes out under the element name at the same index. Reordering one array
		// without the other would send values under the wrong names.
		Map<String, String> r = MyCardSoapCall.invoke(cachedEndpoint, service, false, "MyCardRender",
				new String[] {"InSessionKey", "InPaymentCode", "InOrderCode", "InPoint", "InProductId", "InSign"},
				new String[] {inSessionKey, inPaymentCode, inOrderCode, inPoint, inProductId, inSign});
		// Copies the code, message and trade serial from the reply map. A missing element stays
		// null.
		ReturnSaveResult result = new ReturnSaveResult();
		result.setReturnMsgNo(r.get("ReturnMsgNo"));
		result.setReturnMsg(r.get("ReturnMsg"));
		result.setReturnTradeSeq(r.get("ReturnTradeSeq"));
		return result;
	}
}
