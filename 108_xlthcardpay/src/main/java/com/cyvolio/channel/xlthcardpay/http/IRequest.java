/*
 * Contract for the two query kinds; AbstractHttpRequest implements both, and its subclasses supply
 * URL building and parsing.
 */
package com.cyvolio.channel.xlthcardpay.http;

import com.cyvolio.channel.xlthcardpay.vo.ReturnData;

public interface IRequest {
	
	public ReturnData querySingle(String orderNum, String thcardno, double buyNum);
	
	public ReturnData queryBatch(String cardNum, int buyNum, String orderNum,
			String startDate, String endDate, String ip, int pageCount,
			int pageIndex);
}
