/*
 * Handles prepaid-card payments as one blocking round trip with the card channel.
 * validateSpecialParams checks the amount and the caret-separated card number and password lists,
 * and generateChannelData turns the request into a ThCardPayChannelData. generateChannelResult
 * then sends the signed GET, parses the XML reply and looks up the local order by gateway pay id.
 * It records success or failure through the inherited processPaySuccess or processPayFail and
 * returns the outcome. Every returned result is marked SUCCESS at the interface level, and the
 * payment outcome travels in ThCardPayResult as S, F or U.
 */
package com.cyvolio.channel.gateway.pay.channels.thcardpay;

import com.google.common.base.Strings;
import com.cyvolio.channel.db.pojo.PayOrder;
import com.cyvolio.channel.gateway.common.constants.InterfaceReqResult;
import com.cyvolio.channel.gateway.common.pay.ChannelData;
import com.cyvolio.channel.gateway.common.result.DirectReturnResult;
import com.cyvolio.channel.gateway.common.result.InterfaceProcessResult;
import com.cyvolio.channel.gateway.common.utils.HttpUtils;
import com.cyvolio.channel.gateway.common.utils.JsonUtils;
import com.cyvolio.channel.gateway.pay.annotation.PayType;
import com.cyvolio.channel.gateway.pay.channels.AbstractChannelService;
import com.cyvolio.channel.gateway.pay.channels.ChannelHandler;
import com.cyvolio.channel.gateway.pay.pojo.UnitedPayRequest;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import com.cyvolio.channel.gateway.common.constants.JspPathConstants;

@Component
@PayType(value = "T", desc = "天宏一卡通支付")
public class ThCardPayChannelHandler extends AbstractChannelService implements ChannelHandler<DirectReturnResult> {
	
	private static final Logger logger = LoggerFactory.getLogger(ThCardPayChannelHandler.class);

	@Autowired
	ThCardPayChannelInfo	thCardPayChannelInfo;

	@Override
	public DirectReturnResult generateChannelResult(UnitedPayRequest unitedPayRequest) {

		// This runs outside the try block, so any exception it throws reaches the caller instead
		// of producing the U result at the end.
		ThCardPayChannelData thCardPayChannelData = generateChannelData(unitedPayRequest);

		try {
			//渠道地址生成
			String payUrl = ThCardPayUtils.createPayUrl(thCardPayChannelData,thCardPayChannelInfo);
			String resp = HttpUtils.doGet(payUrl); 
			logger.info("pay resp:{}",resp);
			Document document = null;
			// The reply is turned into UTF-8 bytes so a leading UTF-8 byte-order mark can be
			// stripped before parsing; a null reply throws here and ends in the U result.
			String xmlResp =  new String(moveBOM(resp.getBytes("UTF-8")),"UTF-8");
			logger.debug("xmlResp:{}",xmlResp);
			// 解析时不加载外部实体和外部DTD
			SAXReader reader = new SAXReader();
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			document = reader.read(new StringReader(xmlResp));
			Element root = document.getRootElement();
			// The reply must be root, then state, then code, plus money on success or msg on
			// failure; a missing element throws a NullPointerException that ends in the U result.
			Element state = root.element("state");
			
			String code = state.element("code").getText();
			
			
			String orderId = thCardPayChannelData.getOrderNum();//渠道订单号
			
			//订单查询及状态判断
			PayOrder payOrder = getPayOrderByXunleiPayId(orderId);
			if(null == payOrder){
				logger.error("cannot find payOrder with xunleiPayId:{},return fail",orderId);
				// An unknown order returns F with code 18 and an empty business number, and
				// nothing is recorded.
				return new DirectReturnResult(InterfaceReqResult.SUCCESS,"","","",new InterfaceProcessResult("",new ThCardPayResult("F","18","支付订单不存在")));
			}else if("S".equals(payOrder.getStatus())){
				logger.info("payOrder:{} status was success,do nothing and return",orderId);
				return new DirectReturnResult(InterfaceReqResult.SUCCESS,"","","",new InterfaceProcessResult(payOrder.getBizNo(),new ThCardPayResult("S","","支付订单成功")));
			}else if("F".equals(payOrder.getStatus())){
				logger.info("payOrder:{} status was failed,do nothing and return",orderId);
				return new DirectReturnResult(InterfaceReqResult.SUCCESS,"","","",new InterfaceProcessResult(payOrder.getBizNo(),new ThCardPayResult("F","99","订单支付失败")));
			}
			
			
			//根据上面返回的XML文档判断成功失败
			if("1".equals(code)){//编码1表示成功，其余为失败代码
				//金额校验
				String orderAmtResp = state.element("money").getText();
				int orderAmt = thCardPayChannelData.getBuyNum();
				
				// The channel's money value must be a whole number equal to buyNum, in yuan; a
				// mismatch returns U and leaves the order unchanged, and a non-numeric value
				// throws and ends in the U result.
				if(Integer.parseInt(orderAmtResp)!=orderAmt){
					logger.error("notify_orderAmt:{} not equals pay_orderAmt:{}",orderAmtResp,orderAmt);
					return new DirectReturnResult(InterfaceReqResult.SUCCESS,"","","",new InterfaceProcessResult(payOrder.getBizNo(),new ThCardPayResult("U","","系统异常，请联系迅雷客服查看支付结果")));
				}
				
				final double PAY_RATE = thCardPayChannelInfo.getConfigValueDouble(ThCardPayChannelInfo.CACHE_FEE_RATE);//费率
				
				// The fee is orderAmt times rate times 100, cut toward zero, and the settled
				// amount is the rest of orderAmt times 100, so the two always add up to the order
				// in fen; for example 50 yuan at rate 0.25 gives a fee of 1250 and a settled
				// amount of 3750.
				ChannelData channelData = new ChannelData() {
					@Override
					public int getFareAmt() {
						return (int)(orderAmt * PAY_RATE *100);//手续费
					}
					
					@Override
					public int getFactAmt() {
						return orderAmt * 100  - (int)(orderAmt * PAY_RATE *100);//实际到账
					}
					
					@Override
					public String getChannelOrderId() {
						return orderId;
					}
					
					@Override
					public String generateOkExtJson() {
						return null;
					}
				};
				
				processPaySuccess(payOrder, channelData);
				
				return new DirectReturnResult(InterfaceReqResult.SUCCESS,"","","",new InterfaceProcessResult(payOrder.getBizNo(),new ThCardPayResult("S","","支付订单成功")));
			}else{
				//返回值是各种错误的描述，作为错误信息处理
				String errorMsg = state.element("msg").getText();
				// The text is cut to 255 characters before the brackets are swapped; each bracket
				// becomes a single comma, so the length stays within 255.
				if(errorMsg.length()>255){
					errorMsg = errorMsg.substring(0,255);
				}
				//将错误信息中的尖括号<>替换为逗号
				errorMsg = errorMsg.replace("<", ",").replace(">", ",");
				
				processPayFail(payOrder, code, errorMsg,orderId,"");
				
				return new DirectReturnResult(InterfaceReqResult.SUCCESS,"","","",new InterfaceProcessResult(payOrder.getBizNo(),new ThCardPayResult("F",code,errorMsg)));
			}
		} catch (Exception e) {
			logger.error("", e);
		}
		
		// Reached only when something in the try block throws; the business number is empty and
		// the status is U with code 99.
		return new DirectReturnResult(InterfaceReqResult.SUCCESS,"","","",new InterfaceProcessResult("",new ThCardPayResult("U","99","系统异常，请稍后确认支付结果")));
	}
	
	protected ThCardPayChannelData generateChannelData(UnitedPayRequest unitedPayRequest){
		String orderId = unitedPayRequest.getXunleiPayId();
		// Integer division turns fen into whole yuan; validateSpecialParams rejects amounts that
		// are not a whole number of yuan, so nothing is lost here.
		int orderAmt = unitedPayRequest.getOrderAmt()/100;
		
		// The caret is escaped because split takes a regex; split also drops trailing empty
		// entries, so "A^B^" yields two cards.
		String[] kaHao = unitedPayRequest.getExtraParamsMap().get(ThCardPayChannelInfo.KA_HAO).split("\\^");
		String[] miMa = unitedPayRequest.getExtraParamsMap().get(ThCardPayChannelInfo.MI_MA).split("\\^");
		
		ThCardPayChannelData thCardPayChannelData = new ThCardPayChannelData();
		thCardPayChannelData.setAddition("");
		thCardPayChannelData.setBuyNum(orderAmt);
		thCardPayChannelData.setCkNum(kaHao.length);
		thCardPayChannelData.setKaHao(kaHao);
		thCardPayChannelData.setMiMa(miMa);
		thCardPayChannelData.setOrderNum(orderId);
		return thCardPayChannelData;
	}

	@Override
	public DirectReturnResult validateSpecialParams(UnitedPayRequest unitedPayRequest) {
		int orderAmt = unitedPayRequest.getOrderAmt();
		// Integer division and multiplication restore only whole hundreds: 1050 becomes 1000 and
		// is rejected, while 1000 passes.
		if(orderAmt/100*100!=orderAmt){
			logger.error("invalid orderAmt:{}",orderAmt);
			return new DirectReturnResult(InterfaceReqResult.FAIL,"13","invalid param order_amt",JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH,null);
		}
		
		String kaHao = unitedPayRequest.getExtraParamsMap().get(ThCardPayChannelInfo.KA_HAO);
		
		if(Strings.isNullOrEmpty(kaHao)){
			logger.error("invalid kaHao:{}",kaHao);
			return new DirectReturnResult(InterfaceReqResult.FAIL,"13","invalid param ka_hao",JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH,null);
		}
		
		String miMa = unitedPayRequest.getExtraParamsMap().get(ThCardPayChannelInfo.MI_MA);
		
		if(Strings.isNullOrEmpty(miMa)){
			logger.error("invalid miMa:{}",miMa);
			return new DirectReturnResult(InterfaceReqResult.FAIL,"13","invalid param mi_ma",JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH,null);
		}
		
		String[] kaHaos = kaHao.split("\\^");
		String[] miMas = miMa.split("\\^");
		
		// ThCardPayUtils reads the two arrays by the same index, so the counts must match.
		if(kaHaos.length!=miMas.length){
			logger.error("invalid kaHao:{} and miMa (kahao length not equals mima length)",kaHao);
			return new DirectReturnResult(InterfaceReqResult.FAIL,"13","invalid param ka_hao and mi_ma",JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH,null);
		}
		
		// At most five cards per payment; the empty-string checks above ensure there is at least
		// one.
		if(kaHaos.length>5){
			logger.error("invalid kaHao:{} and miMa (length>5)",kaHao);
			return new DirectReturnResult(InterfaceReqResult.FAIL,"13","invalid param ka_hao and mi_ma",JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH,null);
		}
		
		// Returns null when every check passes; each failure returns FAIL with code 13 and the
		// default failure page.
		return null;
	}

	@Override
	public String analyzeExtParams(UnitedPayRequest unitedPayRequest) {
			String kaHao = unitedPayRequest.getExtraParamsMap().get(ThCardPayChannelInfo.KA_HAO);
			String miMa = unitedPayRequest.getExtraParamsMap().get(ThCardPayChannelInfo.MI_MA);
			// The raw caret-joined strings are stored under their extra-param keys as one JSON
			// object.
			Map<String,Object> extParams = new HashMap<String,Object>();
			extParams.put(ThCardPayChannelInfo.KA_HAO, kaHao);
			extParams.put(ThCardPayChannelInfo.MI_MA, miMa);
		return JsonUtils.toJson(extParams);
	}

	@Override
	public String generateRemark(UnitedPayRequest payRequest) {
		return null;
	}

	/**
	 * Strips a leading UTF-8 byte-order mark (EF BB BF) by comparing the upper-case hex of the
	 * first three bytes. Only arrays longer than three bytes are checked, so an array that holds
	 * just the mark comes back unchanged.
	 */
	private byte[] moveBOM(byte[] b){
         if (null != b) {
             if (b.length > 3) {
            	 byte bt1 = b[0];
            	 byte bt2 = b[1];
            	 byte bt3 = b[2];
                 logger.debug("{} {} {}", bt1, bt2, bt3);
            	 
            	 	
                 String hexadecimal1 = Integer.toHexString(bt1 & 0xFF).toUpperCase();
                 String hexadecimal2 = Integer.toHexString(bt2 & 0xFF).toUpperCase();
                 String hexadecimal3 = Integer.toHexString(bt3 & 0xFF).toUpperCase();
                 logger.debug("{} {} {}", hexadecimal1, hexadecimal2, hexadecimal3);
                  
                 if ("EF".equals(hexadecimal1) && "BB".equals(hexadecimal2) && "BF".equals(hexadecimal3)) {
                     //move BOM
					 byte[] newB = new byte[b.length - 3];
					 for(int i = 3; i < b.length; i ++){
						 newB[i - 3] = b[i];  
					 }
                     return newB;
                 }
             }
         }
         return b;
	}

}
