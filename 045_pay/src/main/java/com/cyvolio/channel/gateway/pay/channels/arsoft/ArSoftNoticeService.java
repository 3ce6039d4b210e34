/*
 * Handles the payment channel's callback. It reads the filtered request parameters, rebuilds a
 * token from every raw parameter except sign using the configured key, and compares that token
 * with the sent sign. It then loads the PayOrder named by app_orderid and requires rec_amount to
 * equal the order amount as a number. The status value picks the branch: a first payment (with
 * contract and auto-pay rows written when is_monthly is "2"), a renewal that becomes a new
 * suffixed PayOrder, a failure that marks a waiting order "F", an unsubscribe, or a renewal
 * failure that is only logged. Every path returns the literal SUCCESS or FAIL, and a repeated
 * notice for a settled order or an already counted renewal returns SUCCESS without new writes.
 */
package com.cyvolio.channel.gateway.pay.channels.arsoft;

import com.cyvolio.channel.db.dao.ChannelAutoPayQuitDAO;
import com.cyvolio.channel.db.dao.ChannelAutoPayResultDAO;
import com.cyvolio.channel.db.dao.ContactLogDAO;
import com.cyvolio.channel.db.dao.ContactReqDAO;
import com.cyvolio.channel.db.dao.ContactResultDAO;
import com.cyvolio.channel.db.dao.PayOrderDAO;
import com.cyvolio.channel.db.pojo.ChannelAutoPayQuit;
import com.cyvolio.channel.db.pojo.ChannelAutoPayResult;
import com.cyvolio.channel.db.pojo.ContactLog;
import com.cyvolio.channel.db.pojo.ContactReq;
import com.cyvolio.channel.db.pojo.ContactResult;
import com.cyvolio.channel.db.pojo.PayOrder;
import com.cyvolio.channel.db.pojo.PayOrderOk;
import com.cyvolio.channel.gateway.common.utils.DateUtils;
import com.cyvolio.channel.gateway.common.utils.StringUtils;
import com.cyvolio.channel.gateway.pay.channels.AbstractChannelService;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ArSoftNoticeService extends AbstractChannelService {
    
    private static final Logger logger = LoggerFactory.getLogger(ArSoftNoticeService.class);
    
    /**
     * Pairs applied in order by escapeSql: a single quote becomes a backtick and both angle
     * brackets are removed. None of the three characters is special in a regex, so replaceAll
     * matches each one literally.
     */
    private static final String[][] sqlhandles = {{"'", "`"},{"<", ""},{">", ""}};
    
    private static final String SUCCESS = "success";
    private static final String FAIL = "fail";
    
    @Autowired
    private ArSoftChannelInfo arSoftChannelInfo;
    
    @Autowired
    private PayOrderDAO payOrderDAO;
    
    @Autowired
    private ChannelAutoPayResultDAO channelAutoPayResultDAO;
    
    @Autowired
    private ChannelAutoPayQuitDAO channelAutoPayQuitDAO;
    
    @Autowired
    private ContactReqDAO contactReqDAO;
    
    @Autowired
    private ContactResultDAO contactResultDAO;
    
    @Autowired
    private ContactLogDAO contactLogDAO;
    
    @Autowired
    private ArSoftCmccMonthChannelHandler handler;
    
    /**
     * The signature, order and amount checks run in that order, and any failure returns FAIL
     * before a write. The token is computed over the raw values from createNoticeParams, but the
     * branch decisions use the filtered values, so a value containing a quote or bracket is signed
     * as sent and compared after it changes.
     */
    public String returnNotify(HttpServletRequest request) {
        logger.info("receive notice...params:{}",getRequestParams(request));
        
        // getFilterParameter turns a missing parameter into an empty string, so the later
        // validate.toUpperCase() and payTime.equals calls cannot meet a null.
        String xunleiPayId = getFilterParameter(request, "app_orderid");
        
        String orderStatus = getFilterParameter(request, "status");
        String isRenew = getFilterParameter(request,"is_renew");
        String validate = getFilterParameter(request,"sign");
        String isMonthly = getFilterParameter(request,"is_monthly");
        String statusDesc = getFilterParameter(request,"status_desc");
        String asOrderId = getFilterParameter(request,"orderid");
        String recAmt = getFilterParameter(request,"rec_amount");
        String payTime = getFilterParameter(request,"pay_time");

        Map<String, String> noticeParams = createNoticeParams(request);
        // The TreeMap sorts the parameters by name, so the order of parameters in the request does
        // not change the token.
        String sign = ArSoftChannelUtils.createToken(noticeParams, arSoftChannelInfo.getKey());
        
        logger.info("the xunleiPayId:{} and the status:{}",xunleiPayId, orderStatus);
        
        //验证签名
        if(!ArSoftChannelUtils.checkSign(sign, validate.toUpperCase())){
            logger.error("signature mismatch for xunleiPayId:{},sign:{},ours:{}",xunleiPayId,validate,sign);
            return FAIL;
        }
        
        //查询PayOrder
        PayOrder payOrder = payOrderDAO.getPayOrder(xunleiPayId);
        // An unknown app_orderid returns FAIL and nothing is written.
        if(payOrder == null) {
            logger.error("No PayOrder found for xunleiPayId:{},return failed",xunleiPayId);
            return FAIL;
        }
        
        //判断金额是否相符
        if(!amountMatches(recAmt, payOrder.getOrderAmt())) {
            logger.error("Order amt mismatch...xunleiPayId:{},orderAmt:{},rec_amount:{}",xunleiPayId,payOrder.getOrderAmt(),recAmt);
            return FAIL;
        }
        
        //支付成功处理
        if("1".equals(orderStatus)) {
            
            //自动扣费成功
            if("2".equals(isRenew)) {
                
                //判断这个笔自动扣费通知是否收到过
                ChannelAutoPayResult result = channelAutoPayResultDAO.getChannelAutoPayResult(payOrder.getXunleiId(), payOrder.getXunleiPayId());
                // The remark holds the pay_time of the last renewal that autoPayNotice counted, so
                // a resend with the same pay_time returns SUCCESS without counting again. The null
                // test comes first, so a missing record reaches the FAIL below instead of
                // throwing.
                if(result != null && payTime.equals(result.getRemark())) {    
                    
                    //返回自动扣费成功
                    logger.info("duplicated renew notice for xunleiPayId:{}",xunleiPayId);
                    return SUCCESS;
                }
                
                // A renewal needs the auto-pay record saved at signing by addChannelAutoPayResult.
                // Without it the notice fails before any write.
                if(result == null) {
                    logger.error("No ChannelAutoPayResult found for xunleiPayId:{},return failed",xunleiPayId);
                    return FAIL;
                }
                
                //检查contactResult
                checkContactResult(payOrder);
                
                //处理自动扣费订单
                return autoPayNotice(payOrder,isMonthly,asOrderId,payTime,result);
            }
            
            //继续判断是否已经返回成功
            if("S".equals(payOrder.getStatus())) {
                // Renewals leave through the branch above before this check, so an original order
                // already in "S" does not block them. Only repeated first-payment notices stop
                // here.
                logger.info("xunleiPayId:{} has been success already,return success",xunleiPayId);
                return SUCCESS;
            }
            
            //签约扣费成功
            if ("2".equals(isMonthly)) {   
                
                // The contract result, the auto-pay record and the contact request status are
                // written before processPaySuccess. They stay in place even if that call then
                // returns null.
                logger.info("xunleiPayId:{} is monthly,check contact",xunleiPayId);
                //检查contactResult
                checkContactResult(payOrder);
                
                //添加自动扣费结果
                addChannelAutoPayResult(payOrder);
                
                //update contact req
                ContactReq req = contactReqDAO.getContactReqbySignNo(payOrder.getXunleiId(),payOrder.getXunleiPayId());
                // A missing contact request is only logged, and payment processing still goes on.
                if(req != null) {
                    req.setStatus("S");
                    contactReqDAO.updateContactReq(req);
                } else {
                    logger.error("No ContactReqthe found for xunleiPayId:{}",xunleiPayId);
                }
            }
            
            //封装数据
            ArSoftChannelData data = new ArSoftChannelData();
            // The channel's rec_amount string is passed on; the amount check above has already
            // proved it equal to the order amount.
            data.setAmount(recAmt);
            data.setAppOrderid(xunleiPayId);
            data.setIsMonthly(isMonthly);
            data.setOrderId(asOrderId);
            
            //处理支付成功逻辑
            PayOrderOk payOrderOk = processPaySuccess(payOrder,data);
            // Only a non-null PayOrderOk from processPaySuccess returns SUCCESS.
            if(payOrderOk != null) {
                logger.info("pay success for the xunleiPayId:{}",xunleiPayId);
                return SUCCESS;
            } else {
                logger.error("pay failed for the xunleiPayId:{}",xunleiPayId);
                return FAIL;
            }
            
        } 
        
        //支付失败
        else if("2".equals(orderStatus)) {
            // A failure is applied only to an order still in "W". Any other status returns FAIL,
            // including an order that an earlier identical notice already set to "F".
            if(!"W".equals(payOrder.getStatus())) {
                logger.error("the xunleiPayId:{} is not the status of waiting for noticing,status:{}",xunleiPayId,payOrder.getStatus());
                return FAIL;
            } else {
                logger.info("order pay failed...xunleiPayId:{}, statusDesc:{}",xunleiPayId, statusDesc);
                // The channel's orderid is stored together with the "F" status.
                payOrderDAO.updatePayOrderStatusAndChannelId(xunleiPayId, "F", asOrderId);
                return SUCCESS;
            }
        } 
        
        //解约
        else if("3".equals(orderStatus)) {  //解约
            logger.info("unsubscribe...xunleiPayId:{}",xunleiPayId);
            
            // The contract is found by the order's xunleiId with its xunleiPayId as the sign
            // number, the same signNo that checkContactResult gives a result it creates.
            ContactResult contactResult = contactResultDAO.getContactResultbySignNo(payOrder.getXunleiId(), payOrder.getXunleiPayId());
            if(contactResult == null) {
                logger.error("No ContactResult found for xunleiPayId:{}",xunleiPayId);
                return FAIL;
            }
            
            //判断是否已经解约
            if(ArSoftChannelUtils.CONTACT_UNSUBSCRIBE_THE_TYPE.equals(contactResult.getTheType())) {
                // An already unsubscribed contract returns SUCCESS with no writes, so repeated
                // notices leave a single quit record.
                logger.error("xunleiPayId:{} has been already unsubscribed,return success",xunleiPayId);
                return SUCCESS;
                
            } else {
                //update contactResult
                contactResult.setTheType(ArSoftChannelUtils.CONTACT_UNSUBSCRIBE_THE_TYPE);
                // The contract is updated first because saveToContactLog copies its theType. The
                // quit record comes last.
                contactResult.setRemark("unsubscribe");
                contactResultDAO.updateContactResult(contactResult);
                
                //add contactLog
                saveToContactLog(contactResult);
                
                //create quit
                createChannelAutoPayQuit(payOrder);
                
                return SUCCESS;
            }
            
        } 
        
        //续费失败
        else if("4".equals(orderStatus)) {
            // A renewal failure is acknowledged and nothing is written.
            logger.info("renew faild for xunleiPayId:{},nothing to do for that",xunleiPayId);
            return SUCCESS;
            
        } else {
            // Any other status, including a missing one, returns FAIL.
            logger.error("unknown youyifu order status:{} for xunleiPayId:{}",orderStatus,xunleiPayId);
            return FAIL;
        }
    }
    
    /**
     * Creates the record that later renewals find by xunleiId and xunleiPayId. successCount starts
     * at 0 and remark is left unset, so the first renewal's pay_time cannot match it at the
     * duplicate check. The amount comes from configuration through Integer.parseInt, so a
     * configured value that is not an integer makes this throw.
     */
    private void addChannelAutoPayResult(PayOrder payOrder) {
        ChannelAutoPayResult result = new ChannelAutoPayResult();
        result.setUserShow(payOrder.getUserShow());
        result.setXunleiPayId(payOrder.getXunleiPayId());
        result.setBizNo(payOrder.getBizNo());
        result.setXunleiId(payOrder.getXunleiId());
        result.setPayType(payOrder.getPayType());
        result.setBizOrderId(payOrder.getBizOrderId());
        result.setChannelOrderId(payOrder.getChannelOrderId());
        result.setInputTime(new Date());
        result.setNotifyUrl(arSoftChannelInfo.getNotiUrl());
        result.setOrderAmt(Integer.parseInt(arSoftChannelInfo.getOrderAmt()));
        result.setSuccessCount(0);
        result.setSuccessTime(new Date());
        result.setPeriod("M");
        result.setProductId(payOrder.getProductId());
        
        logger.info("contact success, the orderId is {}", payOrder.getXunleiPayId());
        channelAutoPayResultDAO.saveChannelAutoPayResult(result);
    }
    
    
    
    /**
     * Finds the contract by xunleiId and payType, not by sign number. It forces the result to the
     * success type and status, and writes a contact log line only when it changes or creates a
     * result. A result that already succeeded is left untouched.
     */
    private void checkContactResult(PayOrder payOrder) {
        ContactResult contactResult = contactResultDAO.getContactResultByXunleiIdAndPayType(payOrder.getXunleiId(), payOrder.getPayType());
        if(null != contactResult) {
            if(!ArSoftChannelUtils.CONTACT_SUCCESS_THE_TYPE.equals(contactResult.getTheType()) ||  !ArSoftChannelUtils.CONTACT_SUCCESS_STATUS.equals(contactResult.getStatus())) {
                logger.info("update ContactResult for xunleiId:{}",payOrder.getXunleiId());
                //contactResult exists but status is wrong,update it
                contactResult.setStatus(ArSoftChannelUtils.CONTACT_SUCCESS_STATUS);
                contactResult.setTheType(ArSoftChannelUtils.CONTACT_SUCCESS_THE_TYPE);
                contactResult.setRemark("update by renew");
                
                contactResultDAO.updateContactResult(contactResult);
                saveToContactLog(contactResult);
            }
        } else {
            
            //如果没有就拼一个
            contactResult = new ContactResult();
            contactResult.setPayType(payOrder.getPayType());
            contactResult.setProductId(payOrder.getProductId());
            contactResult.setSignNo(payOrder.getXunleiPayId());
            contactResult.setStatus(ArSoftChannelUtils.CONTACT_SUCCESS_STATUS);
            contactResult.setUserShow(payOrder.getUserShow());
            contactResult.setXunleiId(payOrder.getXunleiId());
            contactResult.setExtraJson("");
            contactResult.setTheType(ArSoftChannelUtils.CONTACT_SUCCESS_THE_TYPE);
            
            contactResultDAO.saveContactResult(contactResult);
            saveToContactLog(contactResult);
        }
    }
    
    /**
     * The log copies the result's current fields and keeps its signNo in remark. The balance date
     * comes from DateUtils.generateBalanceDate.
     */
    private void saveToContactLog(ContactResult contactResult) {
        ContactLog log = new ContactLog();
        log.setBalanceDate(DateUtils.generateBalanceDate());
        log.setPayType(contactResult.getPayType());
        log.setTheType(contactResult.getTheType());
        log.setUserShow(contactResult.getUserShow());
        log.setXunleiId(contactResult.getXunleiId());
        log.setRemark(contactResult.getSignNo());
        
        contactLogDAO.saveContactLog(log);
    }
    
    /**
     * Like checkContactResult, but it writes no contact log. When no result exists it builds one
     * from the stored contact request, or from one built by handler when that request is also
     * missing.
     */
    public void processReContact(PayOrder payOrder,String asOrderId) {
        
        ContactResult result = contactResultDAO.getContactResultByXunleiIdAndPayType(payOrder.getXunleiId(), payOrder.getPayType());
        if(null == result) {    //if contact result is empty
            logger.error("No ContactResult found for xunleiId:{},payType:{},"
                    + "this should not be happen because we received renew order this time",payOrder.getXunleiId(),payOrder.getPayType());
            
            //no contact request, we need to build it then build contact result, seems contact result's data is not important
            ContactReq contactRequest = contactReqDAO.getContactReqbySignNo(payOrder.getXunleiId(), payOrder.getXunleiPayId());
            if(null == contactRequest) {    //if contact request is null, also build
                logger.error("No ContactReq found for xunleiId:{},signNo:{},"
                        + "this should not be happen because we receive renew order this time",payOrder.getXunleiId(),payOrder.getXunleiPayId());
                
                contactRequest = handler.createContactRequest(payOrder);
            }
            processContact(contactRequest,payOrder);
        } else {    //if contact result is not empty
            if(!ArSoftChannelUtils.CONTACT_SUCCESS_THE_TYPE.equals(result.getTheType()) || !ArSoftChannelUtils.CONTACT_SUCCESS_STATUS.equals(result.getStatus())) {
                logger.info("update ContactResult for xunleiId:{}",payOrder.getXunleiId());
                //contactResult exists but status is wrong,update it
                result.setStatus(ArSoftChannelUtils.CONTACT_SUCCESS_STATUS);
                result.setTheType(ArSoftChannelUtils.CONTACT_SUCCESS_THE_TYPE);
                result.setRemark("update by renew");
                contactResultDAO.updateContactResult(result);
            }
        }
    }
    
    /**
     * Copies the request's identifying fields into a new result that is marked successful. No
     * other fields are filled.
     */
    private void processContact(ContactReq req,PayOrder payOrder) {
        ContactResult contactResult = new ContactResult();
        contactResult.setPayType(req.getPayType());
        contactResult.setProductId(req.getProductId());
        contactResult.setSignNo(req.getSignNo());
        contactResult.setStatus(ArSoftChannelUtils.CONTACT_SUCCESS_STATUS);
        contactResult.setUserShow(req.getUserShow());
        contactResult.setXunleiId(req.getXunleiId());
        contactResult.setExtraJson("");
        contactResult.setTheType(ArSoftChannelUtils.CONTACT_SUCCESS_THE_TYPE);
        
        contactResultDAO.saveContactResult(contactResult);
    }
    
    /**
     * Each renewal is stored as a new PayOrder derived from the original. The counter and pay_time
     * are saved first. Then the order's ids are suffixed with the new count, and the result of
     * processPaySuccess decides the answer.
     */
    public String autoPayNotice(PayOrder payOrder,String isMonthly,String asOrderId,String payTime,ChannelAutoPayResult result) {
        //先记录自动扣费成功次数
        String xunleiPayId = payOrder.getXunleiPayId();
        String prevRemark = result.getRemark();
        result.setSuccessTime(new Date());
        // The incremented count is kept even when processing fails; only the remark is restored.
        // For example, a count of 2 becomes 3, a failure keeps 3, and the resend becomes 4 with
        // suffix "_4".
        result.setSuccessCount(result.getSuccessCount()+1);
        result.setRemark(payTime);  //用于标识这个订单
        
        // The count and pay_time are saved before the payment is processed. If processing then
        // answers "fail", the previous remark is restored so a resend with the same pay_time is
        // processed again.
        channelAutoPayResultDAO.updateChannelAutoPayResult(result);
        
        //update status & xunleiPayId & bizOrderId & notifyUrl & bizExt
        payOrder.setXunleiPayId(payOrder.getXunleiPayId()+"_"+result.getSuccessCount());
        // With count 3, an original xunleiPayId "P100" and bizOrderId "B7" become "P100_3" and
        // "B7_3", and the remark becomes "renew3".
        payOrder.setRemark("renew"+result.getSuccessCount());
        // Built from xunleiId and bizNo, which the suffixing above does not change.
        payOrder.setBizExt(buildAutoPayNoticeExt(payOrder));
        payOrder.setNotifyUrl(arSoftChannelInfo.getAutoPayMonthlyNotifyUrl());
        payOrder.setChannelOrderId(asOrderId);
        payOrder.setBizOrderId(payOrder.getBizOrderId()+"_"+result.getSuccessCount());
        // The derived order starts in "W" and is saved under its suffixed xunleiPayId before
        // processing.
        payOrder.setStatus("W");
        PayOrderOk payOrderOk = null;
        try {
        payOrderDAO.savePayOrder(payOrder);
        
        //封装数据
        ArSoftChannelData data = new ArSoftChannelData();
        // Uses the stored order amount rather than rec_amount; the two are equal after the earlier
        // check.
        data.setAmount(payOrder.getOrderAmt()+"");
        data.setAppOrderid(xunleiPayId);
        data.setIsMonthly(isMonthly);
        // The channel orderid gets the same count suffix as the ids.
        data.setOrderId(asOrderId+ "_"+result.getSuccessCount());
        
        //处理支付成功逻辑
        payOrderOk = processPaySuccess(payOrder,data);
        } finally {
            // Also when processing throws: unless the renewal order was settled, the previous remark
            // is restored.
            if(payOrderOk == null && getPayOrderOkByXunleiPayId(payOrder.getXunleiPayId()) == null) {
                // This runs on a null result and on an exception. The lookup by the suffixed id
                // keeps the new remark when a settled record exists anyway, so only an unsettled
                // renewal can be processed again.
                result.setRemark(prevRemark);
                channelAutoPayResultDAO.updateChannelAutoPayResult(result);
            }
        }
        // An exception from processing propagates after the finally block, so only a normal return
        // reaches this point.
        if(payOrderOk != null) {
            logger.info("process auto pay notice success for xunleiPayId:{}",xunleiPayId);
            return SUCCESS;
        } else {
            logger.error("process auto pay notice failed for xunleiPayId:{}",xunleiPayId);
            return FAIL;
        }
    }
    
    /**
     * 构造自动扣费的bizExt，xunleiId^bizNo
     * @param payOrder
     * @return
     */
    private String buildAutoPayNoticeExt(PayOrder payOrder) {
        String xunleiId = payOrder.getXunleiId();
        String bizNo = payOrder.getBizNo();
        
        Map<String,String> bizMap = new HashMap<String,String>();
        bizMap.put(ArSoftChannelUtils.EXT1, xunleiId);
        bizMap.put(ArSoftChannelUtils.EXT2, bizNo);
        String ext = StringUtils.mapToStr(bizMap,ArSoftChannelUtils.BIZ_EXT_SPLIT_PATTERN);
        
        if(logger.isDebugEnabled()) {
            logger.debug("buildAutoPayNoticeExt... xunleiId: {}, bizNo: {}, to ext: {}",xunleiId,bizNo,ext);
        }
        return ext;
    }
    
    /**
     * Compares the two amounts with compareTo, which ignores scale: "100" and "100.00" match, but
     * "100" and "1.00" do not. orderAmt is read through String.valueOf, so a null becomes "null".
     * That value, an empty rec_amount or any other non-number throws NumberFormatException, which
     * counts as a mismatch.
     */
    private static boolean amountMatches(String recAmt, Object orderAmt) {
        try {
            return new BigDecimal(recAmt).compareTo(new BigDecimal(String.valueOf(orderAmt))) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
    
    /**
     * The value is escaped and then trimmed; a missing parameter becomes an empty string.
     */
    private String getFilterParameter(HttpServletRequest request,String name) {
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
     * Holds raw values sorted by name. getParameter keeps only the first value of a repeated name.
     * "sign" is removed because the token covers the other fields. With no parameters the map is
     * empty.
     */
    private Map<String,String> createNoticeParams(HttpServletRequest request) {
        Map<String, String> map = new TreeMap<String,String>();
        Enumeration<String> enu=request.getParameterNames();  
        while(enu.hasMoreElements()){  
            String key =  enu.nextElement();
            map.put(key, request.getParameter(key));
        }
        map.remove("sign");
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
