/*
 * Exposes account endpoints under /basechannel/account to query, insert, delete, update and change
 * status. Every handler unwraps the same envelope: a JSON object whose timestamp, appId and sign
 * fields go to SignUtilsService.checkSign, and whose result field is a nested JSON string parsed
 * into AccountQueryRequest or a list of them. A failed sign check returns CHECK_SIGN_ERROR before
 * any service call. Exceptions inside the try blocks are logged and mapped to SYSTEM_ERROR. A
 * status change also cascades to ChannelBusiness rows and then refreshes AccountCacheService from
 * the channel businesses of the affected accounts.
 */
package com.cyvolio.channel.api.basechannel.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyvolio.channel.api.basechannel.constants.Constants;
import com.cyvolio.channel.api.basechannel.entity.Account;
import com.cyvolio.channel.api.basechannel.entity.AccountQueryRequest;
import com.cyvolio.channel.api.basechannel.entity.ChannelBusiness;
import com.cyvolio.channel.api.basechannel.service.AccountCacheService;
import com.cyvolio.channel.api.basechannel.service.AccountService;
import com.cyvolio.channel.api.basechannel.service.ChannelBusinessService;
import com.cyvolio.channel.api.basechannel.service.CommonService;
import com.cyvolio.channel.api.basechannel.service.SignUtilsService;
import com.cyvolio.channel.api.basechannel.utils.ChannelBusinessMapperUtil;
import com.cyvolio.channel.api.entity.JsonResult;
import com.cyvolio.channel.api.entity.ReturnResult;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * The class-level produces is text/html, but each handler overrides it with a JSON content type.
 */
@RestController
@RequestMapping(value = "/basechannel/account", produces = "text/html;charset=UTF-8")
public class AccountController {

    private static final Logger logger = LoggerFactory.getLogger(AccountController.class);

    @Autowired
    private AccountService accountService;

    @Autowired
    private SignUtilsService signUtilsService;

    @Autowired
    private CommonService commonService;

    /**
     * Used only by updateStatus to carry an account's enable or disable through to its
     * channel-business rows.
     */
    @Autowired
    private ChannelBusinessService channelBusinessService;

    /**
     * Refreshed at the end of updateStatus; no other handler here touches the cache.
     */
    @Autowired
    private AccountCacheService accountCacheService;

    /**
     * 查询账户
     */
    @RequestMapping(value = "/query", method = RequestMethod.POST, produces = "application/json;charset=utf-8")
    @ResponseBody
    public String query(@RequestBody String jsonStr){
        // The payload sits inside the envelope as a JSON string under result, so it takes a second
        // parse into the request type.
        logger.info("账户查询字符串：" + jsonStr);
        JSONObject jsonObject = JSONObject.parseObject(jsonStr);
        String timestamp = jsonObject.getString("timestamp");
        String appId = jsonObject.getString("appId");
        String sign = jsonObject.getString("sign");
        String json = jsonObject.getString("result");
        AccountQueryRequest data = JSON.parseObject(json, AccountQueryRequest.class);
        logger.info("账户新增字符串：" + json);

        //校验签名
        boolean match = signUtilsService.checkSign(timestamp, appId, sign);
        // checkSign receives only timestamp, appId and sign; the result payload plays no part in
        // the check.
        if (!match) {
            return JsonResult.getResult(ReturnResult.CHECK_SIGN_ERROR.getCode(), ReturnResult.CHECK_SIGN_ERROR.getDescribe(), ReturnResult.CHECK_SIGN_ERROR.getMessage(), null);
        }
        // The service list goes straight to JsonResult.getResult, so a query that matches nothing
        // is not treated as an error here.
        try {
            List<Account> result = accountService.query(data);
            return JsonResult.getResult(result);
        } catch (Exception e) {
            logger.info("AccountController.delete error:{}", e.toString());
            return JsonResult.getResult(ReturnResult.SYSTEM_ERROR.getCode(), ReturnResult.SYSTEM_ERROR.getMessage(), ReturnResult.SYSTEM_ERROR.getDescribe(), null);
        }

    }
    /**
     * 新增账户
     */
    @RequestMapping(value = "/insert", method = RequestMethod.POST, produces = "application/json;charset=UTF-8")
    @ResponseBody
    public String insert(@RequestBody String jsonStr){
        logger.info("账户新增字符串：" + jsonStr);
        JSONObject jsonObject = JSONObject.parseObject(jsonStr);
        String timestamp = jsonObject.getString("timestamp");
        String appId = jsonObject.getString("appId");
        String sign = jsonObject.getString("sign");
        String json = jsonObject.getString("result");
        AccountQueryRequest data = JSON.parseObject(json, AccountQueryRequest.class);
        logger.info("账户新增字符串：" + json);

        //校验签名
        boolean match = signUtilsService.checkSign(timestamp, appId, sign);
        if (!match) {
            return JsonResult.getResult(ReturnResult.CHECK_SIGN_ERROR.getCode(), ReturnResult.CHECK_SIGN_ERROR.getDescribe(), ReturnResult.CHECK_SIGN_ERROR.getMessage(), null);
        }
        // This uniqueness probe copies only providerNo and accountName, so the duplicate check
        // applies to that pair. For example, name A under provider P1 blocks another A under P1,
        // not an A under P2.
        AccountQueryRequest accountQueryRequest = new AccountQueryRequest();
        accountQueryRequest.setProviderNo(data.getProviderNo());
        accountQueryRequest.setAccountName(data.getAccountName());
        // findAccount runs before the try, so an exception here is not turned into SYSTEM_ERROR by
        // this method.
        List<Account> accountList = accountService.findAccount(accountQueryRequest);
        int insert;
        try {
            // A duplicate returns code 1 with both a short and a detailed message, and nothing is
            // inserted.
            if (accountList.size() > 0) {
                return JsonResult.getResult(1, "", "所选服务商下已存在账户：" + data.getAccountName(), "服务商： " + data.getProviderNo() + "已存在账户：" + data.getAccountName());
            }
            // The account number is generated from account_no in the account table only after the
            // duplicate check has passed, and it is set on the payload before the insert.
            String accountNo = commonService.getCommonNo(Constants.COLUMN_ACCOUINT_NO, Constants.TABLE_NAME_ACCOUNT);
            data.setAccountNo(accountNo);
            insert = accountService.insert(data);
        } catch (Exception e) {
            logger.info("AccountController.insert error:{}", e.toString());
            return JsonResult.getResult(ReturnResult.SYSTEM_ERROR.getCode(), ReturnResult.SYSTEM_ERROR.getMessage(), ReturnResult.SYSTEM_ERROR.getDescribe(), null);
        }
        // insert returns the affected row count; 0 is reported as SYSTEM_ERROR even when no
        // exception was thrown.
        if (insert > 0) {
            return JsonResult.getResult(0, "", "", "新增成功");
        } else {
            return JsonResult.getResult(ReturnResult.SYSTEM_ERROR.getCode(), ReturnResult.SYSTEM_ERROR.getMessage(), ReturnResult.SYSTEM_ERROR.getDescribe(), null);
        }
    }

    /**
     * 删除账户
     */
    @RequestMapping(value = "/delete", method = RequestMethod.POST, produces = "application/json;charset=UTF-8")
    @ResponseBody
    private String delete(@RequestBody String jsonStr) {
        // Running total of rows removed across the whole array.
        int delete = 0;
        JSONObject jsonObject = JSONObject.parseObject(jsonStr);
        String timestamp = jsonObject.getString("timestamp");
        String appId = jsonObject.getString("appId");
        String sign = jsonObject.getString("sign");
        String json = jsonObject.getString("result");
        // Here result is a JSON array, unlike query and insert, which take a single object.
        List<AccountQueryRequest> list = JSON.parseArray(json, AccountQueryRequest.class);
        logger.info("账户删除字符串：" + json);
        //验签
        boolean match = signUtilsService.checkSign(timestamp, appId, sign);
        if (!match) {
            return JsonResult.getResult(ReturnResult.CHECK_SIGN_ERROR.getCode(), ReturnResult.CHECK_SIGN_ERROR.getDescribe(), ReturnResult.CHECK_SIGN_ERROR.getMessage(), null);
        }
        // If one element throws, the earlier deletions have already been issued and the response
        // is still SYSTEM_ERROR.
        try {
            // Each array element is deleted in turn, and delete sums the counts. An
            // empty array leaves 0 and yields SYSTEM_ERROR.
            for(AccountQueryRequest result:list){
                delete += accountService.delete(result);
            }
        } catch (Exception e) {
            logger.info("AccountController.delete error:{}", e.toString());
            return JsonResult.getResult(ReturnResult.SYSTEM_ERROR.getCode(), ReturnResult.SYSTEM_ERROR.getMessage(), ReturnResult.SYSTEM_ERROR.getDescribe(), null);
        }
        if (delete > 0) {
            return JsonResult.getResult(0, "", "", ReturnResult.SUCCESS);
        } else {
            return JsonResult.getResult(ReturnResult.SYSTEM_ERROR.getCode(), ReturnResult.SYSTEM_ERROR.getMessage(), ReturnResult.SYSTEM_ERROR.getDescribe(), null);
        }
    }

    /**
     * 修改账户
     */
    @RequestMapping(value = "/update", method = RequestMethod.POST, produces = "application/json;charset=UTF-8")
    @ResponseBody
    private String update(@RequestBody String jsonStr) {
        // Unlike the other handlers, this one does not log the incoming payload.
        JSONObject jsonObject = JSONObject.parseObject(jsonStr);
        String timestamp = jsonObject.getString("timestamp");
        String appId = jsonObject.getString("appId");
        String sign = jsonObject.getString("sign");
        String json = jsonObject.getString("result");
        //校验签名
        AccountQueryRequest data = JSON.parseObject(json, AccountQueryRequest.class);
        boolean match = signUtilsService.checkSign(timestamp, appId, sign);
        if (!match) {
            return JsonResult.getResult(ReturnResult.CHECK_SIGN_ERROR.getCode(), ReturnResult.CHECK_SIGN_ERROR.getDescribe(), ReturnResult.CHECK_SIGN_ERROR.getMessage(), null);
        }
        // Looks up accounts with the same provider and name; only the first match is compared
        // below.
        AccountQueryRequest accountQueryRequest = new AccountQueryRequest();
        accountQueryRequest.setProviderNo(data.getProviderNo());
        accountQueryRequest.setAccountName(data.getAccountName());
        List<Account> accountList = accountService.findAccount(accountQueryRequest);
        int update;
        try {
            // No account holds this provider and name pair, so the update goes ahead directly.
            if(accountList.size() == 0){
                update = accountService.update(data);
            }else{
                // 其余字段均未改动时视为无需更新；accountName 在所选服务商下不能重复
                if(Objects.equals(accountList.get(0).getRemark(), data.getRemark())
                        && Objects.equals(accountList.get(0).getIsUse(), data.getIsUse())
                        && Objects.equals(accountList.get(0).getCashAccount(), data.getCashAccount())
                        && Objects.equals(accountList.get(0).getSettlementCycle(), data.getSettlementCycle())
                        && Objects.equals(accountList.get(0).getSignBodyNo(), data.getSignBodyNo())){
                    // When every compared field matches, a match with a different account number
                    // or provider is a name clash. Otherwise the request changes nothing and is
                    // counted as one updated row without any database call.
                    if(!accountList.get(0).getAccountNo().equals(data.getAccountNo()) ||
                            !accountList.get(0).getProviderNo().equals(data.getProviderNo())){
                        return JsonResult.getResult(1, "", "", "服务商： " + data.getProviderNo() + "已存在账户：" + data.getAccountName());
                    }else{
                        // Reports success for a no-op update; for example, resending the stored
                        // values of an account returns SUCCESS.
                        update = 1;
                    }
                }else{
                    // Some field changed, which is allowed only when the matched row is this same
                    // account; otherwise the name is already taken.
                    if(!accountList.get(0).getAccountNo().equals(data.getAccountNo())){
                        return JsonResult.getResult(1, "", "所选服务商下已存在账户：" + data.getAccountName(), "服务商： " + data.getProviderNo() + "已存在账户：" + data.getAccountName());
                    }else{
                        update = accountService.update(data);
                    }

                }
            }
        } catch (Exception e) {
            logger.info("AccountController.update error:{}", e.toString());
            return JsonResult.getResult(ReturnResult.SYSTEM_ERROR.getCode(), ReturnResult.SYSTEM_ERROR.getMessage(), ReturnResult.SYSTEM_ERROR.getDescribe(), null);
        }
        // A zero count from accountService.update is reported as SYSTEM_ERROR.
        if (update > 0) {
            return JsonResult.getResult(0, "", "", ReturnResult.SUCCESS);
        } else {
            return JsonResult.getResult(ReturnResult.SYSTEM_ERROR.getCode(), ReturnResult.SYSTEM_ERROR.getMessage(), ReturnResult.SYSTEM_ERROR.getDescribe(), null);
        }
    }


    /**
     * 修改账户状态
     */
    @RequestMapping(value = "/updatestatus", method = RequestMethod.POST, produces = "application/json;charset=UTF-8")
    @ResponseBody
    private String updateStatus(@RequestBody String jsonStr) {
        // Holds only the count from the most recent accountService.updateStatus call, because each
        // iteration overwrites it.
        int updateStatus = 0;
        JSONObject jsonObject = JSONObject.parseObject(jsonStr);
        String timestamp = jsonObject.getString("timestamp");
        String appId = jsonObject.getString("appId");
        String sign = jsonObject.getString("sign");
        String json = jsonObject.getString("result");
        // The payload is an array, so one request can enable or disable several accounts.
        List<AccountQueryRequest> list = JSON.parseArray(json, AccountQueryRequest.class);
        logger.info("账户停用启用接收的字符串：" + json);
        //验签
        boolean match = signUtilsService.checkSign(timestamp, appId, sign);
        if (!match) {
            return JsonResult.getResult(ReturnResult.CHECK_SIGN_ERROR.getCode(), ReturnResult.CHECK_SIGN_ERROR.getDescribe(), ReturnResult.CHECK_SIGN_ERROR.getMessage(), null);
        }
        try {
            // Each account's channel businesses are updated before the account row itself.
            for(AccountQueryRequest result:list){
                //获取与该账户绑定的channel_business
                ChannelBusiness channelBizQuery = new ChannelBusiness();
                channelBizQuery.setAccountNo(result.getAccountNo());
                // Any isUse value other than "N" is handled as enabling.
                if(result.getIsUse().equals("N")){
                    //停用账户,判断是否存在渠道业务,存在则修改渠道业务
                    List<ChannelBusiness> channelBusinessList = channelBusinessService.queryByNo(channelBizQuery);
                    if(channelBusinessList.size() > 0){
                        // Disabling reuses the account-level query object with accountStatus N and
                        // passes it to updateStatus once, rather than updating each returned row.
                        channelBizQuery.setAccountStatus("N");
                        channelBusinessService.updateStatus(channelBizQuery);
                    }
                }else{
                    // 启用账户,并修改渠道业务状态
                    channelBizQuery.setAccountStatus("N");
                    List<ChannelBusiness> channelBusinessList = channelBusinessService.queryByNo(channelBizQuery);
                    if(channelBusinessList.size()>0){
                        for(ChannelBusiness channelBusiness:channelBusinessList){
                            channelBusiness.setAccountStatus("Y");
                            channelBusinessService.updateStatus(channelBusiness);
                        }
                    }
                }
                // The account's own status is written after its channel businesses have been
                // handled.
                updateStatus = accountService.updateStatus(result);
            }
            // Null account numbers are dropped before the reload, which covers every listed
            // account, whether it was enabled or disabled.
            List<String> accountNos = list.stream().map(AccountQueryRequest::getAccountNo)
                    .filter(Objects::nonNull).collect(Collectors.toList());
            List<ChannelBusiness> channelBusinesses = channelBusinessService.queryByAccountNo(accountNos);
            // The cache is refreshed only after all status writes succeed; an exception anywhere
            // in the loop skips the refresh.
            accountCacheService.updateAccountList(ChannelBusinessMapperUtil.map(channelBusinesses));
        } catch (Exception e) {
            logger.info("AccountController.updatestatus error:{}", e.toString());
            return JsonResult.getResult(ReturnResult.SYSTEM_ERROR.getCode(), ReturnResult.SYSTEM_ERROR.getMessage(), ReturnResult.SYSTEM_ERROR.getDescribe(), null);
        }
        // Only the last element's count decides the response; an empty array leaves 0 and returns
        // SYSTEM_ERROR.
        if (updateStatus > 0) {
            return JsonResult.getResult(0, "", "", ReturnResult.SUCCESS);
        } else {
            return JsonResult.getResult(ReturnResult.SYSTEM_ERROR.getCode(), ReturnResult.SYSTEM_ERROR.getMessage(), ReturnResult.SYSTEM_ERROR.getDescribe(), null);
        }
    }
}
