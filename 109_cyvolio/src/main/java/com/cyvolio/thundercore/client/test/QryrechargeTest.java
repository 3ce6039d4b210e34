/*
 * Queries one recharge record for the TestData user and prints the return code, applyId, query
 * result, balance date and MAC, one per line.
 */
package com.cyvolio.thundercore.client.test;

import com.cyvolio.channel.thundercore.client.proxy.ClientProxy;
import com.cyvolio.channel.thundercore.client.request.QryrechargeRequest;
import com.cyvolio.channel.thundercore.client.response.QryrechargeResponse;
import com.cyvolio.thundercore.client.test.util.TestData;

public class QryrechargeTest {
	public static void main(String[] args) throws Exception {
		ClientProxy client = ClientProxy.create();
		// The id to look up is a literal, while the last argument reuses TestData.bizNo, so that
		// argument changes whenever bizNo does.
		QryrechargeRequest req = new QryrechargeRequest(
				TestData.bizNo, TestData.bizKey, TestData.applyId, 
				TestData.userName, TestData.userId, 
				"100715916373774908", TestData.bizNo);
		QryrechargeResponse resp = (QryrechargeResponse) client.request(req);
		System.out.println(resp.getRtnCode());
		System.out.println(resp.getApplyId());
		System.out.println(resp.getQueryResult());
		System.out.println(resp.getBalanceDate());
		System.out.println(resp.getMac());
	}
}
