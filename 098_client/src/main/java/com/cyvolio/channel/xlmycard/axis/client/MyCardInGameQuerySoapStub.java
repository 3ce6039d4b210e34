/*
 * Stands for the WSDL2Java stub of MyCardInGameQuery.asmx (SOAP 1.1; not MyCard's code): queryInGame over
 * Axis 1.4, see MyCardSoapCall.
 */
package com.cyvolio.channel.xlmycard.axis.client;

import java.net.URL;
import java.rmi.RemoteException;
import java.util.Map;

import org.apache.axis.AxisFault;

/**
 * Client for the in-game query that sends it as SOAP 1.1, the false flag below. Apart from that
 * flag it matches the SOAP 1.2 client.
 */
public class MyCardInGameQuerySoapStub extends org.apache.axis.client.Stub implements MyCardInGameQuerySoap {

	/**
	 * Keeps the endpoint and the service in the inherited Stub fields. Nothing is contacted here.
	 */
	public MyCardInGameQuerySoapStub(URL endpointURL, javax.xml.rpc.Service service) throws AxisFault {
		this.service = service;
		this.cachedEndpoint = endpointURL;
	}

	public QueryInGameResult queryInGame(String inSessionKey, String inSign) throws RemoteException {
		Map<String, String> r = MyCardSoapCall.invoke(cachedEndpoint, service, false, "QueryInGame",
				new String[] {"InSessionKey", "InSign"}, new String[] {inSessionKey, inSign});
		// The four reply fields are copied as text. A field absent from the reply is left null.
		QueryInGameResult result = new QueryInGameResult();
		result.setReturnMsgNo(r.get("ReturnMsgNo"));
		result.setReturnMsg(r.get("ReturnMsg"));
		result.setReturnPoint(r.get("ReturnPoint"));
		result.setReturnTradeSeq(r.get("ReturnTradeSeq"));
		return result;
	}
}
