/*
 * Sends one rollback request for the freeze named by TestData.frozeId and prints the reply through
 * OutResult.
 */
package com.cyvolio.thundercore.client.test;

import com.cyvolio.channel.thundercore.client.proxy.ClientProxy;
import com.cyvolio.channel.thundercore.client.request.RollbackfzRequest;
import com.cyvolio.channel.thundercore.client.response.RollbackfzResponse;
import com.cyvolio.thundercore.client.test.util.OutResult;
import com.cyvolio.thundercore.client.test.util.TestData;

public class RollbackfzTest {
	public static void main(String[] args) throws Exception {
		ClientProxy client = ClientProxy.create();
		// It uses the same TestData.frozeId as CommitfzTest, so both tests act on one freeze
		// record.
		RollbackfzRequest req = new RollbackfzRequest(
				TestData.bizNo, TestData.bizKey, TestData.applyId, 
				TestData.userName, TestData.userId, 
				TestData.frozeId);
		RollbackfzResponse resp = (RollbackfzResponse) client.request(req);
		OutResult.outResult(resp);
	}
}
