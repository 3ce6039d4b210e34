/*
 * Facade over one ClientProxy for two service calls. Each method builds a request that signs
 * itself in its constructor using the client's charset, hands it to the proxy and casts the parsed
 * reply to the matching response type.
 */
package com.cyvolio.channel.thundercore.client;

import com.cyvolio.channel.thundercore.client.proxy.ClientProxy;
import com.cyvolio.channel.thundercore.client.request.ConsumeWithIpRequest;
import com.cyvolio.channel.thundercore.client.request.QryrechargeRequest;
import com.cyvolio.channel.thundercore.client.response.ConsumeResponse;
import com.cyvolio.channel.thundercore.client.response.QryrechargeResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ThunderCoreClient {

	private static final Logger logger = LoggerFactory.getLogger(ThunderCoreClient.class);

	private final ClientProxy clientProxy;
	private final String charset;

	
	/**
	 * The port string is parsed inside ClientProxy, so a non-numeric port fails here rather than
	 * at the first call.
	 */
	public ThunderCoreClient(String host,String port,String charset){
		
		clientProxy = new ClientProxy(host,port);
		this.charset = charset;
	}
	
	public QryrechargeResponse queryRecharge(String bizNo,String bizKey,String applyId,String userName,
			String userId,String oldApplyId,String oldBizNo) throws Exception{
		
        logger.debug("queryRecharge...");
        
        QryrechargeRequest req = new QryrechargeRequest(bizNo, bizKey, applyId, userName,userId,oldApplyId,oldBizNo,charset);
        
        // The cast holds because QryrechargeRequest.getResponse returns a QryrechargeResponse, and
        // the proxy hands back that same object after filling it.
        return (QryrechargeResponse)clientProxy.request(req);        
        
	}
	
	public ConsumeResponse consumeWithIpRequest(String bizNo,String bizKey,String applyId,String userName,
			String userId,String transValue,String remark,String realClientIp,String isAutoPay) throws Exception{
		// The amount conversion, signing and remark encoding all happen inside this constructor,
		// before the request reaches the proxy.
		ConsumeWithIpRequest req=new ConsumeWithIpRequest(bizNo, bizKey, applyId, userName, userId, transValue, remark,realClientIp, isAutoPay,charset);
		return (ConsumeResponse)clientProxy.request(req);

	}
}
