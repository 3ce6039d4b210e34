/*
 * Queries one freeze record for the TestData user and prints the return code, applyId, query
 * result, queried freeze id and MAC, one per line.
 */
package com.cyvolio.thundercore.client.test;

import com.cyvolio.channel.thundercore.client.proxy.ClientProxy;
import com.cyvolio.channel.thundercore.client.request.QryfrozeRequest;
import com.cyvolio.channel.thundercore.client.response.QryfrozeResponse;
import com.cyvolio.thundercore.client.test.util.TestData;

public class QryfrozeTest {
	public static void main(String[] args) throws Exception {
		ClientProxy client = ClientProxy.create();
		// The freeze id and the last argument are literals, not TestData values, so this query
		// does not follow changes to TestData.frozeId.
		QryfrozeRequest req = new QryfrozeRequest(
				TestData.bizNo, TestData.bizKey, TestData.applyId, 
				TestData.userName, TestData.userId, 
				"100000000012345678", "1");
		QryfrozeResponse resp = (QryfrozeResponse) client.request(req);
		System.out.println(resp.getRtnCode());
		System.out.println(resp.getApplyId());
		System.out.println(resp.getQueryResult());
		System.out.println(resp.getQueryfrozeId());
		System.out.println(resp.getMac());
	}
}
