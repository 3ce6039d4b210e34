package com.cyvolio.payproxyutil.result;

/**
 * A query's verdict (code "00" paid, "10" not, and a message): the pay proxy's ResultInfo.
 */
public class ResultInfo extends com.cyvolio.channel.xlpayproxyutil.common.result.ResultInfo {

	public ResultInfo(String code, String message) {
		super(code, message);
	}
}
