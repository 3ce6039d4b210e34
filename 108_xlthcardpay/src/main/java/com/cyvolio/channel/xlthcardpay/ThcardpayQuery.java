package com.cyvolio.channel.xlthcardpay;

import com.cyvolio.channel.xlthcardpay.http.HttpRequestBatch;
import com.cyvolio.channel.xlthcardpay.http.HttpRequestSingle;
import com.cyvolio.channel.xlthcardpay.http.IRequest;
import com.cyvolio.channel.xlthcardpay.vo.ReturnData;

public class ThcardpayQuery {

	/**
	 * 单笔查询
	 * @param orderNum   	订单号
	 * @param thcardno		提交充值时点卡帐号
	 * @param buyNum		提交充值时的点卡面额
	 * @return
	 */
	public static ReturnData querySingle(String orderNum, String thcardno, double buyNum) {
		// A new request object is built per call; the shared configuration is loaded only on first
		// use.
		IRequest request = HttpRequestSingle.getInstance();
		return request.querySingle(orderNum, thcardno, buyNum);
	}
	
	/**
	 * 批量查询
	 * @param eCardNum		台湾点卡卡号
	 * @param buyNum		点卡面额
	 * @param orderNum 		订单号
	 * @param startDate 	开始时间
	 * @param endDate 		结束时间
	 * @param ip 			Ip
	 * @param pageCount 	页码
	 * @param pageIndex 	
	 * @return ReturnData
	 */
	public static ReturnData queryBatch(String eCardNum, int buyNum, String orderNum, String startDate,
			String endDate, String ip, int pageCount, int pageIndex) {
		// Only code and message from the reply's state element are filled for a batch query.
		IRequest request = HttpRequestBatch.getInstance();
		return request.queryBatch(eCardNum, buyNum, orderNum, startDate, endDate, ip, pageCount, pageIndex);
	}
	
	
}
