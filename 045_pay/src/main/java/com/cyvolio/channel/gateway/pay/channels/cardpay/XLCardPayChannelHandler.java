/*
 * Submits a direct card payment for a united pay request to a remote pay URL and turns the reply
 * into a page result. generateChannelResult drives the flow. getCardPayChannelData fills a channel
 * data object from the request and the channel configuration, then signs it. dealCommit posts the
 * accepted fields plus the signature as a UTF-8 form and keeps the raw reply on that same data
 * object. dealResult parses the reply as XML and records success or failure against the stored pay
 * order through the service. Failures are reported with the default fail page and code 13.
 */
package com.cyvolio.channel.gateway.pay.channels.cardpay;

import com.cyvolio.channel.db.pojo.PayOrder;
import com.cyvolio.channel.db.pojo.PayOrderOk;
import com.cyvolio.channel.gateway.common.constants.InterfaceReqResult;
import com.cyvolio.channel.gateway.common.result.DirectReturnResult;
import com.cyvolio.channel.gateway.common.result.ReturnResult;
import com.cyvolio.channel.gateway.common.utils.DateUtil;
import com.cyvolio.channel.gateway.common.utils.HttpUtils;
import com.cyvolio.channel.gateway.pay.annotation.PayType;
import com.cyvolio.channel.gateway.pay.channels.AbstractChannelHandler;
import com.cyvolio.channel.gateway.pay.channels.arsoft.ArSoftCode;
import com.cyvolio.channel.gateway.pay.pojo.UnitedPayRequest;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.xml.sax.SAXException;
import com.cyvolio.channel.gateway.common.constants.JspPathConstants;

/**
 * Registered as a Spring bean for pay type S; extends the shared channel handler with ReturnResult
 * as its result type.
 */
@Component
@PayType(value = "S", desc = "迅雷直充")
public class XLCardPayChannelHandler extends AbstractChannelHandler<ReturnResult> {

    private static final Logger logger = LoggerFactory.getLogger(XLCardPayChannelHandler.class);

    /**
     * Channel configuration: input charset, notify URL, business system number, signing key, and
     * the pay URL the form is posted to.
     */
    @Autowired
    private XLCardPayChannelInfo xLCardPayChannelInfo;


    /**
     * Looks up pay orders by order id and records their success or failure once the reply has been
     * parsed.
     */
    @Autowired
    private XLCardPayChannelService xLCardPayChannelService;

    /**
     * 向支付通道提交直充请求，并将支付通道返回的结果转换为页面结果
     * @param unitedPayRequest
     * @return 处理结果
     */
    @Override
    public ReturnResult generateChannelResult(UnitedPayRequest unitedPayRequest) {
        // Assigned on every path below, including the catch, so the method never returns null.
        ReturnResult result = null;
        try {
            XLCardPayChannelData cardPayChannelData = dealCommit(unitedPayRequest);
            // isSuccess is set to true in only one place in dealCommit: after a reply arrives that
            // is not null, empty or the text null. The raw reply is then passed on for parsing.
            if (cardPayChannelData.getIsSuccess()){
                logger.info(cardPayChannelData.getOrderId() + " save success!");
                // The result is the fail page when the reply reports success but no pay order
                // exists for the order id.
                result = dealResult(cardPayChannelData.getReqData(),cardPayChannelData);
            }else {
                logger.error(cardPayChannelData.getOrderId() + " save or request with exception,please check it!");
                result = new DirectReturnResult(InterfaceReqResult.FAIL, "13", "pay failed", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
            }
        } catch (Exception e) {
            // Catches anything thrown while building, posting or parsing, including a reply with
            // no is_success element, so the caller still gets the fail page.
            logger.error("未知错误1! {}", e);
            result = new DirectReturnResult(InterfaceReqResult.FAIL, "13", "pay failed", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
        }
        return result;
    }


    /**
     * 根据unitedPayRequest构造cardPayChannelData
     * @param unitedPayRequest
     * @return
     */
    private XLCardPayChannelData getCardPayChannelData(UnitedPayRequest unitedPayRequest){
        // Copies configuration and request values into a new data object; the phone extra
        // parameter becomes the card number and pwd becomes the card password.
        XLCardPayChannelData cardpayChannelData = new XLCardPayChannelData();
        cardpayChannelData.setPageCharset(xLCardPayChannelInfo.getInputCharset());
        cardpayChannelData.setNotifyUrl(xLCardPayChannelInfo.getNotifyUrl());
        cardpayChannelData.setBizSysNo(xLCardPayChannelInfo.getBizSysNo());
        cardpayChannelData.setOrderId(unitedPayRequest.getXunleiPayId());
        cardpayChannelData.setOrderamt(unitedPayRequest.getOrderAmt() + "");
        cardpayChannelData.setCardNo(unitedPayRequest.getExtraParam("phone"));
        cardpayChannelData.setCardpwd(unitedPayRequest.getExtraParam("pwd"));
        cardpayChannelData.setXunleiId(unitedPayRequest.getXunleiId());
        cardpayChannelData.setProductName(unitedPayRequest.getProductName());
        cardpayChannelData.setProductDesc(unitedPayRequest.getProductDesc());
        cardpayChannelData.setInputIp(unitedPayRequest.getClientIp());
        cardpayChannelData.setUserShow(unitedPayRequest.getUserShow());
        cardpayChannelData.setExt1(unitedPayRequest.getExtraParam("ext1"));
        cardpayChannelData.setExt2(unitedPayRequest.getExtraParam("ext2"));

        // The order time is set before signing because the signature covers ordertime; setting it
        // later would leave the posted ordertime out of the signed text.
        cardpayChannelData.setOrderTime(DateUtil.getCurrentTime("yyyyMMddHHmmss"));
        logger.debug("begin to sign message for cardpay");
        // Signing comes after every field it reads has been set. A failure inside signing is
        // logged there and leaves signMsg null.
        String signMsg = XLCardPayUtils.genCardpayReqSignMsg(cardpayChannelData, xLCardPayChannelInfo.getBizKey());
        logger.debug("signMsg:" + signMsg);
        cardpayChannelData.setSignMsg(signMsg);

        return cardpayChannelData;
    }

    /**
     * 将cardpay数据按照渠道要求格式封装并提交请求，并获取请求结果
     * @param unitedPayRequest
     * @return 包含支付结果信息的CardPayChannelData
     * @throws ParseException
     * @throws IOException
     */
    private XLCardPayChannelData dealCommit(UnitedPayRequest unitedPayRequest) throws ParseException, IOException {
        // Each field joins the form only when checkParams accepts its value, so null, empty or
        // literal "null" values are left out of the post.
        XLCardPayChannelData cardPayData = getCardPayChannelData(unitedPayRequest);
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        if(checkParams("pagecharset", cardPayData.getPageCharset())){
            nvps.add(new BasicNameValuePair("pagecharset", cardPayData.getPageCharset()));
        }
        if(checkParams("notifyurl", cardPayData.getNotifyUrl()))
        nvps.add(new BasicNameValuePair("notifyurl", cardPayData.getNotifyUrl()));
        if(checkParams("bizsysno", cardPayData.getBizSysNo()))
        nvps.add(new BasicNameValuePair("bizsysno", cardPayData.getBizSysNo()));
        if(checkParams("orderid", cardPayData.getOrderId()))
        nvps.add(new BasicNameValuePair("orderid",cardPayData.getOrderId()));
        if(checkParams("orderamt", cardPayData.getOrderamt()))
        nvps.add(new BasicNameValuePair("orderamt", cardPayData.getOrderamt() + ""));
        if(checkParams("ordertime", cardPayData.getOrderTime()))
        nvps.add(new BasicNameValuePair("ordertime", cardPayData.getOrderTime()));
        if(checkParams("cardno", cardPayData.getCardNo()))
        nvps.add(new BasicNameValuePair("cardno", cardPayData.getCardNo()));
        if(checkParams("cardpwd", cardPayData.getCardpwd()))
        nvps.add(new BasicNameValuePair("cardpwd",cardPayData.getCardpwd()));
        if(checkParams("xluser", cardPayData.getUserShow())){
            logger.info("nvps.xluser=" + cardPayData.getUserShow());
            nvps.add(new BasicNameValuePair("xluser", cardPayData.getUserShow()));
        }
        if(checkParams("xlinnerid", cardPayData.getXunleiId())){
            logger.info("nvps.xlinnerid=" + cardPayData.getXunleiId());
            nvps.add(new BasicNameValuePair("xlinnerid", cardPayData.getXunleiId()));
        }
        if(checkParams("productname", cardPayData.getProductName()))
        nvps.add(new BasicNameValuePair("productname", cardPayData.getProductName()));
        if(checkParams("productdesc", cardPayData.getProductDesc()))
        nvps.add(new BasicNameValuePair("productdesc", cardPayData.getProductDesc()));
        if(checkParams("clientip", cardPayData.getInputIp()))
        nvps.add(new BasicNameValuePair("clientip", cardPayData.getInputIp()));
        if(checkParams("ext1", cardPayData.getExt1()))
        nvps.add(new BasicNameValuePair("ext1", cardPayData.getExt1()));
        if(checkParams("ext2", cardPayData.getExt2()))
        nvps.add(new BasicNameValuePair("ext2", cardPayData.getExt2()));
        // sign is added without the check and after every other field.
        nvps.add(new BasicNameValuePair("sign",cardPayData.getSignMsg()));


        try {
            // The form is URL-encoded as UTF-8 and posted to the configured pay URL; the reply
            // body is read as XML later in dealResult.
            String xmlResult = HttpUtils.doPostEntity(xLCardPayChannelInfo.getPayUrl(), new UrlEncodedFormEntity(nvps,"UTF-8"));
            logger.info("xmlResult: {}", xmlResult);
            // A null, empty or literal "null" reply counts as failure, and reqData stays unset.
            if (null == xmlResult || "".equals(xmlResult) || "null".equals(xmlResult)) {
                cardPayData.setIsSuccess(false);
                logger.error(cardPayData.getOrderId() + "'s xmlResult is null or ''");
                return cardPayData;
            }
            // reqData holds the raw XML that generateChannelResult later hands to dealResult.
            cardPayData.setReqData(xmlResult);
            cardPayData.setIsSuccess(true);
            logger.info("cardPayData {}", cardPayData);

        } catch (Exception ex) {
            // Exceptions from the post are only logged; the data object is returned without
            // reqData or isSuccess being set here.
            logger.error("pay with exection:pay url=" + xLCardPayChannelInfo.getPayUrl());
            logger.error("exception message:" + ex.getMessage());
        }
        return cardPayData;
    }


    /**
     * 校验参数值是否非空
     * @param key
     * @param value
     * @return 参数值非空且不为"null"时返回true
     */
    private boolean checkParams(String key,String value){
        // Returns true only for a non-null value that is neither empty nor the text "null".
        if (null == value || "".equals(value) || "null".equals(value) || value.length() == 0) {
            return false;
        }
        return true;
    }

    /**
     * 解析请求结果，并将支付结果保存至库
     * @param xmlResult
     * @param cardPayData
     * @return 处理结果
     */
    private DirectReturnResult dealResult(String xmlResult, XLCardPayChannelData cardPayData){
        logger.info("xmlResult:" + xmlResult);
        Document document = null;
        try {
            // 禁止DOCTYPE声明，防止外部实体注入
            SAXReader reader = new SAXReader();
            reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            document = reader.read(new StringReader(xmlResult));
        } catch (DocumentException | SAXException e) {
            // A reply that is not well-formed XML, or that carries a DOCTYPE, ends here with the
            // fail page and no change to the pay order.
            logger.debug("读入xml出错");
            return new DirectReturnResult(InterfaceReqResult.FAIL, "13", "parse xml failed", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
        }
        Element root = document.getRootElement();

        // Only the exact text Y counts as success; any other value takes the failure branch.
        String is_success = root.element("is_success").getText();
        String orderid = cardPayData.getOrderId();
        if("Y".equals(is_success)){
            //支付成功
            PayOrder payOrder = xLCardPayChannelService.getPayOrder(orderid);
            if (payOrder != null){
                PayOrderOk payOrderOk = xLCardPayChannelService.dealWithPayOrder(payOrder,cardPayData);
                // A null result from dealWithPayOrder sends the fail page, with message "ok", even
                // though the channel replied Y.
                if (payOrderOk == null){
                    return new DirectReturnResult(InterfaceReqResult.FAIL, "13", "ok", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
                }
                // The success result uses the code from ArSoftCode.RTN0 and the view name
                // pay_success_page.
                return new DirectReturnResult(InterfaceReqResult.SUCCESS, ArSoftCode.RTN0.getCode(), "pay successfully", "pay_success_page", null);
            } else {
                // No pay order exists for the order id, so the fail page is returned.
                return new DirectReturnResult(InterfaceReqResult.FAIL, "13", "pay failed", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
            }

        } else {
            //支付失败
            PayOrder payOrder = xLCardPayChannelService.getPayOrder(orderid);
            if (payOrder != null) {
                // The failure is recorded only when a pay order exists; the fail page is returned
                // either way.
                xLCardPayChannelService.dealWithPayFail(payOrder, "13", "pay failed");
            }
            return new DirectReturnResult(InterfaceReqResult.FAIL, "13", "pay failed", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);

        }

    }

}
