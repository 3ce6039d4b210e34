/*
 * Handles pay type "H" for the Qishun channel. It validates the order amount and the "phone" extra
 * parameter, fills a QishunChannelData, asks QishunChannelUtils for an apply URL, calls it and
 * maps the reply to a DirectReturnResult. Requests with biz number 000001027 take the
 * getThunderData branch with the thunder merchant key, and other "H" requests take getVipData with
 * the VIP key; analyzeExtParams makes the same split. Merchant numbers, keys, product numbers and
 * the apply URL come from QishunChannelInfo. The branch methods split and index the phone
 * parameter and parse rmb without guarding, so they rely on the checks in validateSpecialParams
 * having held.
 */
package com.cyvolio.channel.gateway.pay.channels.qishun;

import com.cyvolio.channel.gateway.common.constants.InterfaceReqResult;
import com.cyvolio.channel.gateway.common.result.DirectReturnResult;
import com.cyvolio.channel.gateway.common.result.ReturnResult;
import com.cyvolio.channel.gateway.common.utils.HttpUtils;
import com.cyvolio.channel.gateway.pay.annotation.PayType;
import com.cyvolio.channel.gateway.pay.channels.AbstractChannelHandler;
import com.cyvolio.channel.gateway.pay.pojo.UnitedPayRequest;
import com.cyvolio.channel.thundercore.client.util.Arith;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import com.cyvolio.channel.gateway.common.constants.JspPathConstants;

@Component
@PayType(value = "H", desc = "齐顺")
public class QishunChannelHandler extends AbstractChannelHandler<ReturnResult> {

    private static final Logger logger = LoggerFactory.getLogger(QishunChannelHandler.class);

    @Autowired
    private QishunChannelInfo qishunChannelInfo;

    private static final String MERCHANT = "0";
    private static final String VIP_MERCHANT = "1";

    /**
     * 生成调用第三方的数据对象
     */
    public QishunChannelData getQishunChannelData(UnitedPayRequest unitedPayRequest) {
        QishunChannelData qishunChannelData = new QishunChannelData();
        String DE_ZHENG = "1";
        String area = "0";
        String confirm = "0";
        String rmb = new Double(Arith.div(unitedPayRequest.getOrderAmt(), 100)).intValue() +  "";
        qishunChannelData.setOrderId(unitedPayRequest.getXunleiPayId());
        qishunChannelData.setArea(area + "");
        qishunChannelData.setConfirm(confirm + "");
        qishunChannelData.setProNo(DE_ZHENG + ""); 
        qishunChannelData.setUip(unitedPayRequest.getClientIp());
        qishunChannelData.setRmb(rmb);
        qishunChannelData.setUser(unitedPayRequest.getUserShow());
        String bizNo = unitedPayRequest.getBizNo();
        String payType = unitedPayRequest.getPayType();
        logger .debug("get qishunChannelData {},", qishunChannelData);
        String applyUrl = null;
        if(bizNo.equals("000001027") && payType.equals("H")){
        	qishunChannelData = getThunderData(qishunChannelData,unitedPayRequest);
        	applyUrl = QishunChannelUtils.genQishunApplyUrl(qishunChannelData,qishunChannelInfo.getThunderMerchantKey(),qishunChannelInfo.getQishunApplyUrl());
        	qishunChannelData.setApplyUrl(applyUrl);
        }else if(payType.equals("H")){
        	String key=qishunChannelInfo.getVipMerchantKey();
        	qishunChannelData = getVipData(qishunChannelData,unitedPayRequest);
        	applyUrl = QishunChannelUtils.genQishunApplyUrl(qishunChannelData,key,qishunChannelInfo.getQishunApplyUrl());
        	qishunChannelData.setApplyUrl(applyUrl);
        }
        return qishunChannelData;
    }

	/**
	 * productId is the thunder product number followed by formatQishunRmb of half the amount, so
	 * rmb "20" passes 10. tel keeps the whole "type|phone" string, and rmb stays unformatted. With
	 * a '|' the channel defaults to 209: type T maps number 02, 03 and 04 to 202, 208 and 210, C
	 * gives 2332 with kkt "1", and G gives 2441. Without a '|' the channel id stays empty.
	 */
	private QishunChannelData getThunderData(QishunChannelData qishunChannelData, UnitedPayRequest unitedPayRequest) {
		String rmb = qishunChannelData.getRmb();
		
		String productIDSuffix = QishunChannelUtils.formatQishunRmb(new Double(Arith.mul(new Double(rmb), 0.5)).intValue());
		String productId = qishunChannelInfo.getThunderProductNo() + productIDSuffix;
		
		String kkt = "";
		String channelId = "";
		String typeAndPhone = unitedPayRequest.getExtraParam("phone");
		
		if(typeAndPhone.contains("|")){
			String typeAndPhoneArray[] = typeAndPhone.split("\\|");
			String type = typeAndPhoneArray[0];
			channelId = "209";
			if(type.equals("T")){
				String number = unitedPayRequest.getExtraParam("number");
				logger.info("the qishun number that the user called is {}" , number);
	            if (null != number && number.length() > 0) {
					if ("02".equals(number)) {
						channelId = "202"; //电信
					} else if ("03".equals(number)) {
						channelId = "208"; //移动
					} else if ("04".equals(number)) {
						channelId = "210"; //联通
					}
				}
	        
			}else if(type.equals("C")){//电信
				channelId = "2332";
				kkt = "1";
			}else if("G".equals(type)){
				channelId = "2441";
			}
		}
		qishunChannelData.setTel(typeAndPhone);
		qishunChannelData.setRmb(rmb);
		qishunChannelData.setKkt(kkt);
		qishunChannelData.setChannelId(channelId);
		qishunChannelData.setProductId(productId);
		qishunChannelData.setPhoneType("");
		qishunChannelData.setProductType("2");
		qishunChannelData.setMerchantNo(qishunChannelInfo.getThunderMerchentNo());
		logger.info("tel={},rmb={},channelId={},productId={}",typeAndPhone,rmb,channelId,productId);
		return qishunChannelData;
	}
	
	
	/**
	 * Unlike the thunder branch, tel holds only the part after '|' and phoneType holds the type.
	 * rmb is replaced by its formatQishunRmb form, which is what goes into the apply URL. The
	 * split must yield at least two parts, or reading index 1 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private QishunChannelData getVipData(QishunChannelData qishunChannelData,UnitedPayRequest unitedPayRequest) {
		String channelId = "209";
		// phone 参数格式为 type|phone
		String typeAndPhone = unitedPayRequest.getExtraParam("phone");
		String typeAndPhoneArray[] = typeAndPhone.split("\\|");
		String type = typeAndPhoneArray[0];
		String phone = typeAndPhoneArray[1];
		logger.info("type={},phone={}",type,phone);
		if("T".equals(type)){
			String number = unitedPayRequest.getExtraParam("number");
			logger.info("the qishun number that the user called is {}" , number);
            if (null != number && number.length() > 0) {
				if ("02".equals(number)) {
					channelId = "202"; //电信
				} else if ("03".equals(number)) {
					channelId = "208"; //移动
				} else if ("04".equals(number)) {
					channelId = "210"; //联通
				}
			}
			channelId = "209";
			
		}else if("C".equals(type)){
			channelId = "209";
		}else if("G".equals(type)){
			channelId = "2441";
		}
		String rmb = qishunChannelData.getRmb();
		String productId = null;
		//按金额选择产品Id
		switch (Integer.parseInt(rmb)) {
			// Amounts other than 15, 20 and 30 leave productId null; validateSpecialParams rejects
			// those amounts for "H".
			case 15: productId = "010"; break;
			case 20: productId = "011"; break;
			case 30: productId = "002"; break;
			default: break;
		}
		String formattedRmb=QishunChannelUtils.formatQishunRmb(Integer.parseInt(rmb));
		qishunChannelData.setRmb(formattedRmb);
		qishunChannelData.setChannelId(channelId);
		qishunChannelData.setKkt("");
		qishunChannelData.setProductId(productId);
		qishunChannelData.setTel(phone);
		qishunChannelData.setPhoneType(type);
		qishunChannelData.setProductType("1");
		qishunChannelData.setMerchantNo(qishunChannelInfo.getVipMerchentNo());
		logger.info("tel={},rmb={},channelId={},productId={}",phone,rmb,channelId,productId);
		logger.debug("return qishunChannelData {}", qishunChannelData);
		return qishunChannelData;
	}

    /**
     * 生成调用渠道的结果
     */
    @Override
    public ReturnResult generateChannelResult(UnitedPayRequest unitedPayRequest) {
    	// Only a body exactly equal to "1" counts as success; any other body is returned as the
    	// failure code. Any exception while building the data or calling the channel is caught,
    	// logged and turned into a FAIL result with code "0".
    	logger.debug("generateChannelResult...");
      
        try {
            QishunChannelData qishunChannelData = getQishunChannelData(unitedPayRequest);
            String qishunUrl = qishunChannelData.getApplyUrl();
            String response = HttpUtils.doGet(qishunUrl, 10000, 10000);
           logger.info("return response,{}", response);
			if ("1".equals(response)) {
				return new DirectReturnResult(InterfaceReqResult.SUCCESS, response, unitedPayRequest.getXunleiPayId(), "pay_success_page", null);
			} else {
				return new DirectReturnResult(InterfaceReqResult.FAIL, response, "pay fail!", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
			}
		} catch (Exception e) {
			logger.error(e.getMessage(),e);
			return new DirectReturnResult(InterfaceReqResult.FAIL, "0", "unknow error,"+e.getMessage(), JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
		}
    }

    /**
     * 覆写此方法，增加自定义参数验证
     */
    @Override
    public ReturnResult validateSpecialParams(UnitedPayRequest unitedPayRequest) {
    	// Returns null when every check passes, and otherwise a FAIL result with code "13". The
    	// checks run in this order: amount, phone present, '|' present, at least two parts, type
    	// C, T or G, then for "H" an amount of 15, 20 or 30 yuan.
    	String rmb = new Double(Arith.div(unitedPayRequest.getOrderAmt(), 100)).intValue() +  "";
    	String typeAndPhoneArray[] = null;
		// The amount must be whole yuan and pass isFixLenDigit with length 2. For example,
		// orderAmt 2050 gives 20.5, whose remainder mod 1 is 0.5, so it is rejected.
		if (!QishunChannelUtils.isFixLenDigit(rmb, 2) || Arith.div(unitedPayRequest.getOrderAmt(), 100) % 1 != 0) {
			logger.debug("invalid orderamt:{}", unitedPayRequest.getOrderAmt());
			return new DirectReturnResult(InterfaceReqResult.FAIL, "13", "invalid orderamt!", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
		}
		String bankNo = unitedPayRequest.getExtraParam("phone");
		if (QishunChannelUtils.isEmpty(bankNo)){
				return new DirectReturnResult(InterfaceReqResult.FAIL, "13", "the phone is null!", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
		}
		logger.info("get bankNo ,the bankNo is={}",bankNo);
		// phone 参数格式为 type|phone，type 为 C、T 或 G
		if(!bankNo.contains("|")){
			return new DirectReturnResult(InterfaceReqResult.FAIL, "13", "other1 must be type|tel format， for example T|13000000000", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
		}
		if(bankNo.contains("|")){
			 // String.split drops trailing empty parts, so "T|" gives one element and is rejected,
			 // while "T|13000000000" gives two.
			 typeAndPhoneArray = bankNo.split("\\|");
			if(typeAndPhoneArray.length < 2){
				logger.error("the format of bankNo is wrong,bankNo={},the format must be bankNo=type|phone",bankNo);
				return new DirectReturnResult(InterfaceReqResult.FAIL, "13", "the phone is null!", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
			}
			if(typeAndPhoneArray.length < 2){
				logger.error("the format of bankNo is wrong,bankNo={},the format must be bankNo=type|phone",bankNo);
				return new DirectReturnResult(InterfaceReqResult.FAIL, "13", "the phone is null!", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
			}
		}
		if(typeAndPhoneArray != null){
			// The type is the whole part before "|".
			String type = typeAndPhoneArray[0];
			logger.info("type={}",type);
			if(!type.equals("C") && !type.equals("T") && !type.equals("G")){
				logger.info("invalid qishun type:{}", type);
				return new DirectReturnResult(InterfaceReqResult.FAIL, "13", "invalid qishun type", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
			}
		}
    	
		String payType = unitedPayRequest.getPayType();
		// These three amounts are exactly the cases getVipData maps to a product id.
		if (payType.equals("H") && !rmb.equals("20") && !rmb.equals("15") && !rmb.equals("30")) {
			logger.error("invalid orderAmt {}",rmb);
			return new DirectReturnResult(InterfaceReqResult.FAIL, "13", "invalid orderAmt", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
		}
        return null;
    }

    @Override
    public String analyzeExtParams(UnitedPayRequest unitedPayRequest) {
        String bizNo = unitedPayRequest.getBizNo();
        String payType = unitedPayRequest.getPayType();
        if(bizNo.equals("000001027") && payType.equals("H")){
        	return "{\"product_type\":\"0\"}";
        }else if(payType.equals("H")){
        	return "{\"product_type\":\"1\"}";
        }
        return null;
    }
}
