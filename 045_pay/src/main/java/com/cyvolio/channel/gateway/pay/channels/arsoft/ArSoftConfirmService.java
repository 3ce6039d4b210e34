/*
 * Handles the verify-code callback for a pending order and forwards the code to the channel.
 * callBackVerifyCode reads four filtered request parameters and checks the order, its channel
 * order id, its status, its attempt history in remark and an MD5 signature made with the business
 * key. Only after all of these pass does it post a signed confirm request. The reply's code
 * decides whether Y or N is appended to remark, which is how later calls see earlier attempts.
 * Every outcome, including any exception, is returned as a payresult, errcode and errmsg map built
 * by returnResult.
 */
package com.cyvolio.channel.gateway.pay.channels.arsoft;

import static com.cyvolio.channel.gateway.pay.channels.arsoft.ArSoftCode.*;

import com.cyvolio.channel.db.dao.BizDAO;
import com.cyvolio.channel.db.dao.PayOrderDAO;
import com.cyvolio.channel.db.pojo.Biz;
import com.cyvolio.channel.db.pojo.PayOrder;
import com.cyvolio.channel.gateway.common.utils.HttpUtils;
import com.cyvolio.channel.gateway.common.utils.MD5Utils;
import com.cyvolio.channel.gateway.pay.channels.AbstractChannelService;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ArSoftConfirmService extends AbstractChannelService {

    private static final Logger logger = LoggerFactory.getLogger(ArSoftConfirmService.class);
    /**
     * Pairs of regex and replacement applied in order by escapeSql: single quotes become backticks
     * and angle brackets are removed.
     */
    private static final String[][] sqlhandles = { { "'", "`" }, { "<", "" }, { ">", "" } };
    /**
     * One character per confirm attempt is appended to the order's remark: Y on success, N on
     * failure.
     */
    private static final String SMS_CONFIRMED = "Y";
    private static final String SMS_UNCONFIRMED = "N";


    @Autowired
    private ArSoftChannelInfo arSoftChannelInfo;
    @Autowired
    private PayOrderDAO payOrderDAO;
    @Autowired
    private BizDAO bizDAO;

    /**
     * 接收短信验证码
     * @param request 请求
     * @return 处理结果
     */
    public Map<String,String> callBackVerifyCode(HttpServletRequest request){
        /**
         * 参数校验
         */
        String xunleiPayId = getFilterParameter(request, "order_id");
        // Each value is non-null after filtering, since a missing parameter comes back as an empty
        // string.
        String channelOrderId = getFilterParameter(request, "trade_no");
        String validate = getFilterParameter(request,"signMsg");
        String verifyCode = getFilterParameter(request,"verify_code");
        logger.info("callBackVerifyCode...orderId={},tradeNo={},verifyCode={},validate={}",
            xunleiPayId,channelOrderId,verifyCode,validate);

        try {

            PayOrder payOrder = payOrderDAO.getPayOrder(xunleiPayId);

            // 验证订单是否存在
            if (payOrder == null) {
                logger.error("the orderId {} is not exist, return failed!",xunleiPayId);
                return returnResult(RTN10.getCode(),RTN1001.getCode(),RTN1001.getMsg());
            }

            // 验证订单号
            if(!payOrder.getChannelOrderId().equals(channelOrderId)){
                logger.error("the channelOrderId:{}  is not equals to tradeNo:{} , return failed! orderId is {}",
                    payOrder.getChannelOrderId(),channelOrderId,xunleiPayId);
                return returnResult(RTN10.getCode(),RTN1002.getCode(),RTN1002.getMsg());
            }

            // 资产已经成功，直接返回
            if ("S".equals(payOrder.getStatus())) {
                logger.error("xunleiPayId:{} has been success already,return failed",xunleiPayId);
                return returnResult(RTN10.getCode(), RTN1003.getCode(), RTN1003.getMsg());
            }
            /**
             * remark 记录每次短信验证码确认的结果：Y 为确认成功，N 为确认失败；
             * 已确认成功或已验证满3次的不再处理
             */
            String remark = payOrder.getRemark();
            if(null == remark) remark = "";
            if(remark.contains(SMS_CONFIRMED)){
                logger.error("xunleiPayId:{} sms confirmed before,return failed",xunleiPayId);
                return returnResult(RTN10.getCode(), RTN1009.getCode(), RTN1009.getMsg());
            }
            // Each attempt adds one character, so remark NN still allows a third try while NNN is
            // refused; the Y check above runs first.
            if(remark.length() >= 3){
                logger.error("xunleiPayId:{} sms callback too many times,return failed",xunleiPayId);
                return returnResult(RTN10.getCode(), RTN1010.getCode(), RTN1010.getMsg());
            }
            // 验证签名数据
            Biz biz = bizDAO.getBiz(payOrder.getBizNo());
            // A missing business record is reported as an invalid signature, since there is no key
            // to check against.
            if (null == biz) {
                logger.warn("invalid bizno:{}", payOrder.getBizNo());
                return returnResult(RTN10.getCode(), RTN1004.getCode(), RTN1004.getMsg());
            }
            // The inbound signature appends the business key with no separator, e.g.
            // order_id=A&trade_no=B&verify_code=123 followed by the key, unlike the outbound
            // request below, which is signed with the channel key.
            StringBuilder sb = new StringBuilder("order_id=").append(xunleiPayId).append("&trade_no=")
                .append(channelOrderId).append("&verify_code=").append(verifyCode).append(biz.getBizKey());
            String newKey = MD5Utils.getMD5Str(sb.toString());

            if(!ArSoftChannelUtils.checkSign( newKey , validate)) {
                return returnResult(RTN10.getCode(), RTN1004.getCode(), RTN1004.getMsg());
            }
            // TreeMap order matters because createToken signs keys in iteration order.
            Map<String,String> confirmParams = new TreeMap<>();
            confirmParams.put("merc_id", arSoftChannelInfo.getMercId());
            confirmParams.put("orderid", channelOrderId);
            confirmParams.put("app_id", arSoftChannelInfo.getAppId());
            confirmParams.put("verify_code", verifyCode);
            confirmParams.put("ver", arSoftChannelInfo.getVer());
            //签名
            confirmParams.put("sign", ArSoftChannelUtils.createToken(confirmParams, arSoftChannelInfo.getKey()));
            // createToken put merc_key into the map; removing it keeps the secret out of the
            // posted form.
            confirmParams.remove("merc_key");
            String response = HttpUtils.doPost(arSoftChannelInfo.getConfirm_url(), confirmParams);
            logger.info("arsoft reponse:{}",response);
            //需要注意 0为成功，返回码为 200也为成功
            Map<String,String> confirmResult = ArSoftChannelUtils.getConfirmParams(response);

            // A reply without res yields the code text null and so counts as a failure.
            if("0".equals(confirmResult.get("code"))|| "200".equals(confirmResult.get("code"))){
                // remark is updated in both branches before returning, so the next callback sees
                // this attempt; an exception before this point records no attempt.
                remark = remark + SMS_CONFIRMED;
                payOrderDAO.updatePayOrderRemark(xunleiPayId,remark);
                logger.info("orderId:{} sms confirm successfully!",xunleiPayId);
                return returnResult(RTN0.getCode(),"",RTN0.getMsg());
            }else{
                remark = remark + SMS_UNCONFIRMED; //短信验证码确认失败，标记一次
                payOrderDAO.updatePayOrderRemark(xunleiPayId,remark);
                logger.info("xunleiPayId:{} pay failed,errcode:{},errmsg:{}", xunleiPayId,confirmResult.get("code"),
                    confirmResult.get("msg"));
                return returnResult(RTN10.getCode(), confirmResult.get("code"), confirmResult.get("msg"));
            }
        }catch (Exception e) {
            // Any failure, whether from the DAO, the HTTP call or JSON parsing, becomes the
            // unknown-error code 99.
            logger.error(e.getMessage(), e);
            return returnResult(RTN10.getCode(),RTN99.getCode(),RTN99.getMsg());
        }
    }

    private String getFilterParameter(HttpServletRequest request, String name) {
        // escapeSql turns null into an empty string before trim runs, so trim never sees null.
        String s = escapeSql(request.getParameter(name)).trim();
        if (logger.isDebugEnabled())
            logger.debug("param...{}:{}", name, s);


        return s;
    }

    private static final String escapeSql(String str) {
        if (str == null) {
            return "";
        }

        for (String[] ss : sqlhandles) {
            // replaceAll treats ss[0] as a regex; the current patterns contain no regex
            // metacharacters.
            str = str.replaceAll(ss[0], ss[1]);
        }

        return str;
    }

    /**
     * On success errcode is the empty string rather than a code.
     */
    private Map<String,String> returnResult(String payresult,String errcode,String errmsg){
        Map<String,String> map = new HashMap<String,String>();
        map.put("payresult",payresult);
        map.put("errcode",errcode);
        map.put("errmsg",errmsg);
        return map;
    }
}
