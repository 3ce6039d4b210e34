/*
 * Exposes signed POST endpoints under /basechannel/channel_business that read and replace the
 * access-channel rows linked to a business. query_biz lists the channels for a business and marks,
 * for each comma-separated account, whether an active selected row exists. biz_update first
 * deselects every active selected row of the business, then selects or inserts each submitted row.
 * Afterwards it reloads all rows of the business and pushes them into AccountCacheService. Both
 * handlers check the envelope signature before touching ChannelBusinessService, and they map
 * exceptions inside the try to SYSTEM_ERROR.
 */
package com.cyvolio.channel.api.basechannel.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyvolio.channel.api.basechannel.entity.ChannelBusiness;
import com.cyvolio.channel.api.basechannel.service.AccountCacheService;
import com.cyvolio.channel.api.basechannel.service.ChannelBusinessService;
import com.cyvolio.channel.api.basechannel.service.SignUtilsService;
import com.cyvolio.channel.api.basechannel.utils.ChannelBusinessMapperUtil;
import com.cyvolio.channel.api.entity.JsonResult;
import com.cyvolio.channel.api.entity.ReturnResult;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/basechannel/channel_business", produces = {"text/html;charset=UTF-8"})
public class ChannelBusinessController {

    private static final Logger logger = LoggerFactory.getLogger(ChannelBusinessController.class);

    @Autowired
    private SignUtilsService signUtilsService;
    @Autowired
    private ChannelBusinessService channelBusinessService;
    @Autowired
    private AccountCacheService accountCacheService;

    @RequestMapping(value = "/query_biz", method = {RequestMethod.POST}, produces = {"application/json;charset=utf-8"})
    @ResponseBody
    private String query_biz(@RequestBody String jsonStr) {

        JSONObject jsonObject = JSONObject.parseObject(jsonStr);
        String timestamp = jsonObject.getString("timestamp");
        String appId = jsonObject.getString("appId");
        String sign = jsonObject.getString("sign");
        String json = jsonObject.getString("result");
        logger.info("业务接入渠道查询接受的请求字符串："+json);
        // The payload is parsed before the signature check and outside the try block, so a
        // malformed payload throws out of the handler.
        ChannelBusiness data = JSON.parseObject(json,ChannelBusiness.class);
        boolean match = signUtilsService.checkSign(timestamp, appId, sign);
        if(!match) {
            return JsonResult.getResult(ReturnResult.CHECK_SIGN_ERROR.getCode(), ReturnResult.CHECK_SIGN_ERROR.getDescribe(),ReturnResult.CHECK_SIGN_ERROR.getMessage(),null);
        }
        try {
            // Each returned row can list several accounts in accountNo, and the loop below gives
            // it a matching selected string.
            List<ChannelBusiness> result = channelBusinessService.queryChannelByBiz(data);
            for(ChannelBusiness channelBusiness:result){
                // comma separated Y/N flag per account, in account order
                String selected = "";
                String[] accountArray =  channelBusiness.getAccountNo().split(",");
                // One query object is built per row and reused for every account; only accountNo
                // changes between calls. All three status flags and selected are fixed to "Y", so
                // only active, selected rows count.
                ChannelBusiness channelBizQuery = new ChannelBusiness();
                channelBizQuery.setBizNo(channelBusiness.getBizNo());
                channelBizQuery.setChannelNo(channelBusiness.getChannelNo());
                channelBizQuery.setServiceNo(channelBusiness.getServiceNo());
                channelBizQuery.setProviderNo(channelBusiness.getProviderNo());
                channelBizQuery.setBizStatus("Y");
                channelBizQuery.setChannelStatus("Y");
                channelBizQuery.setAccountStatus("Y");
                channelBizQuery.setSelected("Y");
                // For accountNo "a1,a2", where only a1 has an active selected row, selected
                // becomes "Y,N," before its trailing comma is cut.
                for(String account:accountArray){
                    channelBizQuery.setAccountNo(account);
                    List<ChannelBusiness> channelBusinessList = channelBusinessService.queryByNo(channelBizQuery);
                    if(channelBusinessList.size()>0){
                        selected = selected+"Y,";
                    }else {
                        selected = selected+"N,";
                    }
                }
                // The substring drops the trailing comma. If the split yields no elements, as for
                // accountNo ",", selected is empty here and substring throws, which the catch
                // turns into SYSTEM_ERROR.
                channelBusiness.setSelected(selected.substring(0,selected.length()-1));
            }
            return JsonResult.getResult(result);
        } catch (Exception e) {
            logger.info("AccountController.query error:{}", e.toString());
            return JsonResult.getResult(ReturnResult.SYSTEM_ERROR.getCode(), ReturnResult.SYSTEM_ERROR.getMessage(), ReturnResult.SYSTEM_ERROR.getDescribe(),null);
        }
    }

    @RequestMapping(value = "/biz_update", method = {RequestMethod.POST}, produces = "application/json;charset=UTF-8")
    @ResponseBody
    private String update(@RequestBody String jsonStr) {
        int insert = 0;
        JSONObject jsonObject = JSONObject.parseObject(jsonStr);
        String timestamp = jsonObject.getString("timestamp");
        String appId = jsonObject.getString("appId");
        String sign = jsonObject.getString("sign");
        String json = jsonObject.getString("result");
        logger.info("业务接入渠道修改接受的请求字符串："+json);
        // The payload is an array of rows for one business. Only the first element's bizNo is used
        // for deselecting and for the cache refresh.
        List<ChannelBusiness> data =  JSON.parseArray(json,ChannelBusiness.class);
        boolean match = signUtilsService.checkSign(timestamp, appId, sign);
        if(!match) {
            return JsonResult.getResult(ReturnResult.CHECK_SIGN_ERROR.getCode(), ReturnResult.CHECK_SIGN_ERROR.getDescribe(),ReturnResult.CHECK_SIGN_ERROR.getMessage(),null);
        }
        try {
            if(data.size()>0){
                // Deselecting every active selected row first means any row left out of the
                // request ends up with selected "N" once the loop below has run.
                ChannelBusiness channelBusinessQuery = new ChannelBusiness();
                channelBusinessQuery.setBizNo(data.get(0).getBizNo());
                channelBusinessQuery.setSelected("Y");
                channelBusinessQuery.setBizStatus("Y");
                channelBusinessQuery.setAccountStatus("Y");
                channelBusinessQuery.setChannelStatus("Y");
                List<ChannelBusiness> channelBizList = channelBusinessService.queryByNo(channelBusinessQuery);
                for (ChannelBusiness channelBusiness : channelBizList){
                    channelBusiness.setSelected("N");
                    //修改业务接入渠道开关状态为N，即为取消选择
                    channelBusinessService.updateStatus(channelBusiness);
                }
                for(ChannelBusiness channelBiz : data){
                    // Entries missing a service, channel or account number are skipped, so they
                    // stay deselected.
                    if(!StringUtils.isEmpty(channelBiz.getServiceNo()) && !StringUtils.isEmpty(channelBiz.getChannelNo()) && !StringUtils.isEmpty(channelBiz.getAccountNo())){
                        ChannelBusiness channelBizQuery = new ChannelBusiness();
                        channelBizQuery.setBizNo(channelBiz.getBizNo());
                        channelBizQuery.setAccountNo(channelBiz.getAccountNo());
                        channelBizQuery.setChannelNo(channelBiz.getChannelNo());
                        channelBizQuery.setProviderNo(channelBiz.getProviderNo());
                        channelBizQuery.setServiceNo(channelBiz.getServiceNo());
                        channelBizQuery.setBizStatus("Y");
                        channelBizQuery.setChannelStatus("Y");
                        channelBizQuery.setAccountStatus("Y");
                        // This lookup leaves selected unset, so it matches an existing active row
                        // whether or not it is selected.
                        List<ChannelBusiness> channelBusinessList = channelBusinessService.queryByNo(channelBizQuery);
                        //查询为0，则改记录为新增接入渠道方式
                        if(channelBusinessList.size() == 0){
                            // A new row is stored with every flag set to "Y", so it counts as
                            // active and selected.
                            channelBiz.setSelected("Y");
                            channelBiz.setBizStatus("Y");
                            channelBiz.setChannelStatus("Y");
                            channelBiz.setAccountStatus("Y");
                            insert = channelBusinessService.insert(channelBiz);
                        }else{
                            channelBiz.setSelected("Y");
                            //在数据库查询到该接入渠道，则修改开关状态为Y，即为选中
                            channelBusinessService.updateStatus(channelBiz);
                        }
                    }
                }
            }

            ChannelBusiness channelBusinessQuery = new ChannelBusiness();
            // This get(0) sits outside the size check, so an empty array throws here, and the
            // catch answers it with SYSTEM_ERROR.
            channelBusinessQuery.setBizNo(data.get(0).getBizNo());
            // Only bizNo is set, so the reload returns every row of the business regardless of
            // status, including rows just deselected.
            List<ChannelBusiness> channelBizList = channelBusinessService.queryByNo(channelBusinessQuery);
            //更新缓存中的记录
            accountCacheService.updateAccountList(ChannelBusinessMapperUtil.map(channelBizList));
        } catch (Exception e){
            logger.info("ChannelBusinessController.update error:{}", e.toString());
            return JsonResult.getResult(ReturnResult.SYSTEM_ERROR.getCode(), ReturnResult.SYSTEM_ERROR.getMessage(), ReturnResult.SYSTEM_ERROR.getDescribe(),null);
        }
        // Success is returned whenever no exception occurred; the counts from insert and
        // updateStatus do not affect the reply.
        return JsonResult.getResult(0, "", "",ReturnResult.SUCCESS);

    }
}
