/*
 * Handles a unified new-style pay request of type JC by asking a remote unified-order call for a
 * QR code and rendering the outcome as an XML view. generateNewChannelResult copies amount, trade
 * number, front URL, product fields and user id from the request into a JDUniorderRequest and
 * calls requestRemote. Only a present response whose result reports success yields the success
 * body carrying the QR code; every other path logs and yields the fail body.
 */
package com.cyvolio.channel.gateway.pay.channels.jdpay.uniorder;

import com.cyvolio.channel.gateway.common.result.ReturnResult;
import com.cyvolio.channel.gateway.pay.annotation.NewPayType;
import com.cyvolio.channel.gateway.pay.channels.AbstractNewChannelHandler;
import com.cyvolio.channel.gateway.pay.pojo.UnitedNewPayRequest;
import com.cyvolio.channel.gateway.pay.result.ResponseGenerator;
import com.cyvolio.channel.predefine.request.jd.uniorder.JDUniorderRequest;
import com.cyvolio.channel.predefine.request.jd.uniorder.JDUniorderResponse;

import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.ModelAndView;

/**
 * 京东来账QR
 */
@NewPayType(value = "JC",desc = "京东QR")
@Component
public class JdUniorderChannelHandler extends AbstractNewChannelHandler<ReturnResult> {

    private static Logger logger = LoggerFactory.getLogger(JdUniorderChannelHandler.class);

    @Override
    public ModelAndView generateNewChannelResult(UnitedNewPayRequest unitedPayRequest) {
        String amount = unitedPayRequest.getOrderAmt();
        String tradeNum = unitedPayRequest.getXunleiPayId();
        String fgUrl = unitedPayRequest.getFgUrl();
        String des = unitedPayRequest.getProductDesc();
        String proName = unitedPayRequest.getProductName();
        String uid = unitedPayRequest.getXlnumId();

        // Long.valueOf throws NumberFormatException on a null or non-integer amount, and that
        // exception leaves this method uncaught.
        Optional<JDUniorderResponse> response = JDUniorderRequest.create(tradeNum, proName, Long.valueOf(amount), uid, fgUrl, des).requestRemote();
        if (response.isPresent()) {
            JDUniorderResponse uniorderResponse = response.get();
            if (uniorderResponse.getResult().isSuccess()) {
                return ResponseGenerator.generateXmlModelAndView(
                        UniorderChannelResponse.success(uniorderResponse.getQrCode()));
            }
        }
        // Reached both when no response is present and when the response reports failure, so this
        // log line does not tell the two cases apart.
        logger.warn("fail to get response from jd...tradeNum#{}", tradeNum);
        return ResponseGenerator.generateXmlModelAndView(UniorderChannelResponse.fail());
    }

}
