/*
 * Calls the echo command once with the shared TestData values and prints the reply through
 * OutResult.
 */
package com.cyvolio.thundercore.client.test;

import com.cyvolio.channel.thundercore.client.proxy.ClientProxy;
import com.cyvolio.channel.thundercore.client.request.EchotimeRequest;
import com.cyvolio.channel.thundercore.client.response.EchotimeResponse;
import com.cyvolio.thundercore.client.test.util.OutResult;
import com.cyvolio.thundercore.client.test.util.TestData;

public class EchotimeTest {

	public static void main(String[] args) throws Exception {
		ClientProxy client = ClientProxy.create();
		// EchotimeCmd copies the request's test value into the reply's test element, so the
		// printed reply shows that value as the server returned it.
		EchotimeRequest req = new EchotimeRequest(TestData.bizNo,
				TestData.bizKey, TestData.applyId, TestData.test, 
				TestData.userName, TestData.userId);
		EchotimeResponse resp = (EchotimeResponse) client.request(req);
		OutResult.outResult(resp);
	}
}
