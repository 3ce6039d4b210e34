/*
 * Exposes four signed POST endpoints under /basechannel/biz_line that query, insert, delete and
 * update business-line records through BizLineService. Every handler unwraps the same envelope:
 * timestamp, appId and sign go to SignUtilsService.checkSign, and the "result" field carries the
 * payload as a JSON string. A failed signature returns CHECK_SIGN_ERROR before any service call.
 * Insert and update first look up matching lines with findBusinessLine to reject a name already
 * used by another line. Insert also gets a new line number from CommonService before writing.
 * Exceptions raised inside the try blocks are logged and answered with a SYSTEM_ERROR result.
 */
package com.cyvolio.channel.api.basechannel.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyvolio.channel.api.basechannel.constants.Constants;
import com.cyvolio.channel.api.basechannel.entity.BizLine;
import com.cyvolio.channel.api.basechannel.entity.BizLineQueryRequest;
import com.cyvolio.channel.api.basechannel.service.BizLineService;
import com.cyvolio.channel.api.basechannel.service.CommonService;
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
 * The class-level mapping produces text/html, but each handler declares its own produces value,
 * and that value overrides it for JSON replies.
 */
@RestController
@RequestMapping(value = "/basechannel/biz_line", produces = {"text/html;charset=UTF-8"})
public class BizLineController {

    private static final Logger logger = LoggerFactory.getLogger(BizController.class);

    @Autowired
    private BizLineService bizLineService;

    @Autowired
    private SignUtilsService signUtilsService;

    @Autowired
    private CommonService commonService;

    @RequestMapping(value = "/query", method = {RequestMethod.POST}, produces = {"application/json;charset=utf-8"})
    @ResponseBody
    public String query(@RequestBody String jsonStr) {
        // The outer envelope is parsed outside the try block, so a body that is not a JSON object
        // throws out of the handler instead of being turned into a SYSTEM_ERROR reply.
        JSONObject jsonObject = JSONObject.parseObject(jsonStr);
        String timestamp = jsonObject.getString("timestamp");
        String appId = jsonObject.getString("appId");
        String sign = jsonObject.getString("sign");
        String json = jsonObject.getString("result");
        logger.info("业务线查询接受的请求字符串："+ json);
        // Only timestamp, appId and sign are passed to checkSign; the payload string in "result"
        // is not part of the check.
        boolean match = signUtilsService.checkSign(timestamp, appId, sign);
        if(!match) {
            return JsonResult.getResult(ReturnResult.CHECK_SIGN_ERROR.getCode(), ReturnResult.CHECK_SIGN_ERROR.getDescribe(),ReturnResult.CHECK_SIGN_ERROR.getMessage(),null);
        }
        try {
            // The payload is parsed inside the try block, so a malformed payload returns a
            // SYSTEM_ERROR result.
            BizLineQueryRequest data = JSON.parseObject(json,BizLineQueryRequest.class);
            // The parsed request acts as the filter, and the matching BizLine list is wrapped as
            // the success result.
            List<BizLine> result = bizLineService.query(data);
            return JsonResult.getResult(result);
        } catch (Exception e) {
            logger.info("AccountController.delete error:{}", e.toString());
            return JsonResult.getResult(ReturnResult.SYSTEM_ERROR.getCode(), ReturnResult.SYSTEM_ERROR.getMessage(), ReturnResult.SYSTEM_ERROR.getDescribe(),null);
        }
    }

    @RequestMapping(value = "/insert", method = {RequestMethod.POST}, produces = {"application/json;charset=utf-8"})
    @ResponseBody
    public String insert(@RequestBody String jsonStr) {
        JSONObject jsonObject = JSONObject.parseObject(jsonStr);
        String timestamp = jsonObject.getString("timestamp");
        String appId = jsonObject.getString("appId");
        String sign = jsonObject.getString("sign");
        String json = jsonObject.getString("result");
        // Unlike query, the payload here is parsed before the signature check and outside the try
        // block, so a malformed payload escapes as an exception instead of returning SYSTEM_ERROR.
        BizLineQueryRequest data = JSON.parseObject(json,BizLineQueryRequest.class);
        logger.info("业务线新增接受的请求字符串："+ json);
        boolean match = signUtilsService.checkSign(timestamp, appId, sign);
        if(!match) {
            return JsonResult.getResult(ReturnResult.CHECK_SIGN_ERROR.getCode(), ReturnResult.CHECK_SIGN_ERROR.getDescribe(),ReturnResult.CHECK_SIGN_ERROR.getMessage(),null);
        }
        int insert = 0;
        try {
            // Any existing match from findBusinessLine blocks the insert, and the rejected name is
            // echoed in the message.
            List<BizLine> bizLinesList = bizLineService.findBusinessLine(data);
            if(bizLinesList.size()>0){
                return JsonResult.getResult(ReturnResult.DATA_ALREADY_EXISTS.getCode(), ReturnResult.DATA_ALREADY_EXISTS.getMessage(), "业务线名称：" + data.getBizLineName() + ReturnResult.DATA_ALREADY_EXISTS.getDescribe(), null);
            }
            // The new line number is taken from CommonService using the business-line column and
            // table constants. It is set on the request before insert, so the stored row carries
            // it.
            String businessLineNo = commonService.getCommonNo(Constants.COLUMN_BUSINESS_LINE_NO,Constants.TABLE_NAME_BUSINESS_LINE);
            data.setBizLineNo(businessLineNo);
            insert = bizLineService.insert(data);
        } catch (Exception e) {
            logger.info("AccountController.delete error:{}", e.toString());
            return JsonResult.getResult(ReturnResult.SYSTEM_ERROR.getCode(), ReturnResult.SYSTEM_ERROR.getMessage(), ReturnResult.SYSTEM_ERROR.getDescribe(),null);
        }
        // A positive row count returns code 0 with a success text. Zero rows returns code 1 with
        // the SYSTEM_ERROR constant as the data.
        if(insert > 0){
            return JsonResult.getResult(0, "", "","新增成功");
        }else {
            return JsonResult.getResult(1, "", "",ReturnResult.SYSTEM_ERROR);
        }
    }

    @RequestMapping(value = "/delete", method = {RequestMethod.POST}, produces = "application/json;charset=UTF-8")
    @ResponseBody
    private String delete(@RequestBody String jsonStr) {
        int delete = 0;
        int failed = 0;
        JSONObject jsonObject = JSONObject.parseObject(jsonStr);
        String timestamp = jsonObject.getString("timestamp");
        String appId = jsonObject.getString("appId");
        String sign = jsonObject.getString("sign");
        String json = jsonObject.getString("result");
        // The payload here is a JSON array, and each element is deleted separately in the loop
        // below.
        List<BizLineQueryRequest> list = JSON.parseArray(json,BizLineQueryRequest.class);
        logger.info("业务线删除接受的请求字符串："+ json);
        boolean match = signUtilsService.checkSign(timestamp, appId, sign);
        if(!match) {
            return JsonResult.getResult(ReturnResult.CHECK_SIGN_ERROR.getCode(), ReturnResult.CHECK_SIGN_ERROR.getDescribe(),ReturnResult.CHECK_SIGN_ERROR.getMessage(),null);
        }
        try {
            // Any call that deletes nothing makes the reply a failure. An empty array leaves
            // delete at 0 and reports failure. An
            // exception stops the loop, and the remaining entries are not attempted.
            for (BizLineQueryRequest data : list){
                delete = bizLineService.delete(data);
                if (delete == 0) {
                    failed++;
                }
            }
        } catch (Exception e) {
            logger.info("AccountController.delete error:{}", e.toString());
            return JsonResult.getResult(ReturnResult.SYSTEM_ERROR.getCode(), ReturnResult.SYSTEM_ERROR.getMessage(), ReturnResult.SYSTEM_ERROR.getDescribe(),null);
        }
        // delete holds only the last call's row count, so success needs that last call to be
        // positive and no earlier call to have failed. For counts 1,1 the reply is success; for
        // 1,0 or 0,1 it is failure.
        if(delete > 0 && failed == 0){
            return JsonResult.getResult(0, "", "",ReturnResult.SUCCESS);
        }else {
            return JsonResult.getResult(1, "", "",ReturnResult.SYSTEM_ERROR);
        }
    }

    @RequestMapping(value = "/update", method = {RequestMethod.POST}, produces = "application/json;charset=UTF-8")
    @ResponseBody
    private String update(@RequestBody String jsonStr){
        int update = 0;
        JSONObject jsonObject = JSONObject.parseObject(jsonStr);
        String timestamp = jsonObject.getString("timestamp");
        String appId = jsonObject.getString("appId");
        String sign = jsonObject.getString("sign");
        String json = jsonObject.getString("result");
        BizLineQueryRequest data = JSON.parseObject(json,BizLineQueryRequest.class);
        logger.info("业务线修改接受的请求字符串："+ json);
        boolean match = signUtilsService.checkSign(timestamp, appId, sign);
        if(!match) {
            return JsonResult.getResult(ReturnResult.CHECK_SIGN_ERROR.getCode(), ReturnResult.CHECK_SIGN_ERROR.getDescribe(),ReturnResult.CHECK_SIGN_ERROR.getMessage(),null);
        }
        try {
            // An empty lookup means no other line conflicts, so the request is written directly.
            List<BizLine> bizLineList = bizLineService.findBusinessLine(data);
            if(bizLineList.size() == 0){
                update = bizLineService.update(data);
            } else {
                // unchanged record: nothing to write
                if(Objects.equals(bizLineList.get(0).getBizLineName(), data.getBizLineName()) && Objects.equals(bizLineList.get(0).getMerchantsNo(), data.getMerchantsNo())
                        && Objects.equals(bizLineList.get(0).getContract(), data.getContract()) && Objects.equals(bizLineList.get(0).getPhone(), data.getPhone()) && Objects.equals(bizLineList.get(0).getContractInfo(), data.getContractInfo())
                        && Objects.equals(bizLineList.get(0).getRemark(), data.getRemark())){
                    // Only the first match is compared. If its number differs from the request's,
                    // the name belongs to another line: an existing line A with name X blocks
                    // renaming line B to X.
                    if(!bizLineList.get(0).getBizLineNo().equals(data.getBizLineNo())){
                        return JsonResult.getResult(1, "", "业务线名称： " + data.getBizLineName()+"已存在", null);
                    }
                    // Nothing differs from the stored row, so update is set to 1 and the edit is
                    // reported as success without a write.
                    update = 1;
                } else {
                    // The same ownership check applies when fields changed: a match with another
                    // line's number blocks the update.
                    if(!bizLineList.get(0).getBizLineNo().equals(data.getBizLineNo())){
                        return JsonResult.getResult(1, "", "业务线名称： " + data.getBizLineName()+"已存在", null);
                    }
                    update = bizLineService.update(data);
                }
            }
        } catch (Exception e){
            logger.info("AccountController.update error:{}", e.toString());
            return JsonResult.getResult(ReturnResult.SYSTEM_ERROR.getCode(), ReturnResult.SYSTEM_ERROR.getMessage(), ReturnResult.SYSTEM_ERROR.getDescribe(),null);
        }

        // update is positive either from the service's row count or from the unchanged-record
        // shortcut above.
        if(update > 0){
            return JsonResult.getResult(0, "", "",ReturnResult.SUCCESS);
        }else {
            return JsonResult.getResult(1, "", "",ReturnResult.SYSTEM_ERROR);
        }
    }

}
