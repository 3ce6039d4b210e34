/*
 * Handles an unsubscribe request from the business side. It takes the order id from sign_no after
 * the first underscore and requires both a contract result and a PayOrder, then checks signMsg
 * against an MD5 built with the biz key of the order's bizNo. A valid request is forwarded to the
 * channel's unsubscribe URL as a signed POST. A reply code of "0" or "200" leads to the local
 * contract, the auto-pay record and a new quit record being updated. Every outcome is returned as
 * a map of payresult, errcode and errmsg.
 */
package com.cyvolio.channel.gateway.pay.channels.arsoft;

import com.cyvolio.channel.db.dao.BizDAO;
import com.cyvolio.channel.db.dao.ChannelAutoPayQuitDAO;
import com.cyvolio.channel.db.dao.ChannelAutoPayResultDAO;
import com.cyvolio.channel.db.dao.ContactResultDAO;
import com.cyvolio.channel.db.dao.PayOrderDAO;
import com.cyvolio.channel.db.pojo.Biz;
import com.cyvolio.channel.db.pojo.ChannelAutoPayQuit;
import com.cyvolio.channel.db.pojo.ChannelAutoPayResult;
import com.cyvolio.channel.db.pojo.ContactResult;
import com.cyvolio.channel.db.pojo.PayOrder;
import com.cyvolio.channel.gateway.common.utils.DateUtil;
import com.cyvolio.channel.gateway.common.utils.HttpUtils;
import com.cyvolio.channel.gateway.common.utils.MD5Utils;
import com.cyvolio.channel.gateway.pay.channels.AbstractChannelService;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ArSoftUnsubscribeService extends AbstractChannelService {
    
    private static final Logger logger = LoggerFactory.getLogger(ArSoftUnsubscribeService.class);
    
    private static final String[][] sqlhandles = {{ "'", "`" }, { "<", "" }, { ">", "" }};
    
    @Autowired
    private ArSoftChannelInfo arSoftChannelInfo;
    
    @Autowired
    private PayOrderDAO payOrderDAO;
    
    @Autowired
    private ContactResultDAO contactResultDAO;
    
    @Autowired
    private BizDAO bizDAO;
    
    @Autowired
    private ChannelAutoPayResultDAO channelAutoPayResultDAO;
    
    @Autowired
    private ChannelAutoPayQuitDAO channelAutoPayQuitDAO;
    
    /**
     * The lookups and the hash run before the try, so an exception there propagates to the caller.
     * Inside the try, a failed HTTP call or a failed parse returns the RTN99 result.
     */
    public Map<String,String> returnNotify(HttpServletRequest request){
        logger.info("returnNotify.... get request params {}",request.getParameterMap().toString());
        String mercId = arSoftChannelInfo.getMercId();
        String appId = arSoftChannelInfo.getAppId();
        String validate = getFilterParameter(request, "signMsg");
        String xunleiId = getFilterParameter(request, "xunlei_id");
        String signNo = getFilterParameter(request, "sign_no");
        // "abc_123" gives "123" and "a_b_c" gives "b_c". Without an underscore, indexOf returns
        // -1, so the whole value is used.
        String orderId = signNo.substring(signNo.indexOf('_')+1,signNo.length());
                
        logger.info("returnNotify... get params [mercId={},appId={},phone={},validate={}]", mercId, appId, xunleiId,validate);
        
        ContactResult contactResult = contactResultDAO.getContactResultbySignNo(xunleiId, signNo);
        if(contactResult == null) {
            logger.error("returnNotify... the signNo {} is not exist , pay failed!", xunleiId);
            return returnResult(ArSoftCode.RTN10.getCode(), ArSoftCode.RTN1001.getCode(), ArSoftCode.RTN1001.getMsg());
        }

        //根据 orderId 找到对应的payorder获取到bizNo
        PayOrder payOrder = payOrderDAO.getPayOrder(orderId);
        if(payOrder == null) {
            logger.error("returnNotify... the orderId {} is not in payOrder",orderId);
            return returnResult(ArSoftCode.RTN10.getCode(), ArSoftCode.RTN1001.getCode(), ArSoftCode.RTN1001.getMsg());
        }
        
        //验证签名
        String strToEncode="&xunleiId="+xunleiId+"&signNo="+signNo;
        // The expected signMsg is the MD5 of the string above followed by the biz key; for
        // xunleiId u1 and signNo s_9, that is the hash of "&xunleiId=u1&signNo=s_9" plus the key.
        Biz biz = bizDAO.getBiz(payOrder.getBizNo());
        String newKey = MD5Utils.getMD5Str(strToEncode + biz.getBizKey());
        
        try {
            // Unlike the payment callback, this does not upper-case the sent signature.
            if(ArSoftChannelUtils.checkSign(newKey, validate)){
                //发送解约请求
                Map<String,String> confirmParams = new TreeMap<String,String>();
                // The channel is called before the local contract state is read, so an already
                // unsubscribed contract still triggers the request.
                confirmParams.put("merc_id", mercId);
                confirmParams.put("app_id", appId);
                confirmParams.put("user_id", xunleiId);
                // createToken runs before "sign" is put, so the token covers only the three sorted
                // entries above.
                confirmParams.put("sign", ArSoftChannelUtils.createToken(confirmParams,arSoftChannelInfo.getKey()));
                confirmParams.remove("merc_key");
                
                String response = HttpUtils.doPost(arSoftChannelInfo.getUnSubscriberUrl(), confirmParams);
                logger.info("returnNotify... get arsoft's response witch is {}",response);
                
                // The parsed reply's "code" picks the outcome: "0" or "200" continues, and
                // anything else, including no code, returns RTN10.
                Map<String,String> confirmResult = ArSoftChannelUtils.getConfirmParams(response);
                logger.info(confirmResult.toString());
                
                //发起解约成功或者曾经解约过
                if("0".equals(confirmResult.get("code")) || "200".equals(confirmResult.get("code"))){ 
                    
                    //如果已经解约
                    if(ArSoftChannelUtils.CONTACT_UNSUBSCRIBE_THE_TYPE.equals(contactResult.getTheType())) {    
                        // The contract is already unsubscribed: the channel's code and message are
                        // passed back and nothing local is written.
                        logger.error("returnNotify... order: {} is already unsubscribed！ ",orderId);
                        return returnResult(ArSoftCode.RTN10.getCode(), confirmResult.get("code"), confirmResult.get("msg"));
                    } 
                    //处理解约逻辑
                    else {
                        // Found by the order's xunleiId and xunleiPayId. If it is missing, the
                        // answer carries the channel's code and the contract is left unchanged.
                        ChannelAutoPayResult result = channelAutoPayResultDAO.getChannelAutoPayResult(payOrder.getXunleiId(),payOrder.getXunleiPayId());
                        if(result == null) {
                            logger.error("returnNotify... order: {} is not in auto pay result!",orderId);
                            return returnResult(ArSoftCode.RTN10.getCode(), confirmResult.get("code"), confirmResult.get("msg"));
                        }
                        
                        // The contract is written first, then the auto-pay record with a cancel
                        // date in yyyyMMdd and the order's pay type, then the quit record.
                        contactResult.setTheType(ArSoftChannelUtils.CONTACT_UNSUBSCRIBE_THE_TYPE);
                        contactResult.setRemark("该签约已解约");
                        contactResultDAO.updateContactResult(contactResult);
                        
                        result.setCancelDate(DateUtil.getCurrentTime("yyyyMMdd"));
                        result.setPayType(payOrder.getPayType());
                        channelAutoPayResultDAO.updateChannelAutoPayResult(result);
                        
                        createChannelAutoPayQuit(payOrder);
                        // Full success returns RTN0 with an empty errcode.
                        return returnResult(ArSoftCode.RTN0.getCode(), "", ArSoftCode.RTN0.getMsg());
                    }
                    
                } else {
                    logger.info("returnNotify... pay failed the error code is {}, the error message is {}",confirmResult.get("code"),confirmResult.get("msg"));
                    return returnResult(ArSoftCode.RTN10.getCode(), confirmResult.get("code"), confirmResult.get("msg"));
                }
            } else{
                // A bad signature returns RTN1004 without calling the channel.
                return returnResult(ArSoftCode.RTN10.getCode(), ArSoftCode.RTN1004.getCode(), ArSoftCode.RTN1004.getMsg());
            }
            
        } catch(Exception e) {
            logger.error("unknow error! " + e.getMessage(), e);
            return returnResult(ArSoftCode.RTN10.getCode(), ArSoftCode.RTN99.getCode(), ArSoftCode.RTN99.getMsg());
        }
    }
    
    private String getFilterParameter(HttpServletRequest request,String name) {
        // The value is escaped and then trimmed; a missing parameter becomes an empty string.
        String value = escapeSql(request.getParameter(name)).trim();
        logger.debug("getFilterParameter... name: {}, filtered value: {}", name, value);
        return value;
    }
    
    //替换单引号，去掉尖括号；null 返回空串
    private static final String escapeSql(String str) {
        if(str == null){
            return "";
        }
        // Each pattern is replaced in turn; for example, "a'<b>" becomes "a`b".
        for(String[] ss : sqlhandles){
            str = str.replaceAll(ss[0],ss[1]);
        }
        return str;
    }
    
    /**
     * A new map holds the three keys. errcode and errmsg carry the channel's values as they are,
     * which may be null when the reply lacked them.
     */
    private Map<String, String> returnResult(String payresult, String errcode,
            String errmsg) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("payresult", payresult);
        map.put("errcode", errcode);
        map.put("errmsg", errmsg);
        return map;
    }
    
    /**
     * Records the unsubscribe against the order with quit type and status "S". Both timestamps are
     * taken when the record is built.
     */
    public void createChannelAutoPayQuit(PayOrder payOrder) {
        ChannelAutoPayQuit quit = new ChannelAutoPayQuit();
        quit.setBizNo(payOrder.getBizNo());
        quit.setBizOrderId(payOrder.getBizOrderId());
        quit.setCancelTime(new Date());
        quit.setOrderAmt(payOrder.getOrderAmt());
        quit.setPayType(payOrder.getPayType());
        quit.setPhone(payOrder.getPhone());
        quit.setQuitType("S");
        quit.setReqTime(new Date());
        quit.setStatus("S");
        quit.setUserShow(payOrder.getUserShow());
        quit.setXunleiId(payOrder.getXunleiId());
        quit.setXunleiPayId(payOrder.getXunleiPayId());
        
        channelAutoPayQuitDAO.saveChannelAutoPayQuit(quit);
    }
    
}
