/*
 * Sends one user-status change request built from the shared TestData values through ClientProxy
 * and prints the reply with OutResult.
 */
package com.cyvolio.thundercore.client.test;

import com.cyvolio.channel.thundercore.client.proxy.ClientProxy;
import com.cyvolio.channel.thundercore.client.request.ChguserstuRequest;
import com.cyvolio.channel.thundercore.client.response.ChguserstuResponse;
import com.cyvolio.thundercore.client.test.util.OutResult;
import com.cyvolio.thundercore.client.test.util.TestData;

public class ChguserstuTest {
	public static void main(String[] args) throws Exception {
		ClientProxy client = ClientProxy.create();
		ChguserstuRequest req = new ChguserstuRequest(
				TestData.bizNo, TestData.bizKey, TestData.applyId, 
				TestData.userName, TestData.userId, TestData.userStatus);
		// The cast assumes the proxy returns the response type that matches the request; any other
		// type fails with ClassCastException.
		ChguserstuResponse resp = (ChguserstuResponse) client.request(req);
		OutResult.outResult(resp);
	}

}
