/*
 * Checks a 99Bill order against the gateway's order query service and reports whether it was paid
 * for the expected amount. getQueryResult picks the card query service for SZX, LTJFK and DXJFK,
 * ignoring case, and the bank query service for anything else. It builds a signed request with the
 * matching merchant credentials from PayProxyUtilPropertiesUtil and sends it. It then checks, in
 * order, the error code, the order count, the pay result and the amount. Each failure returns a
 * ResultInfo with code "10" and a message; only a full pass returns a SuccessResultInfo.
 */
package com.cyvolio.channel.xlpayproxyutil.ext99bill;

import com.cyvolio.channel.xlpayproxyutil.common.encrypt.Md5Encrypt;
import com.cyvolio.channel.xlpayproxyutil.common.result.ResultInfo;
import com.cyvolio.channel.xlpayproxyutil.common.result.SuccessResultInfo;
import com.cyvolio.channel.xlpayproxyutil.common.util.Arith;
import com.cyvolio.channel.xlpayproxyutil.common.util.PayProxyUtilPropertiesUtil;
import com.cyvolio.monitor.bill99check.rmb.GatewayOrderDetail;
import com.cyvolio.monitor.bill99check.rmb.GatewayOrderQueryRequest;
import com.cyvolio.monitor.bill99check.rmb.GatewayOrderQueryResponse;
import com.cyvolio.monitor.bill99check.rmb.GatewayOrderQueryServiceLocator;
import com.cyvolio.monitor.bill99check.szx.GatewayPayOrderDetail;
import com.cyvolio.monitor.bill99check.szx.GatewayPayOrderPQueryResponse;
import com.cyvolio.monitor.bill99check.szx.GatewayPayOrderQueryRequest;
import com.cyvolio.monitor.bill99check.szx.GatewayPayOrderQueryServiceLocator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Ext99BillHelper {

	
	private static Logger logger = LoggerFactory.getLogger(Ext99BillHelper.class);


	/**
	 * 通过第三方接口查询单子的清算信息
	 * 
	 * @param orderid
	 * @param bankNo 卡分类 SZX DXJFK LTJFK 其余为银行卡
	 * @param amt 金额 （元）
	 * @return
	 */
	public static ResultInfo getQueryResult(String orderid,String bankNo,double amt){
		
		// Converts yuan to fen for comparison with the gateway amount; longValue drops any
		// fraction, e.g. 12.5 gives 1250.
		long payamount=Double.valueOf(Arith.mul(amt, 100.0)).longValue();
		
		// "10" is both the code set on every failure result and the payResult value that counts as
		// paid.
		String code="10";
		
		ResultInfo resultInfo=new ResultInfo();
		resultInfo.setCode(code);
		try{
			String card_merchantAcctId="";
			String card_merchantKey="";
			
			// 点卡类型使用点卡查询接口
			if (bankNo.equalsIgnoreCase("SZX")|| bankNo.equalsIgnoreCase("LTJFK")||bankNo.equalsIgnoreCase("DXJFK")) {
			
				// The enclosing test guarantees that one of these three branches runs, so the
				// credentials are set before signing.
				if(bankNo.equalsIgnoreCase("SZX")){
					card_merchantAcctId = PayProxyUtilPropertiesUtil.ext_99bill_szx_merchantAcctId;
					card_merchantKey = PayProxyUtilPropertiesUtil.ext_99bill_szx_merchantKey;
				}else if(bankNo.equalsIgnoreCase("LTJFK")){
					card_merchantAcctId = PayProxyUtilPropertiesUtil.ext_99bill_ltjfk_merchantAcctId;
					card_merchantKey = PayProxyUtilPropertiesUtil.ext_99bill_ltjfk_merchantKey;
				}else if(bankNo.equalsIgnoreCase("DXJFK")){
					card_merchantAcctId = PayProxyUtilPropertiesUtil.ext_99bill_dxjfk_merchantAcctId;
					card_merchantKey = PayProxyUtilPropertiesUtil.ext_99bill_dxjfk_merchantKey;
				}
			
				// The same card request builder serves all three card types; only the credentials
				// differ.
				GatewayPayOrderQueryRequest queryRequest = creat99billSZXQueryRequest(orderid, 
						card_merchantAcctId,
						card_merchantKey);
				GatewayPayOrderQueryServiceLocator locator = new GatewayPayOrderQueryServiceLocator();
				GatewayPayOrderPQueryResponse queryResponse = 
					locator.getszxGatewayPayOrderQuery().gatewayOrderQuery(queryRequest);
				
				//检查是有错误
				String errCode = queryResponse.getErrCode();
				// Any non-blank error code from the gateway ends the check before the orders are
				// examined.
				if( errCode != null && errCode.trim().length() > 0){
					String failDesp="查询失败！错误码为："+errCode;
			
					resultInfo.setMessage(failDesp);
					return resultInfo;
				}
				
				//检查是否有错误,查询的单子大于1会发生错误
				GatewayPayOrderDetail[] orders = queryResponse.getOrders();
				//对逻辑外的问题进行过滤
				if( orders != null && orders.length > 1 ){
					//有异常,没查询单笔的所以有异常
					String failDesp="订单号重复！";
			
					resultInfo.setMessage(failDesp);
					return resultInfo;
				}
				// This runs after the duplicate check and before orders[0] is read, so the index
				// below is only reached with exactly one order.
				if( orders == null || orders.length == 0 ){
					resultInfo.setMessage("订单不存在！");
					return resultInfo;
				}
				//做数据比较
				GatewayPayOrderDetail oneorder = orders[0];
				
				// 支付结果为成功
				if (!oneorder.getPayResult().equals(code)) {
					// The pay result must equal "10"; any other value is reported as unsuccessful.
					String failDesp="支付结果不成功！";
			
					resultInfo.setMessage(failDesp);
					return resultInfo;
				}
				
				// 接口返回的金额与记录的金额比对
				if (oneorder.getPayAmount() != payamount) {
					// Both sides are in fen; e.g. a recorded 30.0 yuan becomes 3000 and must equal
					// the gateway's payAmount exactly.
					String failDesp="用户金额不符！";
			
					resultInfo.setMessage(failDesp);
					return resultInfo;
				}

			} else {// 其它为银行卡
					
				// 查询
				GatewayOrderQueryRequest queryRequest = creat99billBankQueryRequest(orderid,
								PayProxyUtilPropertiesUtil.ext_99bill_bank_merchantAcctId,
								PayProxyUtilPropertiesUtil.ext_99bill_bank_merchantKey);
				// Bank queries use one shared merchant account and key, whatever the bank code is.
				GatewayOrderQueryServiceLocator locator = new GatewayOrderQueryServiceLocator();
				GatewayOrderQueryResponse queryResponse = 
					locator.getgatewayOrderQuery().gatewayOrderQuery(queryRequest);
					//检查是有错误
				String errCode = queryResponse.getErrCode();
				if( errCode != null && errCode.trim().length() > 0){
					String failDesp="查询失败！错误码为："+errCode;
			
					resultInfo.setMessage(failDesp);
					return resultInfo;
				}
				//检查是否有错误,查询的单子大于1会发生错误
				GatewayOrderDetail[] orders = queryResponse.getOrders();
				//对逻辑外的问题进行过滤
				if( orders != null && orders.length > 1 ){
					//有异常,没查询单笔的所以有异常
					String failDesp="订单号重复！";
			
					resultInfo.setMessage(failDesp);
					return resultInfo;
				}
				if( orders == null || orders.length == 0 ){
					resultInfo.setMessage("订单不存在！");
					return resultInfo;
				}
				//做数据比较
				GatewayOrderDetail oneorder = orders[0];
				
				// 支付结果为成功
				if (!oneorder.getPayResult().equals(code)) {
					String failDesp="支付结果不成功！";
			
					resultInfo.setMessage(failDesp);
					return resultInfo;
				}
				// 接口返回的金额与记录的金额比对
				if (oneorder.getPayAmount() != payamount) {
					// These are the same checks as in the card branch, in the same order; only
					// this message text differs.
					String failDesp="用户支付金额不符！";
			
					resultInfo.setMessage(failDesp);
					return resultInfo;
				}
			}
			
		}catch(Exception e){
			//有异常记录下来
			logger.error("Monitor99BillokHandler monitor with Exception:{}, orderid:{}, bankNo:{}, orderamt:{}", new Object[]{e, orderid, bankNo,amt});
			// Any exception from either branch ends here, including one thrown while building or
			// sending the request. The exception's message becomes the result message and the code
			// stays "10".
			e.printStackTrace();
			resultInfo.setMessage(e.getMessage());
			return resultInfo;
		}
				
		// Reached only when every check in the chosen branch has passed.
		return new SuccessResultInfo();
	}
		
		
	
	
	/**
	 * 生成查询点卡数据请求
	 */
	private static GatewayPayOrderQueryRequest creat99billSZXQueryRequest(String orderid,
																	String merchantAcctId,
																	String merchantKey ) {
		
		// Any failure in here makes the method return null instead of throwing, such as an unknown
		// charset name or a non-numeric signType, queryType or queryMode.
		try {
			//按配置的格式拼接 商户账号、订单号、商户密钥
			//生成源生串
			String signMsgVal = 
				String.format(PayProxyUtilPropertiesUtil.ext_99bill_encrypt_source_format, merchantAcctId, orderid, merchantKey);
			
			//通过MD5进行加密
			byte[] bts = signMsgVal.getBytes(PayProxyUtilPropertiesUtil.ext_99bill_encrypt_charset);
			// Whatever case md5Hex returns, signMsg is sent in upper case.
			String signMsg = Md5Encrypt.md5Hex(bts);
			
			//转成大写
			signMsg = signMsg.toUpperCase();
			
			//生成查询请求
			GatewayPayOrderQueryRequest queryRequest = new GatewayPayOrderQueryRequest();
			queryRequest.setInputCharset(PayProxyUtilPropertiesUtil.ext_99bill_inputCharset);
			queryRequest.setVersion(PayProxyUtilPropertiesUtil.ext_99bill_version);
			// signType, queryType and queryMode are configured as strings and parsed to int here
			// on every call.
			queryRequest.setSignType(Integer.parseInt(PayProxyUtilPropertiesUtil.ext_99bill_signType));
			queryRequest.setMerchantAcctId(merchantAcctId);
			queryRequest.setQueryType(Integer.parseInt(PayProxyUtilPropertiesUtil.ext_99bill_queryType));
			queryRequest.setQueryMode(Integer.parseInt(PayProxyUtilPropertiesUtil.ext_99bill_queryMode));
			queryRequest.setOrderId(orderid);
			queryRequest.setSignMsg(signMsg);
			
			return queryRequest;
		}catch (Exception e) {
			//生成失败返回null
			return null;
		} 
	}
	
	
	/**
	 * 生成查银行卡的请求
	 */
	private static GatewayOrderQueryRequest creat99billBankQueryRequest(String orderid,
																																String merchantAcctId,
																																String merchantKey ) {
		
		// Signs exactly as creat99billSZXQueryRequest does, from the same configured format and
		// charset, and likewise returns null on any failure; only the request class differs.
		try {
			//按配置的格式拼接 商户账号、订单号、商户密钥
			//生成源生串
			String signMsgVal = 
				String.format(PayProxyUtilPropertiesUtil.ext_99bill_encrypt_source_format, merchantAcctId, orderid, merchantKey);
			
			//通过MD5进行加密
			byte[] bts = signMsgVal.getBytes(PayProxyUtilPropertiesUtil.ext_99bill_encrypt_charset);
			String signMsg = Md5Encrypt.md5Hex(bts);
			
			//转成大写
			signMsg = signMsg.toUpperCase();
			
			//生成查询请求
			GatewayOrderQueryRequest queryRequest = new GatewayOrderQueryRequest();
			queryRequest.setInputCharset(PayProxyUtilPropertiesUtil.ext_99bill_inputCharset);
			queryRequest.setVersion(PayProxyUtilPropertiesUtil.ext_99bill_version);
			queryRequest.setSignType(Integer.parseInt(PayProxyUtilPropertiesUtil.ext_99bill_signType));
			queryRequest.setMerchantAcctId(merchantAcctId);
			queryRequest.setQueryType(Integer.parseInt(PayProxyUtilPropertiesUtil.ext_99bill_queryType));
			queryRequest.setQueryMode(Integer.parseInt(PayProxyUtilPropertiesUtil.ext_99bill_queryMode));
			queryRequest.setOrderId(orderid);
			queryRequest.setSignMsg(signMsg);
			
			return queryRequest;
		}catch (Exception e) {
			//生成失败返回null
			return null;
		} 
	}
	
		
}
