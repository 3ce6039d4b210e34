/*
 * Answers monitoring queries about UnionPay online-pay consumption orders and card bindings with a
 * map of four entries: timeOut, checkSuccess, amount and msg. Each public query validates its
 * arguments with checkParam, sends a request through UnionPayService.dirServiceRes, turns the
 * response code into a MonitorBean and flattens that bean with analysisRes. Any exception on the
 * way is logged and replaced by the fixed getExcepionResult map, so callers get a map rather than
 * an exception. The bind check also reads the success table through IFacade.
 */
package com.cyvolio.channel.xluniononlinepay.handler;

import com.cyvolio.channel.xlpayproxy.facade.IFacade;
import com.cyvolio.channel.xlpayproxy.vo.Extuniononlinepaybind;
import com.cyvolio.channel.xlpayproxy.vo.Extuniononlinepaybindok;
import com.cyvolio.channel.xlpayproxy.vo.Extuniononlinepayok;
import com.cyvolio.channel.xlpayproxyutil.common.util.DateUtil;
import com.cyvolio.channel.xluniononlinepay.constant.MonitorBean;
import com.cyvolio.channel.xluniononlinepay.constant.ResCode;
import com.cyvolio.channel.xluniononlinepay.exception.UnionOnlinePayException;
import com.cyvolio.channel.xluniononlinepayservice.dictonary.UnionDataDictonary;
import com.cyvolio.channel.xluniononlinepayservice.service.UnionPayService;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MonitorUnionOnlinePayHandler {

    private static final Logger LOG = LoggerFactory.getLogger(MonitorUnionOnlinePayHandler.class);

    /**
     * Only orderidyl, inputtime and orderstatus feed the query, but orderid is validated too, so
     * an empty orderid returns the exception result before UnionPay is contacted.
     */
    public HashMap<String, String> consumeQuery(String orderid, String orderidyl, String inputtime, String orderstatus) {
        HashMap<String, String> resultMap = new HashMap<String, String>();
        try {
            String[] params = new String[] { orderid, orderidyl, inputtime, orderstatus };
            LOG.info("===Uniononliepay Consume Monitor start, queryparam[orderid:{},orderidyl:{},inputtime:{},orderstatus:{}]===", params);
            checkParam(params);
            MonitorBean bean = queryUnionConsume(orderidyl, inputtime, orderstatus);
            resultMap = analysisRes(bean);
        } catch (UnionOnlinePayException e) {
            // UnionOnlinePayException failures are logged at info with code and message, any other
            // exception at error with its stack trace; both end in the same timeOut Y result.
            LOG.info(e.toString());
            resultMap = getExcepionResult();
        } catch (Exception e) {
            LOG.error("", e);
            resultMap = getExcepionResult();
        }
        LOG.info("===Uniononliepay Consume Monitor end, response{}===", resultMap);
        return resultMap;
    }

    public HashMap<String, String> bindQuery(String bindid) {
        HashMap<String, String> resultMap = new HashMap<String, String>();
        try {
            String[] params = new String[] { bindid };
            LOG.info("=======Uniononliepay Bind Monitor start, queryparam[bindid:{}]=======", params);
            checkParam(params);
            // queryUnionBind builds a bean only for response codes 00 and 30; any other code
            // throws and ends in the exception result.
            MonitorBean bean = queryUnionBind(bindid);
            resultMap = analysisRes(bean);
        } catch (UnionOnlinePayException e) {
            LOG.info(e.toString());
            resultMap = getExcepionResult();
        } catch (Exception e) {
            LOG.error("", e);
            resultMap = getExcepionResult();
        }
        LOG.info("=======Uniononliepay Bind Monitor end, response{}=======", resultMap);
        return resultMap;
    }

    /** 参数校验 */
    private void checkParam(String[] params) throws UnionOnlinePayException {
        // Rejects the whole call with RTN10001 at the first null or empty entry; values made only
        // of spaces pass.
        for (int i = 0; i < params.length; i++) {
            String param = params[i];
            if (null == param || "".equals(param)) {
                throw new UnionOnlinePayException(ResCode.RTN10001);
            }
        }
    }

    /** 银联绑定关系查询
     * 返回码00且在成功表中为绑定成功，返回码30为无绑定关系，其他返回码抛异常
     * */
    private MonitorBean queryUnionBind(String bindid) throws Exception {
        MonitorBean bean = new MonitorBean();
        UnionDataDictonary data = new UnionDataDictonary();
        data.setFaceFileName("unionpayBindQueryReq.xml");
        data.setMerId("MERCHANT_ID_PLACEHOLDER");
        // The order id is the current time in milliseconds and the transaction time is the current
        // time as yyyyMMddHHmmss; neither comes from the caller.
        data.setOrderId(System.currentTimeMillis() + "");
        data.setTxnTime(DateUtil.getCurrentTime("yyyyMMddHHmmss"));
        data.setBindId(bindid);
        Map<String, String> resMap = UnionPayService.dirServiceRes(data);
        LOG.info("======queryBindInfo Uniononlinepay Response:{}======", resMap);
        String respCode = resMap.get("respCode");
        String respMsg = resMap.get("respMsg");
        // Code 00 alone does not count as bound: the bindid must also be found as Ext1 in the
        // success table, otherwise the result equals the code 30 result, no binding.
        if ("00".equals(respCode)) {
            boolean isInExtuniononlinepayok = isInExtuniononlinepayok(bindid);
            //已经在正常表成功表中，表示绑定成功
            if (isInExtuniononlinepayok) {
                // The account number parsed from bindInfoList is only logged, but a missing or
                // malformed list throws RTN10004, which turns a bound result into the exception
                // result.
                String bindInfoList = resMap.get("bindInfoList");
                LOG.info("=====返回绑定信息集:{}=====", bindInfoList);
                String acctNo = analyBindInfoList(bindInfoList);
                LOG.info("=====analyBindInfoList return:{}=====", acctNo);
                bean.setTimeOut("N");
                bean.setCheckSuccess("Y");
                // -3 is the amount whenever no order amount applies; getExcepionResult uses the
                // same value.
                bean.setAmount("-3");
                bean.setMsg("绑定成功!");
            } else {
                bean.setTimeOut("N");
                bean.setCheckSuccess("N");
                bean.setAmount("-3");
                bean.setMsg("无绑定关系!");
            }
        } else if ("30".equals(respCode)) {
            bean.setTimeOut("N");
            bean.setCheckSuccess("N");
            bean.setAmount("-3");
            bean.setMsg("无绑定关系!");
        } else {
            LOG.info("=====queryUnionBind fail respCode:{},respMsg:{}====", respCode, respMsg);
            throw new UnionOnlinePayException(ResCode.RTN10002);
        }
        return bean;
    }

    /** 消费查询 */
    private MonitorBean queryUnionConsume(String orderidyl, String inputtime, String orderstatus) throws Exception {
        MonitorBean bean = new MonitorBean();
        //订单状态为U时不查询
        if ("U".equals(orderstatus)) {
            LOG.error("orderidyl:{},orderstatus:{} please check!", orderidyl, orderstatus);
            bean.setTimeOut("N");
            bean.setCheckSuccess("N");
            bean.setAmount("-3");
            bean.setMsg(",订单状态可疑!");
            return bean;
        }
        UnionDataDictonary data = new UnionDataDictonary();
        data.setFaceFileName("unionpayConsumeQuery.xml");
        data.setTxnType("01");
        data.setTxnSubType("01");
        data.setMerId("MERCHANT_ID_PLACEHOLDER");
        data.setBizType("000901");
        // inputtime must be in yyyy-MM-dd HH:mm:ss form; it is reformatted to yyyyMMddHHmmss for
        // the request.
        data.setTxnTime(DateUtil.parseTime(inputtime, "yyyy-MM-dd HH:mm:ss", "yyyyMMddHHmmss"));
        data.setOrderId(orderidyl);
        Map<String, String> resMap = UnionPayService.dirServiceRes(data);
        LOG.info("===orderidyl:{},queryUnionConsume Uniononlinepay Response:{}===", orderidyl, resMap);
        String respCode = resMap.get("respCode");
        String respMsg = resMap.get("respMsg");
        LOG.info("orderidyl:{},respCode:{},respMsg:{}", orderidyl, respCode, respMsg);
        // Code 00 means the query itself succeeded; the payment outcome is in origRespCode, so a
        // successful query can still report a failed payment.
        if (null != respCode && "00".equals(respCode)) {
            String origRespCode = resMap.get("origRespCode");
            String orderAmt = resMap.get("settleAmt");
            try {
                // settleAmt is in fen and becomes yuan, e.g. 1999 gives "19.99" and 100 gives
                // "1.0". A missing or non-integer value makes parseInt throw, which is logged, and
                // the amount becomes "0" instead of failing the query.
                orderAmt = fenToyuan(Integer.parseInt(orderAmt)) + "";
            } catch (Exception e) {
                LOG.error("orderAmt" + orderAmt + " can not parse to int!", e);
                orderAmt = "0";
            }
            LOG.info("===orderidyl:{},origRespCode:{},orderAmt:{}===", orderidyl, origRespCode, orderAmt);
            // The payment counts as successful only when origRespCode is 00; any other value,
            // including none, gives checkSuccess N with the parsed amount.
            if (null != respCode && "00".equals(origRespCode)) {
                bean.setTimeOut("N");
                bean.setCheckSuccess("Y");
                bean.setAmount(orderAmt);
                bean.setMsg("订单支付成功!");
            } else {
                bean.setTimeOut("N");
                bean.setCheckSuccess("N");
                bean.setAmount(orderAmt);
                bean.setMsg("订单支付失败!");
            }
        } else if ("34".equals(respCode)) {
            LOG.info("uniononlinepay response orderidyl:{} has no pay record!", orderidyl);
            bean.setTimeOut("N");
            bean.setCheckSuccess("N");
            bean.setAmount("-3");
            bean.setMsg("订单支付失败!");
        } else if ("04".equals(respCode)) {
            LOG.info("orderdidyl:{},uniononlinepay response:{}, can not confirm order status!", orderidyl, respCode);
            bean.setTimeOut("N");
            bean.setCheckSuccess("N");
            bean.setAmount("-3");
            bean.setMsg("订单支付失败!");
        } else {
            LOG.info("=====queryUnionConsume fail respCode:{},respMsg:{}====", respCode, respMsg);
            throw new UnionOnlinePayException(ResCode.RTN10002);
        }
        LOG.info("======queryUnionConsume result:{}=======",bean);
        return bean;
    }
    
    /**根据卡号和bindId，保存成功绑定信息*/
    private void saveBindInfo(String acctNo,String bindId) throws Exception {
        Extuniononlinepaybindok bindokQuery = new Extuniononlinepaybindok();
        bindokQuery.setBindId(bindId);
        bindokQuery = IFacade.INSTANCE.findExtuniononlinepaybindok(bindokQuery);
        // A bindId that already has a success record is left untouched, so repeated calls do not
        // add duplicates.
        if (bindokQuery != null) {
            LOG.info("bindid:{},has aleady save!");
            return;
        }
        Extuniononlinepaybind bindreq = new Extuniononlinepaybind();
        bindreq.setBindId(bindId);
        bindreq = IFacade.INSTANCE.findExtuniononlinepaybind(bindreq);
        // The pending bind record supplies mobile, issuer code, user ids and account type; without
        // it there is nothing to copy and RTN10003 is thrown.
        if (null == bindreq) {
            throw new UnionOnlinePayException(ResCode.RTN10003);
        }
        Extuniononlinepaybindok bindok = new Extuniononlinepaybindok();
        bindok.setBindId(bindId);
        bindok.setBindtime(DateUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
        bindok.setAcctNo(acctNo);
        bindok.setMobile(bindreq.getMobile());
        bindok.setIssueCode(bindreq.getIssueCode());
        bindok.setXunleiid(bindreq.getXunleiid());
        bindok.setUsershow(bindreq.getUsershow());
        bindok.setAcctType(bindreq.getAcctType());
        bindok.setStatus("0");
        LOG.info("======user bind info:{}=======",bindok);
        // The new success record combines those fields with acctNo, the current time and status 0,
        // and is handed to moveExtuniononlinepaybindToSuccess.
        IFacade.INSTANCE.moveExtuniononlinepaybindToSuccess(bindok);
    }
    
    
    /**根据绑定信息集，解析卡号信息*/
    private String analyBindInfoList(String bindInfoList) throws Exception {
        if(null == bindInfoList || "".equals(bindInfoList)){
            throw new UnionOnlinePayException(ResCode.RTN10004);
        }
        // Expects a comma-separated list whose first item is wrapped in one character on each
        // side, with fields split by |. The third field is returned and at least four fields are
        // required, e.g. "{a|b|c|d},{...}" yields "c".
        String[] bindInfoLists = bindInfoList.split(",");
        if(null != bindInfoLists && bindInfoLists.length > 0){
            String bindInfos = bindInfoLists[0].substring(1, bindInfoLists[0].length()-1);
            String[] bindInfoRes = bindInfos.split("\\|");
            if( null != bindInfoRes && bindInfoRes.length > 3){
                return bindInfoRes[2];
            }
            throw new UnionOnlinePayException(ResCode.RTN10004);
        }
        throw new UnionOnlinePayException(ResCode.RTN10004);
    }
    

    
    /**
     * 检查bindid是否已经在正常
     * true:在正常表中
     * false:不在正常表中
     * */
    private boolean isInExtuniononlinepayok (String bindid) {
        Extuniononlinepayok payok = new Extuniononlinepayok();
        payok.setExt1(bindid);
        // Searches the success table by Ext1 equal to bindid; any non-null match counts as
        // present.
        payok = IFacade.INSTANCE.findExtuniononlinepayok(payok);
        if(null != payok) {
            LOG.info("orderid:{},is in extuniononlinepayok!",bindid);
            return true;
        }
        LOG.info("orderid:{},is in extuniononlinepay!",bindid);
        return false;
    }
    
    /**对外结果返回*/
    private HashMap<String, String> analysisRes(MonitorBean bean){
        // Uses the same four keys as getExcepionResult, so both public queries return the same
        // keys on success and on failure.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("timeOut", bean.getTimeOut());
        map.put("checkSuccess", bean.getCheckSuccess());
        map.put("amount", bean.getAmount());
        map.put("msg", bean.getMsg());
        return map;
    }
    
    private HashMap<String, String> getExcepionResult(){
        HashMap<String, String> map = new HashMap<String, String>();
        // Reports a timed-out query with no success, amount -3 and a generic query-error message;
        // every failure in both public queries ends here.
        map.put("timeOut", "Y");
        map.put("checkSuccess", "N");
        map.put("amount", "-3");
        map.put("msg", "订单查询异常");
        return map;
    }

    /** 分转元 */
    private double fenToyuan(int num) {
        BigDecimal big = new BigDecimal(num);// 注意浮点型

        // movePointLeft(2) shifts the decimal point exactly before the double conversion, e.g.
        // 1999 becomes 19.99; the int parameter caps amounts at Integer.MAX_VALUE fen.
        return big.movePointLeft(2).doubleValue();
    }

}
