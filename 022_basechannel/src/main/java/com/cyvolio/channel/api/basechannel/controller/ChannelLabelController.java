/*
 * Offers one signed POST endpoint that writes a single channel-label row. The body is a JSON
 * envelope with timestamp, appId and sign, which SignUtilsService checks, and a result field
 * holding the label data. The insert's row count decides between a success reply and a
 * SYSTEM_ERROR reply.
 */
package com.cyvolio.channel.api.basechannel.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyvolio.channel.api.basechannel.entity.ChannelLabelQueryRequery;
import com.cyvolio.channel.api.basechannel.service.ChannelLabelService;
import com.cyvolio.channel.api.basechannel.service.CommonService;
import com.cyvolio.channel.api.basechannel.service.SignUtilsService;
import com.cyvolio.channel.api.entity.JsonResult;
import com.cyvolio.channel.api.entity.ReturnResult;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/basechannel/channel_label", produces = "text/html;charset=UTF-8")
public class ChannelLabelController {

    private final static Logger logger= LoggerFactory.getLogger(ChannelLabelController.class);

    @Autowired
    private ChannelLabelService channelLabelService;
    @Autowired
    private SignUtilsService signUtilsService;
    @Autowired
    private CommonService commonService;


    /**
     * 打标签等
     * @param jsonStr
     * @return
     */
    @RequestMapping(value = "/insert",method = RequestMethod.POST,produces = "application/json;charset=UTF-8")
    @ResponseBody
    private String insert(@RequestBody String jsonStr){

        JSONObject jsonObject=JSONObject.parseObject(jsonStr);

        String timestamp = jsonObject.getString("timestamp");
        String appId = jsonObject.getString("appId");
        String sign = jsonObject.getString("sign");
        String json = jsonObject.getString("result");

        // The result field is mapped onto ChannelLabelQueryRequery, the type ChannelController
        // also uses for label rows.
        ChannelLabelQueryRequery data = JSON.parseObject(json, ChannelLabelQueryRequery.class);

        // The check uses only timestamp, appId and sign; no write happens when it fails.
        boolean match = signUtilsService.checkSign(timestamp, appId, sign);
        if (!match) {
            return JsonResult.getResult(ReturnResult.CHECK_SIGN_ERROR.getCode(),ReturnResult.CHECK_SIGN_ERROR.getDescribe(),ReturnResult.CHECK_SIGN_ERROR.getMessage(),null);
        }

        int insert;
        try {
            // An exception here is logged and answered with SYSTEM_ERROR, so insert is only read
            // when the call returned normally.
            insert = channelLabelService.insert(data);
        }catch (Exception e){
            logger.info("AccountController.insert error:{}",e.toString());
            return JsonResult.getResult(ReturnResult.SYSTEM_ERROR.getCode(),ReturnResult.SYSTEM_ERROR.getMessage(),ReturnResult.SYSTEM_ERROR.getDescribe(),null);
        }
        if (insert>0){
            return JsonResult.getResult(0,"","","新增成功");
        }
        // Returned when the insert affected no rows.
        return JsonResult.getResult(1,"","",ReturnResult.SYSTEM_ERROR);
    }
}
