/*
 * Serves sign-service records and the signings that link accounts to services, as POST endpoints
 * that each return a JSON string built by JsonResult. Every handler reads the same request
 * envelope, with timestamp, appId, sign and a nested result string, and turns result into an
 * entity or a list of entities. It then checks the signature with SignUtilsService.checkSign and
 * returns CHECK_SIGN_ERROR on a mismatch before any service call. Handlers that change data first
 * look up existing rows to reject duplicates. Any exception thrown inside a handler's try block
 * becomes a SYSTEM_ERROR response and a log line.
 */
package com.cyvolio.channel.api.basechannel.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyvolio.channel.api.basechannel.constants.Constants;
import com.cyvolio.channel.api.basechannel.entity.AccountSignService;
import com.cyvolio.channel.api.basechannel.entity.ChannelBusiness;
import com.cyvolio.channel.api.basechannel.entity.SignService;
import com.cyvolio.channel.api.basechannel.entity.SignServiceQueryRequest;
import com.cyvolio.channel.api.basechannel.service.AccountService;
import com.cyvolio.channel.api.basechannel.service.AccountSignServiceService;
import com.cyvolio.channel.api.basechannel.service.ChannelBusinessService;
import com.cyvolio.channel.api.basechannel.service.CommonService;
import com.cyvolio.channel.api.basechannel.service.SignServiceService;
import com.cyvolio.channel.api.basechannel.service.SignUtilsService;
import com.cyvolio.channel.api.entity.JsonResult;
import com.cyvolio.channel.api.entity.ReturnResult;

import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * 签约服务ctrl
 */
@RestController
@RequestMapping(value = "/basechannel/sign_service", produces = "text/html;charset=UTF-8")
public class SignServiceController {
    private final static Logger logger = LoggerFactory.getLogger(SignServiceController.class);
    /**
     * Services injected by Spring: one for sign-service rows, one for account signings, one for
     * signature checks, one that allocates the next service number, and one for channel business
     * rows; AccountService is not called by any handler here.
     */
    @Autowired
    private SignServiceService signServiceService;
    @Autowired
    private AccountService accountService;
    @Autowired
    private SignUtilsService signUtilsService;
    @Autowired
    private AccountSignServiceService accountSignServiceService;
    @Autowired
    private CommonService commonService;
    @Autowired
    private ChannelBusinessService channelBusinessService;

    @RequestMapping(value = "/query", method = RequestMethod.POST, produces = "application/json;charset=UTF-8")
    @ResponseBody
    private String query(@RequestBody String jsonStr) {
        // Parsing the envelope and the nested result happens before the try block, so malformed
        // JSON escapes this handler instead of becoming a SYSTEM_ERROR response.
        JSONObject jsonObject = JSONObject.parseObject(jsonStr);
        String timestamp = jsonObject.getString("timestamp");
        String appId = jsonObject.getString("appId");
        String sign = jsonObject.getString("sign");
        String json = jsonObject.getString("result");
        SignServiceQueryRequest data = JSON.parseObject(json, SignServiceQueryRequest.class);
        // The signature is checked only after the payload is parsed, so a bad payload fails on
        // parsing even when the signature would not match.
        boolean match = signUtilsService.checkSign(timestamp, appId, sign);
        if (!match) {
            return JsonResult.getResult(ReturnResult.CHECK_SIGN_ERROR.getCode(), ReturnResult.CHECK_SIGN_ERROR.getDescribe(), ReturnResult.CHECK_SIGN_ERROR.getMessage(), null);
        }
        List<SignService> result = null;
        try {
            // Any exception from the query maps to SYSTEM_ERROR; an empty list is still returned
            // as a normal result.
            result = signServiceService.query(data);
            return JsonResult.getResult(result);
        } catch (Exception e) {
            logger.info("SignServiceController.query error!:{}", e.toString());
            return JsonResult.getResult(ReturnResult.SYSTEM_ERROR.getCode(), ReturnResult.SYSTEM_ERROR.getDescribe(), ReturnResult.SYSTEM_ERROR.getMessage(), null);
        }

    }

    /*
     * 服务管理 添加
     *@param  SignServiceQueryRequest 的json字符串
     *@return JsonResult.getResult(0,"","",null); 成功
     *@return JsonResult.getResult(1,"","",ReturnResult.SYSTEM_ERROR); 失败
     * */
    @RequestMapping(value = "/insert", method = RequestMethod.POST, produces = "application/json;charset=UTF-8")
    @ResponseBody
    public String insert(@RequestBody String jsonStr) {
        JSONObject jsonObject = JSONObject.parseObject(jsonStr);
        String timestamp = jsonObject.getString("timestamp");
        String appId = jsonObject.getString("appId");
        String sign = jsonObject.getString("sign");
        String json = jsonObject.getString("result");
        SignServiceQueryRequest data = JSON.parseObject(json, SignServiceQueryRequest.class);
        boolean match = signUtilsService.checkSign(timestamp, appId, sign);
        if (!match) {
            return JsonResult.getResult(ReturnResult.CHECK_SIGN_ERROR.getCode(), ReturnResult.CHECK_SIGN_ERROR.getDescribe(), ReturnResult.CHECK_SIGN_ERROR.getMessage(), null);
        }

        // Duplicate check: any row found by this lookup blocks the insert, and the message names
        // the incoming service name.
        List<SignService> signServiceList = signServiceService.findSignService(data);
        if (signServiceList.size() != 0) {
            return JsonResult.getResult(ReturnResult.DATA_ALREADY_EXISTS.getCode(), ReturnResult.DATA_ALREADY_EXISTS.getMessage(), "服务名称：" + data.getServiceName() + ReturnResult.DATA_ALREADY_EXISTS.getDescribe(), null);
        }
        /*获取当前表的最大编号*/
        String signServiceNo = commonService.getCommonNo(Constants.COLUMN_SERVICE_NO, Constants.TABLE_NAME_SIGN_SERVICE);
        data.setServiceNo(signServiceNo);
        int insert = 0;
        try {
            insert = signServiceService.insert(data);
        } catch (Exception e) {
            logger.info("SignServiceController.insert error:{}", e.toString());
            return JsonResult.getResult(ReturnResult.SYSTEM_ERROR.getCode(), ReturnResult.SYSTEM_ERROR.getMessage(), ReturnResult.SYSTEM_ERROR.getDescribe(), null);
        }
        // The service returns an affected-row count; zero without an exception still gives code 1
        // with SYSTEM_ERROR as data.
        if (insert > 0) {
            return JsonResult.getResult(0, "", "", null);
        }
        return JsonResult.getResult(1, "", "", ReturnResult.SYSTEM_ERROR);
    }

    /*
     * 服务签约账户管理 添加
     *@param  AccountSignService app账户与签约服务管理表的json字符串
     *@return JsonResult.getResult(0,"","",null); 成功
     *@return JsonResult.getResult(1,"","",ReturnResult.SYSTEM_ERROR); 失败
     * */
    @RequestMapping(value = "/insert_sign_account", method = RequestMethod.POST, produces = "application/json;charset=UTF-8")
    @ResponseBody
    public String insertSignAccount(@RequestBody String jsonStr) {
        JSONObject jsonObject = JSONObject.parseObject(jsonStr);
        String timestamp = jsonObject.getString("timestamp");
        String appId = jsonObject.getString("appId");
        String sign = jsonObject.getString("sign");
        String json = jsonObject.getString("result");
        AccountSignService data = JSON.parseObject(json, AccountSignService.class);
        boolean match = signUtilsService.checkSign(timestamp, appId, sign);
        if (!match) {
            return JsonResult.getResult(ReturnResult.CHECK_SIGN_ERROR.getCode(), ReturnResult.CHECK_SIGN_ERROR.getDescribe(), ReturnResult.CHECK_SIGN_ERROR.getMessage(), null);
        }
        int insert = 0;
        try {
            // Any existing signing that matches the request blocks the insert; the message uses
            // the service and account names of the first match only.
            List<AccountSignService> accountSignServiceList = accountSignServiceService.query(data);
            if (accountSignServiceList.size() > 0) {
                return JsonResult.getResult(1, "", "服务:" + accountSignServiceList.get(0).getServiceName() + ",已签约账户:" + accountSignServiceList.get(0).getAccountName(), null);
            }
            insert = accountSignServiceService.insert(data);
        } catch (Exception e) {
            // The log text matches the insert handler's, so log lines from both endpoints look the
            // same.
            logger.info("SignServiceController.insert error:{}", e.toString());
            return JsonResult.getResult(ReturnResult.SYSTEM_ERROR.getCode(), ReturnResult.SYSTEM_ERROR.getMessage(), ReturnResult.SYSTEM_ERROR.getDescribe(), null);
        }
        if (insert > 0) {
            return JsonResult.getResult(0, "", "", null);
        }
        return JsonResult.getResult(1, "", "", ReturnResult.SYSTEM_ERROR);
    }

    @RequestMapping(value = "/delete", method = RequestMethod.POST, produces = "application/json;charset=UTF-8")
    @ResponseBody
    private String delete(@RequestBody String jsonStr) {
        int delete = 0;
        JSONObject jsonObject = JSONObject.parseObject(jsonStr);
        String timestamp = jsonObject.getString("timestamp");
        String appId = jsonObject.getString("appId");
        String sign = jsonObject.getString("sign");
        String json = jsonObject.getString("result");
        // result must be a JSON array here, since this endpoint deletes several sign-service
        // records in one call.
        List<SignServiceQueryRequest> list = JSON.parseArray(json, SignServiceQueryRequest.class);
        logger.info("服务管理删除接受的字符串：" + json);
        boolean match = signUtilsService.checkSign(timestamp, appId, sign);
        if (!match) {
            return JsonResult.getResult(ReturnResult.CHECK_SIGN_ERROR.getCode(), ReturnResult.CHECK_SIGN_ERROR.getDescribe(), ReturnResult.CHECK_SIGN_ERROR.getMessage(), null);
        }
        try {
            // delete keeps only the last row count, so failed records whether any item in the
            // batch deleted nothing. For example, counts 1, 0, 1 end with delete at 1 but failed
            // true, and the reset below turns the reply into a failure. Rows deleted before or
            // after that item are not restored by this method.
            boolean failed = false;
            for (SignServiceQueryRequest result : list) {
                delete = signServiceService.delete(result);
                if (delete <= 0) {
                    failed = true;
                }
            }
            // An empty array never enters the loop, leaves delete at 0, and so also returns the
            // failure response.
            if (failed) {
                delete = 0;
            }
        } catch (Exception e) {
            logger.info("SignServiceController.delete error:{}", e.toString());
            return JsonResult.getResult(ReturnResult.SYSTEM_ERROR.getCode(), ReturnResult.SYSTEM_ERROR.getMessage(), ReturnResult.SYSTEM_ERROR.getDescribe(), null);
        }
        if (delete > 0) {
            return JsonResult.getResult(0, "", "", ReturnResult.SUCCESS);
        }
        return JsonResult.getResult(1, "", "", ReturnResult.SYSTEM_ERROR);
    }

    /**
     * Unlike insert and delete, this endpoint also requires a JSON request content type through
     * consumes.
     */
    @RequestMapping(value = "/update", method = RequestMethod.POST, produces = "application/json;charset=UTF-8", consumes = "application/json;charset=UTF-8")
    @ResponseBody
    private String update(@RequestBody String jsonStr) {
        int update = 0;
        JSONObject jsonObject = JSONObject.parseObject(jsonStr);
        String timestamp = jsonObject.getString("timestamp");
        String appId = jsonObject.getString("appId");
        String sign = jsonObject.getString("sign");
        String json = jsonObject.getString("result");
        SignServiceQueryRequest data = JSON.parseObject(json, SignServiceQueryRequest.class);
        List<SignService> signServiceList;
        logger.info("服务管理更新接受的字符串：" + json);
        try {
            // Here the signature check sits inside the try block, so an exception from checkSign
            // becomes SYSTEM_ERROR instead of leaving the handler.
            boolean match = signUtilsService.checkSign(timestamp, appId, sign);
            if (!match) {
                return JsonResult.getResult(ReturnResult.CHECK_SIGN_ERROR.getCode(), ReturnResult.CHECK_SIGN_ERROR.getDescribe(), ReturnResult.CHECK_SIGN_ERROR.getMessage(), null);
            }
            // Uses the same lookup as insert. The update goes ahead when nothing matches, or when
            // the first match has the same service number as the request, meaning the record is
            // being compared with itself. Any other match is treated as a name clash.
            signServiceList = signServiceService.findSignService(data);
            if (signServiceList.size() == 0) {
                update = signServiceService.update(data);
            } else if (signServiceList.get(0).getServiceNo().equals(data.getServiceNo())) {
                update = signServiceService.update(data);
            } else if (signServiceList.get(0).getProviderNo().equals(data.getProviderNo())) {
                return JsonResult.getResult(ReturnResult.DATA_ALREADY_EXISTS.getCode(), ReturnResult.DATA_ALREADY_EXISTS.getMessage(), "服务名称：" + data.getServiceName() + ReturnResult.DATA_ALREADY_EXISTS.getDescribe(), null);
            } else {
                return JsonResult.getResult(ReturnResult.DATA_ALREADY_EXISTS.getCode(), ReturnResult.DATA_ALREADY_EXISTS.getMessage(), "服务名称：" + data.getServiceName() + ReturnResult.DATA_ALREADY_EXISTS.getDescribe(), null);
            }
        } catch (Exception e) {
            // The log text names another controller's insert, so search logs for this string
            // rather than for this class name.
            logger.info("ServiceProviderController.insert error:{}", e.toString());
            return JsonResult.getResult(ReturnResult.SYSTEM_ERROR.getCode(), ReturnResult.SYSTEM_ERROR.getMessage(), ReturnResult.SYSTEM_ERROR.getDescribe(), null);
        }
        // Success here uses the single-argument JsonResult form, unlike the four-argument replies
        // of insert and delete.
        if (update > 0) {
            return JsonResult.getResult(ReturnResult.SUCCESS);
        }
        return JsonResult.getResult(ReturnResult.SYSTEM_ERROR);
    }

    @RequestMapping(value = "/delete_sign_account", method = RequestMethod.POST, produces = "application/json;charset=UTF-8")
    @ResponseBody
    private String delete_sign_account(@RequestBody String jsonStr) {
        int delete = 0;
        JSONObject jsonObject = JSONObject.parseObject(jsonStr);
        String timestamp = jsonObject.getString("timestamp");
        String appId = jsonObject.getString("appId");
        String sign = jsonObject.getString("sign");
        String json = jsonObject.getString("result");
        // Unlike the batch sign-service delete, this endpoint takes one signing object and deletes
        // according to it.
        AccountSignService signServiceQueryRequest = JSON.parseObject(json, AccountSignService.class);
        logger.info("删除签约账户接受的字符串：" + json);
        boolean match = signUtilsService.checkSign(timestamp, appId, sign);
        if (!match) {
            return JsonResult.getResult(ReturnResult.CHECK_SIGN_ERROR.getCode(), ReturnResult.CHECK_SIGN_ERROR.getDescribe(), ReturnResult.CHECK_SIGN_ERROR.getMessage(), null);
        }
        try {
            delete = accountSignServiceService.delete(signServiceQueryRequest);
        } catch (Exception e) {
            logger.info("SignServiceController.delete error:{}", e.toString());
            return JsonResult.getResult(ReturnResult.SYSTEM_ERROR.getCode(), ReturnResult.SYSTEM_ERROR.getMessage(), ReturnResult.SYSTEM_ERROR.getDescribe(), null);
        }
        // A zero count, meaning no matching row was removed, is reported as failure with code 1.
        if (delete > 0) {
            return JsonResult.getResult(0, "", "", ReturnResult.SUCCESS);
        }
        return JsonResult.getResult(1, "", "", ReturnResult.SYSTEM_ERROR);
    }

    @RequestMapping(value = "/update_sign_account", method = RequestMethod.POST, produces = "application/json;charset=UTF-8", consumes = "application/json;charset=UTF-8")
    @ResponseBody
    private String update_sign_account(@RequestBody String jsonStr) {
        int update = 0;
        JSONObject jsonObject = JSONObject.parseObject(jsonStr);
        String timestamp = jsonObject.getString("timestamp");
        String appId = jsonObject.getString("appId");
        String sign = jsonObject.getString("sign");
        String json = jsonObject.getString("result");
        AccountSignService data = JSON.parseObject(json, AccountSignService.class);
        List<AccountSignService> accountSignServiceList;
        logger.info("服务签约账户更新接受的字符串：" + json);
        try {
            boolean match = signUtilsService.checkSign(timestamp, appId, sign);
            if (!match) {
                return JsonResult.getResult(ReturnResult.CHECK_SIGN_ERROR.getCode(), ReturnResult.CHECK_SIGN_ERROR.getDescribe(), ReturnResult.CHECK_SIGN_ERROR.getMessage(), null);
            }
            // Finds signings that match the incoming values; the branches below decide whether
            // this is a new combination, an unchanged record or a clash with another signing.
            accountSignServiceList = accountSignServiceService.query(data);
            // No match means the signing changed. The stored row is loaded by id, its old account
            // and service numbers are used to remove the related channel business rows, and the
            // signing is then updated.
            if (accountSignServiceList.size() == 0) {
                /*查询数据*/
                AccountSignService accountSignServiceQuery = new AccountSignService();
                accountSignServiceQuery.setId(data.getId());
                List<AccountSignService> storedAccountSignServiceList = accountSignServiceService.queryAccountAndService(accountSignServiceQuery);
                /*删除老渠道业务表里的数据的入参*/
                ChannelBusiness channelBusiness = new ChannelBusiness();
                // If no stored row has this id, get(0) throws and the catch block returns
                // SYSTEM_ERROR before anything is deleted or updated.
                channelBusiness.setAccountNo(storedAccountSignServiceList.get(0).getAccountNo());
                channelBusiness.setServiceNo(storedAccountSignServiceList.get(0).getServiceNo());
                /*调用根据入参 删除外网渠道业务表中的数据*/
                channelBusinessService.deleteByNo(channelBusiness);

                update = accountSignServiceService.update(data);
            } else if (accountSignServiceList.get(0).getSignTime().equals(data.getSignTime()) && accountSignServiceList.get(0).getExpireTime().equals(data.getExpireTime()) && Objects.equals(accountSignServiceList.get(0).getRemark(), data.getRemark()) && accountSignServiceList.get(0).getRate() == data.getRate()) {
                // When those fields match, a different id means another signing already holds
                // these values; the same id means nothing changed, so update is set to 1 without a
                // database call.
                if (accountSignServiceList.get(0).getId() != data.getId()) {
                    return JsonResult.getResult(1, "", "服务:" + accountSignServiceList.get(0).getServiceName() + ",已签约账户:" + accountSignServiceList.get(0).getAccountName(), null);
                }
                update = 1;
            } else {
                // Fields differ but a match exists: only the same record may be updated, and a
                // match with a different id is reported as an existing signing for that service
                // and account.
                if (accountSignServiceList.get(0).getId() != data.getId()) {
                    return JsonResult.getResult(1, "", "服务:" + accountSignServiceList.get(0).getServiceName() + ",已签约账户:" + accountSignServiceList.get(0).getAccountName(), null);
                }
                update = accountSignServiceService.update(data);
            }
        } catch (Exception e) {
            logger.info("ServiceProviderController.insert error:{}", e.toString());
            return JsonResult.getResult(ReturnResult.SYSTEM_ERROR.getCode(), ReturnResult.SYSTEM_ERROR.getMessage(), ReturnResult.SYSTEM_ERROR.getDescribe(), null);
        }
        // update stays 0 only when the service reports no affected rows, which gives the
        // SYSTEM_ERROR reply.
        if (update > 0) {
            return JsonResult.getResult(ReturnResult.SUCCESS);
        }
        return JsonResult.getResult(ReturnResult.SYSTEM_ERROR);
    }

}
