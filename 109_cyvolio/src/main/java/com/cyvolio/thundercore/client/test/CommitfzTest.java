/*
 * Sends one commit request for the freeze named by TestData.frozeId, with the shared amount and
 * remark, then prints the reply through OutResult.
 */
package com.cyvolio.thundercore.client.test;

import com.cyvolio.channel.thundercore.client.proxy.ClientProxy;
import com.cyvolio.channel.thundercore.client.request.CommitfzRequest;
import com.cyvolio.channel.thundercore.client.response.CommitfzResponse;
import com.cyvolio.thundercore.client.test.util.OutResult;
import com.cyvolio.thundercore.client.test.util.TestData;

public class CommitfzTest {

	public static void main(String[] args) throws Exception {
		ClientProxy client = ClientProxy.create();
		// CommitfzCmd on the server divides transValue by 100, so the TestData value "200" arrives
		// as 2.0.
		CommitfzRequest req = new CommitfzRequest(
				TestData.bizNo, TestData.bizKey, TestData.applyId, 
				TestData.userName, TestData.userId, 
				TestData.frozeId, TestData.transValue, TestData.remark);
		CommitfzResponse resp = (CommitfzResponse) client.request(req);
		OutResult.outResult(resp);
	}
}
