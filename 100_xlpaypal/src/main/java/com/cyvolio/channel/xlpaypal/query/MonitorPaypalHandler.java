/*
 * Checks one recorded payment against PayPal's record of the transaction and reduces the outcome
 * to a flat string map. query runs a fixed chain of checks: order status, the manual-entry marker,
 * the remote lookup through PaypalUtil.getTransactionDetails, the error code, order number,
 * payment status, amount and currency, and then receiver email. The first check that fails returns
 * at once. Every return is built by getRtnMap, so callers can always read the same six keys, and a
 * success adds the transaction fields on top. The handler keeps no state between calls beyond its
 * logger.
 */
package com.cyvolio.channel.xlpaypal.query;

import com.cyvolio.channel.xlpaypal.util.PaypalUtil;
import com.cyvolio.channel.xlpayproxyutil.common.util.Arith;

import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MonitorPaypalHandler {

    private static Logger log = LoggerFactory.getLogger(MonitorPaypalHandler.class);

    public MonitorPaypalHandler() {

    }

    /**
     *
     * @param orderId 订单号
     * @param transactionId PayPal交易号
     * @param orderAmt 订单金额
     * @param currencyCode 货币种类
     * @param orderStatus 订单状态
     * @return timeOut 是否连接超时 Y,N
     *          checkSuccess 检查订单是否成功
     *          msg 核查不成功时，记录核查信息
     *          isPending 订单是否处于Pending状态
     *          isReversed 订单是否处于Reversed状态
     */
    public HashMap<String,String>  query(String orderId,String transactionId, String orderAmt, String currencyCode,String orderStatus)
    {
        log.info("MonitorPaypalHandler start monitor:orderId:{},transactionId:{},orderAmt:{},currencyCode:{},orderStatus:{}",new Object[]{orderId,transactionId,orderAmt,currencyCode,orderStatus});
        // The status and manual-entry checks run before the remote lookup, so these orders never
        // reach PayPal; their "-5" and "-4" codes go in the amount slot.
        if("U".equals(orderStatus)){
            log.info("orderId:{} 错误订单,订单状态为可疑",new Object[]{orderId});
            return getRtnMap("N","N","-5","订单状态为可疑","","");
        }
        if("-1".equals(transactionId)){
            log.info("orderId:{} 是人工补单，不进行后督",new Object[]{orderId});
            return getRtnMap("N","Y","-4","人工补单，不进行后督","","");
        }
        PaypalTransactionDetails resp =null;
        // An exception from the lookup and a null result are reported the same way: timeOut is "Y"
        // and checkSuccess is empty. This lets callers tell a failed lookup from a rejected order,
        // whose checkSuccess is "N".
        try{
            resp = PaypalUtil.getTransactionDetails(transactionId);
        }catch (Exception e) {
            log.error("",e);
            return getRtnMap("Y","","","核查异常","","");
        }
        log.info("orderId:{} with query result:{}",new Object[]{orderId,resp});
        if (resp == null) //查询网络超时
        {
            log.info("orderId:{} 查询网络超时",orderId);
            return getRtnMap("Y","","","核查异常","","");
        }
        // An error response may have null fields, because the errCode constructor sets nothing
        // else. That is why paymentStatus is defaulted to "" here. The status text and PayPal's
        // message go into msg, as on the Completed check below.
        if (resp.getErrCode() != null){
            log.info("orderId:{} 错误订单,查询返回错误：{}",new Object[]{orderId,resp.getErrCode()});

            String paymentStatus = resp.getPaymentStatus();
            if(paymentStatus==null) paymentStatus="";

            // Pending and Reversed are the only statuses that set isPending or isReversed to "Y";
            // the error code is appended straight after the status text with no separator.
            if("Pending".equals(paymentStatus)) return getRtnMap("N","N","","支付不成功，订单状态为：Pending"+resp.getErrCode(),"Y","N");
            if("Reversed".equals(paymentStatus)) return getRtnMap("N","N","","支付不成功，订单状态为：Reversed"+resp.getErrCode(),"N","Y");

            return getRtnMap("N","N","","支付不成功，订单状态为："+paymentStatus+resp.getErrCode(),"N","N");
        }
        String orderIdResp = resp.getOrderId();
        // An empty order number from PayPal is not treated as a mismatch; only a non-empty one
        // that differs from orderId rejects the order.
        if((!orderIdResp.equals(""))&&(!orderIdResp.equals(orderId)))//订单号不相等
        {
            log.info("orderId:{} 错误订单,查询返回订单号({})与记录表不一致",new Object[]{orderId,orderIdResp});
            return getRtnMap("N","N","","查询返回订单号"+orderIdResp+"与记录表订单号不一致","","");
        }

        String paymentStatus = resp.getPaymentStatus();
        if(paymentStatus==null) paymentStatus="";

        // Only the exact, case-sensitive status "Completed" continues to the amount check.
        if (!"Completed".equals(paymentStatus))
        {
            log.info("orderId:{} 错误订单,返回信息为:支付不成功,订单状态为:{}",new Object[]{orderId,resp.getPaymentStatus()});

            if("Pending".equals(paymentStatus)) return getRtnMap("N","N","","支付不成功，订单状态为：Pending","Y","N");
            if("Reversed".equals(paymentStatus)) return getRtnMap("N","N","","支付不成功，订单状态为：Reversed","N","Y");

            return getRtnMap("N","N","","支付不成功，订单状态为："+resp.getPaymentStatus(),"N","N");
        }

        String orderAmtResp = resp.getAmt();
        String currencyCodeResp = resp.getCurrencyCode();
        if((orderAmt!=null)&&(currencyCode!=null)) //金额和币种都给出时才核对，否则按不一致处理
        {
            // Amounts match when the absolute value of Arith.sub on the two parsed amounts is at
            // most 0.01, and the currency codes must be equal as strings. Either amount that
            // Double.valueOf cannot parse throws into the catch below and is reported the same way
            // as a mismatch.
            try{
                if(!(Math.abs(Arith.sub(Double.valueOf(orderAmtResp) ,Double.valueOf(orderAmt)))<=0.01)||(!currencyCode.equals(currencyCodeResp)))
                {
                    log.info("orderId:{} 错误订单,返回信息为:订单金额或货币种类不一致",new Object[]{orderId});
                    return getRtnMap("N","N","","订单金额或币种不一致,查询返回为：金额"+orderAmtResp+",币种"+currencyCodeResp,"N","N");
                }
            }catch (Exception e) {
                log.error("",e);
                log.info("orderId:{} 错误订单,返回信息为:订单金额或货币种类不一致",new Object[]{orderId});
                return getRtnMap("N","N","","订单金额或币种不一致,查询返回为：金额"+orderAmtResp+",币种"+currencyCodeResp,"N","N");
            }
        }else{
            log.info("orderId:{} 错误订单,返回信息为:订单金额或货币种类不一致",new Object[]{orderId});
            return getRtnMap("N","N","","订单金额或币种不一致,查询返回为：金额"+orderAmtResp+",币种"+currencyCodeResp,"N","N");
        }

        String recieveremailResp =resp.getReceiverEmail();
        // As with the order number, an empty receiver email passes; a non-empty one must equal
        // PaypalUtil.recieveremail exactly.
        if((!recieveremailResp.equals(""))&&(!recieveremailResp.equals(PaypalUtil.recieveremail)))
        {
            log.info("orderId:{} 错误订单,返回信息为:收款人邮箱不是示例paypal邮箱",new Object[]{orderId});
            return getRtnMap("N","N","","收款人邮箱不是示例paypal邮箱："+recieveremailResp,"N","N");  //收款人邮箱不是本方paypal邮箱
        }

        log.info("orderId:{} 正确订单,返回金额：{}",new Object[]{orderId,resp.getAmt()});

        // On success the amount slot carries PayPal's amount, not the recorded one. Both flags are
        // "N" because reaching this point required the status "Completed".
        HashMap<String,String> rtnMap = getRtnMap("N","Y",resp.getAmt() + "","","N","N");
        rtnMap.put("amt",resp.getAmt());
        rtnMap.put("currencyCode",resp.getCurrencyCode());
        rtnMap.put("paymentStatus",resp.getPaymentStatus());
        rtnMap.put("orderId",resp.getOrderId());
        rtnMap.put("email",resp.getEmail());
        rtnMap.put("payerid",resp.getPayerid());
        rtnMap.put("payername",resp.getPayername());
        rtnMap.put("payerstatus",resp.getPayerstatus());
        rtnMap.put("countrycode",resp.getCountrycode());
        rtnMap.put("paymenttype",resp.getPaymenttype());
        rtnMap.put("changerate",resp.getChangerate());
        rtnMap.put("transtime",resp.getTranstime());
        rtnMap.put("transdate",resp.getTransdate());
        rtnMap.put("feeamt",resp.getFeeamt());
        rtnMap.put("recieveremail",resp.getReceiverEmail());

        return rtnMap;
    }

    /**
     * Builds the base result map. Each call returns a new HashMap, so query can add the
     * transaction fields to one result without touching any other.
     */
    private HashMap<String,String> getRtnMap(String timeOut,String checkSuccess,String amount,String msg,String isPending,String isReversed){
        HashMap<String,String> rtnMap = new HashMap<String,String>();
        rtnMap.put("timeOut",timeOut);
        rtnMap.put("checkSuccess",checkSuccess);
        rtnMap.put("amount",amount);
        rtnMap.put("msg",msg);
        rtnMap.put("isPending",isPending);
        rtnMap.put("isReversed",isReversed);

        return rtnMap;
    }
}
