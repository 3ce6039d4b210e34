/*
 * Handles the two notifications the Hebao WAP channel sends after payment: the server
 * notification, which marks the order paid, and the browser page return, which only builds the
 * result redirect. Both read the same parameters, look the order up by orderId, rebuild the signed
 * string in a fixed order and compare its MD5 hmac under the merchant key from HebaoWapChannelInfo
 * before acting on status. Only the server path calls processPaySuccess; the page path reports the
 * outcome with the fee converted to cents.
 */
package com.cyvolio.channel.gateway.pay.channels.hebao;

import com.cyvolio.channel.db.pojo.PayOrder;
import com.cyvolio.channel.db.pojo.PayOrderOk;
import com.cyvolio.channel.gateway.common.pojo.PayResult;
import com.cyvolio.channel.gateway.pay.channels.AbstractChannelService;

import java.net.URLDecoder;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class HebaoChannelService extends AbstractChannelService {

	private static final String SUCCESS = "SUCCESS";
	private static final String FAILED = "FAILED";

	private static final Logger logger = LoggerFactory.getLogger(HebaoChannelService.class);

	@Autowired
	private HebaoWapChannelInfo hebaoWapChannelInfo;

	/**
	 * Returns SUCCESS or FAILED as the text answer to the channel, or the generateRedirectUrl
	 * result when the signature or status is rejected; an exception yields null.
	 */
	public String returnNotifyWap(HttpServletRequest request) {

		logger.info("returnNotifyWap...params:{}",getRequestParams(request));

		String signKey = hebaoWapChannelInfo.getMerchantKey();

		try {
			// Each field goes through getNotNullParam except orderDate, which is read with
			// getParameter; if it is absent, StringBuilder appends it to the signed text as the
			// four characters null.
			String merchantId = getNotNullParam(request, "merchantId");   //在速易联合商户号
			String payNo = getNotNullParam(request, "payNo");             //速易联合流水号
			String returnCode = getNotNullParam(request, "returnCode");   //返回码
			String message = getNotNullParam(request, "message");         //返回描述
			String signType = getNotNullParam(request, "signType");                            //签名方式
			String type = getNotNullParam(request, "type");                                    //交易类型
			String version = getNotNullParam(request, "version");                              //版本号
			String amount = getNotNullParam(request, "amount");                                //交易金额
			String amtItem = getNotNullParam(request, "amtItem");                              //分期期数
			String bankAbbr = getNotNullParam(request, "bankAbbr");                            //银行编号
			String mobile = getNotNullParam(request, "mobile");                                //手机号码
			String orderId = getNotNullParam(request, "orderId");                              //商户的订单号
			String payDate = getNotNullParam(request, "payDate");                              //交易时间
			String reserved1 = getNotNullParam(request, "reserved1");                          //备份字段
			String reserved2 = getNotNullParam(request, "reserved2");                          //备份字段
			String status = getNotNullParam(request, "status");                                //成功：SUCCESS 失败 ：FAILED
			// 返回订单日期
			String orderDate = request.getParameter("orderDate");                              //订单生成日期
			String fee = getNotNullParam(request, "fee");                                      //手续费
			String hmac = getNotNullParam(request, "hmac");                                    //MD5校验
			String accountDate =getNotNullParam(request,"accountDate");                        //会计日期

			PayOrder payOrder=getPayOrderByXunleiPayId(orderId);

			// An unknown orderId is still answered with SUCCESS, so the notification is
			// acknowledged without touching any order.
			if(null ==payOrder){
				logger.error("cannot find payOrder with xunleiPayId:{}",orderId);
				return SUCCESS;
			}

			// The signed text concatenates the fields without separators in the channel's order,
			// which differs from the read order: accountDate sits between payDate and reserved1,
			// and orderDate and fee come last; message is appended as received, not URL-decoded.
			StringBuilder signData = new StringBuilder();

			signData.append(merchantId);
			signData.append(payNo);
			signData.append(returnCode);
			signData.append(message);
			signData.append(signType);
			signData.append(type);
			signData.append(version);
			signData.append(amount);
			signData.append(amtItem);
			signData.append(bankAbbr);
			signData.append(mobile);
			signData.append(orderId);
			signData.append(payDate);
			signData.append(accountDate);
			signData.append(reserved1);
			signData.append(reserved2);
			signData.append(status);
			signData.append(orderDate);
			signData.append(fee);

			logger.info("orignal:{}", signData.toString());

			String ourHmac = HebaoUtils.MD5Sign(signData.toString(), signKey);
			// A signature mismatch leaves the order unchanged and returns the failure redirect
			// with code 99 and a zero fee.
			if(!ourHmac.equals(hmac)){
				logger.error("invalid md5...hmac:{},ours:{}",hmac,ourHmac);
				return generateRedirectUrl(payOrder, PayResult.FAILED.getValue(), "99", 0);
			}

			// 业务处理，修改订单状态，加钱等。
			if(!SUCCESS.equals(status)){
				// Any status other than SUCCESS, including FAILED, is logged with the decoded
				// message and answered with the same failure redirect.
				logger.error("unsuccess...status:{},returnCode:{},message:{}",status,returnCode,URLDecoder.decode(message,"UTF-8"));
				return generateRedirectUrl(payOrder, PayResult.FAILED.getValue(), "99", 0);
			}

			HebaoChannelData data = new HebaoChannelData();
			data.setChannelOrderId(orderId);//订单号
			// fee arrives as a decimal amount and is scaled by 100 and rounded, so 1.23 becomes
			// 123, while amount is parsed as an integer as sent; a non-numeric value throws and
			// ends in the catch.
			data.setFareAmt((int)Math.round(100.0 *Double.parseDouble(fee)));
			data.setOrderAmt(Integer.parseInt(amount));

			// This duplicate check runs after the signature and status checks, so a repeated
			// notification for an order already in status S answers SUCCESS without calling
			// processPaySuccess again.
			if("S".equals(payOrder.getStatus())){ //订单已经成功
				logger.info("payOrder:{} status was success,do nothing and return",orderId);
				return SUCCESS;
			}

			PayOrderOk payOrderOk = processPaySuccess(payOrder, data);

			// A null result from processPaySuccess is reported to the channel as FAILED.
			return null !=payOrderOk ?SUCCESS:FAILED;

		} catch (Exception e) {
			logger.error(e.getMessage(),e);
			return null;
		}
	}

	/**
	 * Unlike returnNotifyWap, this requires orderDate, answers a bad signature with FAILED and a
	 * non-success status with SUCCESS, and never updates the order; only a signed SUCCESS status
	 * yields the success redirect.
	 */
	public String pageNotifyWap(HttpServletRequest request) {

		logger.info("pageNotifyWap...params:{}",getRequestParams(request));

		String signKey = hebaoWapChannelInfo.getMerchantKey();

		try {

				String merchantId = getNotNullParam(request, "merchantId");   //在速易联合商户号
				String payNo = getNotNullParam(request, "payNo");             //速易联合流水号
				String returnCode = getNotNullParam(request, "returnCode");   //返回码
				String message = getNotNullParam(request, "message");         //返回描述
				String signType = getNotNullParam(request, "signType");                            //签名方式
				String type = getNotNullParam(request, "type");                                    //交易类型
				String version = getNotNullParam(request, "version");                              //版本号
				String amount = getNotNullParam(request, "amount");                                //交易金额
				String amtItem = getNotNullParam(request, "amtItem");                              //分期期数
				String bankAbbr = getNotNullParam(request, "bankAbbr");                            //银行编号
				String mobile = getNotNullParam(request, "mobile");                                //手机号码
				String orderId = getNotNullParam(request, "orderId");                              //商户的订单号
				String payDate = getNotNullParam(request, "payDate");                              //交易时间
				String reserved1 = getNotNullParam(request, "reserved1");                          //备份字段
				String reserved2 = getNotNullParam(request, "reserved2");                          //备份字段
				String status = getNotNullParam(request, "status");                                //成功：SUCCESS 失败 ：FAILED
				// 返回订单日期
				String orderDate = getNotNullParam(request,"orderDate");                                 //订单生成日期
				String fee = getNotNullParam(request, "fee");                                      //手续费
				String hmac = getNotNullParam(request, "hmac");                                    //MD5校验
				String accountDate =getNotNullParam(request,"accountDate");                        //会计日期
			
				PayOrder payOrder=getPayOrderByXunleiPayId(orderId);

				if(null ==payOrder){
					logger.error("cannot find payOrder with xunleiPayId:{},return success",orderId);
					return SUCCESS; //也是返回页面跳转成功
				}

				StringBuilder signData = new StringBuilder();

				signData.append(merchantId);
				signData.append(payNo);
				signData.append(returnCode);
				signData.append(message);
				signData.append(signType);
				signData.append(type);
				signData.append(version);
				signData.append(amount);
				signData.append(amtItem);
				signData.append(bankAbbr);
				signData.append(mobile);
				signData.append(orderId);
				signData.append(payDate);
				signData.append(accountDate);
				signData.append(reserved1);
				signData.append(reserved2);
				signData.append(status);
				signData.append(orderDate);
				signData.append(fee);

				logger.info("orignal:{}", signData.toString());

				String ours = HebaoUtils.MD5Sign(signData.toString(), signKey);

				if(!ours.equals(hmac)){
					logger.error("invalid md5...hmac:{},ours:{}",hmac,ours);
					return FAILED;
				}

				if(!SUCCESS.equals(status)){
					logger.warn("xunleiPayId:{},status:{} is not success,nothing to do",orderId,status);
					return SUCCESS;
				}
				// Same scaling as the server path: a fee of 0.5 becomes 50 for the redirect.
				int feeAmt = (int)Math.round(100.0*Double.parseDouble(fee));

				return generateRedirectUrl(payOrder, PayResult.SUCCESS.getValue(), "", feeAmt);

		} catch (Exception e) {
			// Any exception, such as an unparsable fee, returns FAILED rather than null.
			logger.error(e.getMessage(),e);
			return FAILED;
		}

	}
}
