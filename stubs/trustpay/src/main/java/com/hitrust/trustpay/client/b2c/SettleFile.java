/*
 * Stand-in for the ABC TrustPay merchant SDK (not the bank's code); see TrxRequest.
 */
package com.hitrust.trustpay.client.b2c;

import com.hitrust.trustpay.client.TrxResponse;

public class SettleFile {

	private final TrxResponse response;

	public SettleFile(TrxResponse response) {
		this.response = response;
	}

	/** the settlement's detail records (the reply's DetailRecords, one record a line) */
	public String[] getDetailRecords() {
		String records = response.getValue("DetailRecords");
		return records == null || records.trim().length() == 0 ? new String[0] : records.trim().split("\\n");
	}
}
