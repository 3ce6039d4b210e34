/*
 * Handles pay type JS by checking that fetchType is one of the allowed values, building a
 * JdPayCodeChannelData from the request and channel config, and passing it to
 * JdPayCodeUtil.generateURLOrImgCode. The returned map decides the result. A null map becomes a
 * generic failure. A missing or empty qrcode becomes a failure whose code is mapped through
 * OUTER_CODE_ADAPTER. A qrcode becomes success: for CONTENT the text is first turned into a Base64
 * PNG, while URL and BINARY pass it through. Any exception becomes the generic failure code 99.
 */
package com.cyvolio.channel.gateway.pay.channels.jdpaycode;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyvolio.channel.db.dao.PayOrderDAO;
import com.cyvolio.channel.db.dao.PayOrderOkDAO;
import com.cyvolio.channel.gateway.common.constants.InterfaceReqResult;
import com.cyvolio.channel.gateway.common.result.DirectReturnResult;
import com.cyvolio.channel.gateway.common.result.ReturnResult;
import com.cyvolio.channel.gateway.pay.annotation.PayType;
import com.cyvolio.channel.gateway.pay.channels.AbstractChannelHandler;
import com.cyvolio.channel.gateway.pay.pojo.UnitedPayRequest;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import com.cyvolio.channel.gateway.common.constants.JspPathConstants;

@Component
@PayType(value = "JS", desc = "京东扫码")
public class JdPayCodeChannelHandler extends AbstractChannelHandler<ReturnResult> {

    private static final Logger logger = LoggerFactory.getLogger(JdPayCodeChannelHandler.class);

    /**
     * Supplies the merchant number, expire time, key and endpoints, and is passed along to
     * JdPayCodeUtil on each call.
     */
    @Autowired
    private JdPayCodeChannelInfo jdPayCodeChannelInfo;
    @Autowired
    private PayOrderDAO payOrderDAO;
    @Autowired
    private PayOrderOkDAO payOrderOkDAO;

    @Override
    public ReturnResult generateChannelResult(UnitedPayRequest unitedPayRequest) {
        if (logger.isDebugEnabled()) {
            logger.debug("begin generateChannelResult...");
        }

        try {
            JdPayCodeChannelData data = getJdPayCodeChannelData(unitedPayRequest);
            Map<String, String> resultMap = JdPayCodeUtil.generateURLOrImgCode(data, jdPayCodeChannelInfo);
            // The util returns null when signing or form encoding fails, when no endpoint is
            // configured, when the reply is null, or when the success reply has no data object;
            // none of these carries an error code.
            if (resultMap == null) {
                logger.error("resultMap is null!");
                return new DirectReturnResult(InterfaceReqResult.FAIL, "99", "unknow error!", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
            }

            String qrcode = resultMap.get("qrcode");
            if (qrcode == null || "".equals(qrcode)) {
                String errorCode = resultMap.get("errorCode");
                String errorMsg = resultMap.get("errorMsg");
                // An errorCode missing from the adapter falls back to 99. This includes a null
                // errorCode, because HashMap.get(null) returns null here.
                String outerCode = JdPayCodeUtil.OUTER_CODE_ADAPTER.get(errorCode);

                logger.error("errorCode: {}, errorMsg: {}", errorCode, errorMsg);
                return new DirectReturnResult(InterfaceReqResult.FAIL, outerCode == null ? "99" : outerCode, errorMsg, JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
            } else {
                // Compares against the request's fetchType, so only CONTENT makes the handler
                // encode the returned text into an image locally.
                if ("CONTENT".equals(data.getFetchType())) {
                    //用内容生成二维码图片
                    String returnQRCode = JdPayCodeUtil.generateQCode(qrcode);
                    if (logger.isDebugEnabled()) {
                        logger.debug("xunleiPayId: {},qrcode: {}, returnQRCode : {}",
                                unitedPayRequest.getXunleiPayId(), qrcode, returnQRCode);
                    }
                    // The image string travels in the message slot of DirectReturnResult, together
                    // with the success page name.
                    return new DirectReturnResult(InterfaceReqResult.SUCCESS, "00", returnQRCode, "pay_success_page", null);
                } else {
                    if (logger.isDebugEnabled()) {
                        logger.debug("xunleiPayId: {}, returnQRCode : {}",
                                unitedPayRequest.getXunleiPayId(), qrcode);
                    }
                    return new DirectReturnResult(InterfaceReqResult.SUCCESS, "00", qrcode, "pay_success_page", null);
                }
            }
        } catch (Exception e) {
            // Catches failures from building the data and from the util, for example a reply body
            // that fastjson cannot parse.
            logger.error("Exception occurs for xunleiPayId:" + unitedPayRequest.getXunleiPayId(), e);
            return new DirectReturnResult(InterfaceReqResult.FAIL, "99", "unknow error!", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
        }
    }

    /**
     * The merchant number depends on bizNo, and the expire time comes from channel config. The
     * amount is passed on unchanged and is sent in yuan with two decimals. For example, 100 becomes
     * "1.00".
     */
    private JdPayCodeChannelData getJdPayCodeChannelData(UnitedPayRequest unitedPayRequest) {
        JdPayCodeChannelData data = new JdPayCodeChannelData();
        data.setAmount(unitedPayRequest.getOrderAmt());
        // extJson is the JSON string from analyzeExtParams, holding the request's fetchType and
        // bizNo.
        data.setExtJson(analyzeExtParams(unitedPayRequest));
        data.setFetchType(unitedPayRequest.getExtraParam("fetchType"));
        // The bizNo decides which configured merchant number is sent; see getTheMerchantNo.
        data.setMerchantNo(jdPayCodeChannelInfo.getTheMerchantNo(unitedPayRequest.getBizNo()));
        // xunleiPayId becomes order_no, the value the asynchronous notify later uses to look the
        // order up.
        data.setOrderNo(unitedPayRequest.getXunleiPayId());
        data.setTradeDescrible(unitedPayRequest.getProductDesc());
        data.setTradeName(unitedPayRequest.getProductName());
        data.setExpireTime(jdPayCodeChannelInfo.getQrcodeExpireTime());
        return data;
    }

    @Override
    public String analyzeExtParams(UnitedPayRequest unitedPayRequest) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("fetchType", unitedPayRequest.getExtraParam("fetchType"));
        jsonObject.put("bizNo", unitedPayRequest.getBizNo());
        return JSON.toJSONString(jsonObject);
    }

    @Override
    public ReturnResult validateSpecialParams(UnitedPayRequest unitedPayRequest) {
        String fetchType = unitedPayRequest.getExtraParam("fetchType");
        // A null, empty or whitespace-only fetchType fails with code 13; the messages refer to the
        // parameter as other1.
        if (fetchType == null || "".equals(fetchType.trim())) {
            logger.error("bizOrderId:{}, the other1 is empty", unitedPayRequest.getBizOrderId());
            return new DirectReturnResult(InterfaceReqResult.FAIL, "13", "the other1 can not empty!", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
        }

        // Membership is case-sensitive and untrimmed, so " URL" or "url" passes the blank check
        // above but fails here with code 13.
        if (!JdPayCodeUtil.FETCH_TYPE_SET.contains(fetchType)) {
            logger.error("bizOrderId:{}, invalid other1:{}", unitedPayRequest.getBizOrderId(), fetchType);
            return new DirectReturnResult(InterfaceReqResult.FAIL, "13", "the other1 value is illegal!", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
        }

        // The parent's validation runs only after both local checks pass.
        return super.validateSpecialParams(unitedPayRequest);
    }
}
