/*
 * Sends one freeze request for the TestData user, amount and remark, and prints the reply through
 * OutResult.
 */
package com.cyvolio.thundercore.client.test;

import com.cyvolio.channel.thundercore.client.proxy.ClientProxy;
import com.cyvolio.channel.thundercore.client.request.FrozeRequest;
import com.cyvolio.channel.thundercore.client.response.FrozeResponse;
import com.cyvolio.thundercore.client.test.util.OutResult;
import com.cyvolio.thundercore.client.test.util.TestData;

public class FrozeTest {
	public static void main(String[] args) throws Exception {
		ClientProxy client = ClientProxy.create();
		// No freeze id is passed here; the commit and rollback tests read the fixed
		// TestData.frozeId, not an id returned by this call.
		FrozeRequest req = new FrozeRequest(
				TestData.bizNo, TestData.bizKey, TestData.applyId, 
				TestData.userName, TestData.userId, 
				TestData.transValue, TestData.remark);
		FrozeResponse resp = (FrozeResponse) client.request(req);
		OutResult.outResult(resp);
	}
}
