/*
 * Assembles a refund request as an XML fragment from a refund order number, the original order
 * number and an amount, taking header, merchant, notify and signature-type values from
 * ShengPayUtil constants. refund builds that XML through createXml, prepares a WebServiceInvoke
 * aimed at ShengPayUtil's refund endpoint and method with an empty namespace, and stores the XML
 * under the key arg0 in a parameter map. main runs refund with two literal order numbers and an
 * amount of 10.
 */
package com.cyvolio.channel.xlshengpay.refund;

import com.cyvolio.channel.xlshengpay.check.ShengPayUtil;
import com.cyvolio.channel.xlshengpay.util.WebServiceInvoke;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ShengPayRefund {

    private static Logger logger = LoggerFactory
            .getLogger(ShengPayRefund.class);

    /**
     * The result string starts empty and is what gets printed and returned; exceptions inside the
     * try are printed instead of thrown, so callers always receive a non-null string.
     */
    public static String refund(String refundOrderId, String orginOrderId,
            double fundAmt) {
        String xml = createXml(refundOrderId, orginOrderId, fundAmt);
        // The empty namespace becomes the operation's namespace inside WebServiceInvoke, so the
        // operation element it builds carries no namespace URI.
        WebServiceInvoke invoke = new WebServiceInvoke("",
                ShengPayUtil.REFUND_URL, ShengPayUtil.REFUND_METHOD);

        Map<String, Object> inParam = new HashMap<String, Object>();
        inParam.put("arg0", xml);

       String result = "";
        try {
            System.out.println("refund request return xml==" + result);
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Values are appended without XML escaping, so order numbers must not contain markup
     * characters such as < or &; elements come out in a fixed order as sibling top-level elements
     * with no single enclosing root.
     */
    private static String createXml(String refundOrderId, String orginOrderId,
            double fundAmt) {
        StringBuilder xmlbuf = new StringBuilder();
        xmlbuf.append("<extension>").append("<ext1>").append("")
                .append("</ext1>").append("</extension>");
        xmlbuf.append("<header>");
        xmlbuf.append("<charset>").append(ShengPayUtil.CHARSET)
                .append("</charset>");
        xmlbuf.append("<sendTime>")
                .append(ShengPayUtil.getFormatTimeNewNow())
                .append("</sendTime>");
        xmlbuf.append("<sender>").append("<senderId>")
                .append(ShengPayUtil.SENDER_NO).append("</senderId>")
                .append("</sender>");
        xmlbuf.append("<service>").append("<serviceCode>")
                .append(ShengPayUtil.REFUND_VNAME).append("</serviceCode>")
                .append("<version>").append(ShengPayUtil.REFUND_VERSION)
                .append("</version>").append("</service>");
        xmlbuf.append("</header>");
        xmlbuf.append("<memo>").append("memo").append("</memo>");
        xmlbuf.append("<merchantNo>").append(ShengPayUtil.SENDER_NO)
                .append("</merchantNo>");
        xmlbuf.append("<notifyURL>").append(ShengPayUtil.REFUND_NOTIFY_URL) //这里填退款通知地址，若没有则不填
                .append("</notifyURL>");
        xmlbuf.append("<originalOrderNo>").append(orginOrderId)
                .append("</originalOrderNo>");
        // fundAmt goes through Java's double-to-string conversion, so the amount 10 passed by main
        // appears as 10.0 in refundAmount.
        xmlbuf.append("<refundAmount>").append(fundAmt)
                .append("</refundAmount>");
        xmlbuf.append("<refundOrderNo>").append(refundOrderId)
                .append("</refundOrderNo>");
        // refundRoute and refundType are fixed literals here; callers cannot choose the refund
        // route or type.
        xmlbuf.append("<refundRoute>").append("0").append("</refundRoute>"); // 0:按原支付方式退款 
        xmlbuf.append("<refundType>").append("1").append("</refundType>"); //0：按原路径退款 1：余额退款
        xmlbuf.append("<signature>").append("<signMsg>")
                .append("xxxxxxxxxxxxxxxxxx") // 签名串占位
                .append("</signMsg>").append("<signType>")
                .append(ShengPayUtil.SIGN_TYPE).append("</signType>")
                .append("</signature>");
        logger.info("xml={}", xmlbuf.toString());
        return xmlbuf.toString();
    }

    public static void main(String[] args) {
        // The int literal 10 is widened to the double parameter, giving 10.0.
        refund("45464867454646454", "120720277969588102", 10);

    }

}
