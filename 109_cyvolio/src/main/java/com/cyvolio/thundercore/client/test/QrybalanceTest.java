/*
 * Queries the TestData user's balance once and prints the return code, applyId, balance, frozen
 * amount and MAC from the reply.
 */
package com.cyvolio.thundercore.client.test;

import com.cyvolio.channel.thundercore.client.proxy.ClientProxy;
import com.cyvolio.channel.thundercore.client.request.QrybalanceRequest;
import com.cyvolio.channel.thundercore.client.response.QrybalanceResponse;
import com.cyvolio.thundercore.client.test.util.TestData;

public class QrybalanceTest {
	public static void main(String[] args) throws Exception {
		ClientProxy client = ClientProxy.create();
		QrybalanceRequest req = new QrybalanceRequest(
				TestData.bizNo, TestData.bizKey, TestData.applyId, 
				TestData.userName, TestData.userId);
		QrybalanceResponse resp = (QrybalanceResponse) client.request(req);
		// Fields are printed directly instead of through OutResult, each on its own line in this
		// order.
		System.out.println(resp.getRtnCode());
		System.out.println(resp.getApplyId());
		System.out.println(resp.getBalance());
		System.out.println(resp.getFroze());
		System.out.println(resp.getMac());
	}
}
