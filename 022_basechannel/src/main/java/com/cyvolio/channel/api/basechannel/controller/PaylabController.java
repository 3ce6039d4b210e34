/*
 * Manages payment-method labels and the channels each label is linked to, through five signed POST
 * endpoints that query, insert, update and delete labels and replace a label's channel links.
 * Every handler reads timestamp, appId, sign and result from a JSON envelope. It rejects the
 * request with CHECK_SIGN_ERROR when SignUtilsService.checkSign fails, then calls PayLabService,
 * CommonService or ChannelLabelService inside a try that turns any exception into SYSTEM_ERROR.
 * Insert and update look up existing labels with queryLabel to block duplicates, and insert draws
 * a fresh label number from CommonService. Responses come from JsonResult: code 0 for success and
 * code 1 when a write affected no rows.
 */
package com.cyvolio.channel.api.basechannel.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyvolio.channel.api.basechannel.constants.Constants;
import com.cyvolio.channel.api.basechannel.entity.ChannelLabel;
import com.cyvolio.channel.api.basechannel.entity.ChannelLabelQueryRequery;
import com.cyvolio.channel.api.basechannel.entity.PayLabQueryRequest;
import com.cyvolio.channel.api.basechannel.entity.PayLabel;
import com.cyvolio.channel.api.basechannel.service.ChannelLabelService;
import com.cyvolio.channel.api.basechannel.service.CommonService;
import com.cyvolio.channel.api.basechannel.service.PayLabService;
import com.cyvolio.channel.api.basechannel.service.SignUtilsService;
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

/**
 * 支持方式标签   支付方式可定义不同的标签 用于渠道接入配置
 */

@RestController
@RequestMapping(value = "/basechannel/pay_label", produces = "text/html;charset=UTF-8")
public class PaylabController {

	private static final Logger logger = LoggerFactory.getLogger(PaylabController.class);

	@Autowired
	private PayLabService payLabService;

	@Autowired
	private SignUtilsService signUtilsService;
	@Autowired
	private CommonService commonService;
	@Autowired
	private ChannelLabelService channelLabelService;

	/**
	 * 支持方式标签查询
	 *
	 * @param jsonStr
	 * @return
	 */
	@RequestMapping(value = "/query", method = RequestMethod.POST,
			produces = "application/json;charset=UTF-8")
	@ResponseBody
	private String query(@RequestBody String jsonStr) {
		//1、签名检测
		JSONObject jsonObject = JSONObject.parseObject(jsonStr);
		String timestamp = jsonObject.getString("timestamp");
		String appId = jsonObject.getString("appId");
		String sign = jsonObject.getString("sign");
		String json = jsonObject.getString("result");
		// Here result is parsed before the signature check and outside the try, so malformed
		// result JSON escapes the method even for a request that would fail the check.
		PayLabQueryRequest payLabQueryRequest = JSON.parseObject(json, PayLabQueryRequest.class);

		boolean match = signUtilsService.checkSign(timestamp, appId, sign);

		if (!match) {
			return JsonResult.getResult(ReturnResult.CHECK_SIGN_ERROR.getCode(), ReturnResult.CHECK_SIGN_ERROR.getDescribe(), ReturnResult.CHECK_SIGN_ERROR.getMessage(), null);
		}
		//3、业务处理
		try {
			// The service's list is wrapped directly; unlike the order queries, no page member is
			// read for labels.
			List<PayLabel> result = payLabService.query(payLabQueryRequest);
			return JsonResult.getResult(result);
		} catch (Exception e) {
			logger.info("PaylabController.delete error:{}", e.toString());
			return JsonResult.getResult(ReturnResult.SYSTEM_ERROR.getCode(),
					ReturnResult.SYSTEM_ERROR.getMessage(),
					ReturnResult.SYSTEM_ERROR.getDescribe(), null);
		}
	}

	/**
	 * 支持方式标签添加
	 *
	 * @param jsonStr
	 * @return
	 */
	@RequestMapping(value = "/insert", method = RequestMethod.POST,
			produces = "application/json;charset=UTF-8")
	@ResponseBody
	private String insert(@RequestBody String jsonStr) {
		// Holds the row count from PayLabService.insert; the duplicate and error paths return from
		// inside the try, so only the path that reached the insert reads it.
		int insert = 0;
		//1、签名检测
		JSONObject jsonObject = JSONObject.parseObject(jsonStr);
		String timestamp = jsonObject.getString("timestamp");
		String appId = jsonObject.getString("appId");
		String sign = jsonObject.getString("sign");
		String json = jsonObject.getString("result");
		PayLabQueryRequest payLabQueryRequest = JSON.parseObject(json, PayLabQueryRequest.class);

		boolean match = signUtilsService.checkSign(timestamp, appId, sign);
		if (!match) {
			return JsonResult.getResult(ReturnResult.CHECK_SIGN_ERROR.getCode(),
					ReturnResult.CHECK_SIGN_ERROR.getDescribe(),
					ReturnResult.CHECK_SIGN_ERROR.getMessage(), null);
		}
		//3、业务处理
		try {
			//判断标签名称是否存在   标签不存在 标签编号也不存在
            PayLabQueryRequest payLabQuery =new PayLabQueryRequest();
            // Only the name is copied into a fresh request, so the duplicate lookup receives the
            // label name as its sole criterion and ignores the other incoming fields.
            payLabQuery.setLabelName(payLabQueryRequest.getLabelName());
			List<PayLabel> payLabelList= payLabService.queryLabel(payLabQuery);
            // A single match is enough to reject. The description is built by prefixing the name,
            // e.g. a name Card gives 支付分类标签：Card followed by the DATA_ALREADY_EXISTS description.
            if(payLabelList.size() > 0){
				return JsonResult.getResult(ReturnResult.DATA_ALREADY_EXISTS.getCode(),
						ReturnResult.DATA_ALREADY_EXISTS.getMessage(),
						"支付分类标签：" + payLabQueryRequest.getLabelName()
								+ ReturnResult.DATA_ALREADY_EXISTS.getDescribe(),
						null);
			}
			// The number is generated only after the name passes, from the pay-label number column
			// and table named in Constants. Setting it replaces any labelNo the client sent.
			String labelNO =  commonService.getCommonNo(Constants.COLUMN_PAY_LABEL_NO,Constants.TABLE_NAME_PAY_LABEL);
            payLabQueryRequest.setLabelNo(labelNO);
			insert = payLabService.insert(payLabQueryRequest);

		} catch (Exception e) {
			logger.info("PaylabController.insert error:{}", e.toString());
			return JsonResult.getResult(ReturnResult.SYSTEM_ERROR.getCode(),
					ReturnResult.SYSTEM_ERROR.getMessage(),
					ReturnResult.SYSTEM_ERROR.getDescribe(), null);
		}

		// Success is code 0 with null data; zero affected rows gives code 1 carrying the
		// SYSTEM_ERROR enum as data.
		if (insert > 0) {
			return JsonResult.getResult(0, "", "", null);
		} else {
			return JsonResult.getResult(1, "", "", ReturnResult.SYSTEM_ERROR);
		}

	}

	/**
	 * 支持方式标签编辑接入渠道
	 *
	 * @param jsonStr
	 * @return
	 */
	@RequestMapping(value = "/connect_channel", method = RequestMethod.POST,
			produces = "application/json;charset=UTF-8")
	@ResponseBody
	private String connect_channel(@RequestBody String jsonStr) {
		//1、签名检测
		JSONObject jsonObject = JSONObject.parseObject(jsonStr);
		String timestamp = jsonObject.getString("timestamp");
		String appId = jsonObject.getString("appId");
		String sign = jsonObject.getString("sign");
		String json = jsonObject.getString("result");
		// Logs the raw result string before parsing, so the request can be seen even when a later
		// step fails.
		logger.info("标签接入渠道接受的请求字符串：{}", json);
		ChannelLabelQueryRequery payLabQueryRequest = JSON.parseObject(json, ChannelLabelQueryRequery.class);
		// Read before the signature check; this one value keys both the delete and every new link.
		String labelNo =  payLabQueryRequest.getLabelNo();
		boolean match = signUtilsService.checkSign(timestamp, appId, sign);
		if (!match) {
			return JsonResult.getResult(ReturnResult.CHECK_SIGN_ERROR.getCode(),
					ReturnResult.CHECK_SIGN_ERROR.getDescribe(),
					ReturnResult.CHECK_SIGN_ERROR.getMessage(), null);
		}
		//3、业务处理
		try {
			//先删除该标签的关联渠道
            ChannelLabel channelLabeldel =new ChannelLabel();
            channelLabeldel.setLabelNo(labelNo);
            // Removing every existing link first makes this a full replacement: the request's
            // channel list becomes the label's whole link set, and an empty or missing channelNo
            // leaves the label with no links.
            channelLabelService.delete(channelLabeldel);
			//新增标签与渠道之间的关联
            if(!StringUtils.isEmpty(payLabQueryRequest.getChannelNo())){
                // Java's split drops trailing empty pieces, so "C1,C2," yields two links, but an
                // inner gap as in "C1,,C2" passes an empty string on as a channel number.
                String [] channelArr = payLabQueryRequest.getChannelNo().split(",");
                for (String channelNo:channelArr){
                    ChannelLabelQueryRequery channelLabel = new ChannelLabelQueryRequery();
                    channelLabel.setLabelNo(labelNo);
                    channelLabel.setChannelNo(channelNo);
                    // Each new link is created as in use.
                    channelLabel.setIsUse("Y");
					channelLabelService.insert(channelLabel);
                }
            }

			// Code 0 is returned however many links were written, because the results of the
			// delete and insert calls are not read.
			return JsonResult.getResult(0, "", "", null);
		} catch (Exception e) {
			logger.info("PaylabController.delete error:{}", e.toString());
			return JsonResult.getResult(ReturnResult.SYSTEM_ERROR.getCode(),
					ReturnResult.SYSTEM_ERROR.getMessage(),
					ReturnResult.SYSTEM_ERROR.getDescribe(), null);
		}
	}

	/**
	 * 支持方式标签编辑
	 *
	 * @param jsonStr
	 * @return
	 */
	@SuppressWarnings("null")
	@RequestMapping(value = "/update", method = RequestMethod.POST,
			produces = "application/json;charset=UTF-8")
	@ResponseBody
	private String update(@RequestBody String jsonStr) {
		// Holds the row count of the single update call; it stays 0 on the conflict paths, which
		// return early anyway.
		int update=0;
		//1、签名检测
		JSONObject jsonObject = JSONObject.parseObject(jsonStr);
		String timestamp = jsonObject.getString("timestamp");
		String appId = jsonObject.getString("appId");
		String sign = jsonObject.getString("sign");
		String json = jsonObject.getString("result");
		PayLabQueryRequest payLabQueryRequest = JSON.parseObject(json, PayLabQueryRequest.class);

		boolean match = signUtilsService.checkSign(timestamp, appId, sign);

		if (!match) {
			return JsonResult.getResult(ReturnResult.CHECK_SIGN_ERROR.getCode(),ReturnResult.CHECK_SIGN_ERROR.getDescribe(),ReturnResult.CHECK_SIGN_ERROR.getMessage(),null);
		}
		//3、业务处理
		try {
			//查询已有标签，用于判断是否冲突
            List<PayLabel> payLabelList = payLabService.queryLabel(payLabQueryRequest);

            //如果不存在，修改
			if(payLabelList.size()==0){
                // Unlike insert, the whole incoming request is passed as lookup criteria; no
                // result means no conflicting label, so the update runs straight away.
                update = payLabService.update(payLabQueryRequest);
			//如果存在且展示编号相同，判断标签编号是否相同
            }else if(payLabelList.get(0).getLabelShowNo().equals(payLabQueryRequest.getLabelShowNo())){

            	// Only the first match is examined. Both this branch and the else below update
            	// exactly when that match carries the request's labelNo, meaning the label being
            	// edited, and reject otherwise; labelShowNo only chooses which branch runs.
            	if(payLabelList.get(0).getLabelNo().equals(payLabQueryRequest.getLabelNo())){
					// Same show number and same labelNo: the label itself, so the other fields are written.
					update = payLabService.update(payLabQueryRequest);
				}else{
					return JsonResult.getResult(ReturnResult.DATA_ALREADY_EXISTS.getCode(),ReturnResult.DATA_ALREADY_EXISTS.getMessage(),"支付分类标签："+payLabQueryRequest.getLabelName()+ReturnResult.DATA_ALREADY_EXISTS.getDescribe(),null);

				}
                //否则判断标签编号是否相同
            }else{

				if(payLabelList.get(0).getLabelNo().equals(payLabQueryRequest.getLabelNo())){
					update = payLabService.update(payLabQueryRequest);
				}else{
                    // Any other label returned by the lookup counts as a conflict, with the same
                    // name-prefixed description as the insert check.
                    return JsonResult.getResult(ReturnResult.DATA_ALREADY_EXISTS.getCode(),ReturnResult.DATA_ALREADY_EXISTS.getMessage(),"支付分类标签："+payLabQueryRequest.getLabelName()+ReturnResult.DATA_ALREADY_EXISTS.getDescribe(),null);
                }
            }

		} catch (Exception e) {
			logger.info("PaylabController.update error:{}", e.toString());
			return JsonResult.getResult(ReturnResult.SYSTEM_ERROR.getCode(),
					ReturnResult.SYSTEM_ERROR.getMessage(),
					ReturnResult.SYSTEM_ERROR.getDescribe(), null);
		}
		// Same outcome mapping as insert: code 0 with null data, or code 1 with SYSTEM_ERROR as
		// data.
		if (update>0){
			return JsonResult.getResult(0,"","",null);
		}else{
			return JsonResult.getResult(1,"","",ReturnResult.SYSTEM_ERROR);
		}

	}

	/**
	 * 支持方式标签删除
	 *
	 * @param jsonStr
	 * @return
	 */
	@RequestMapping(value = "/not_connect_channel", method = RequestMethod.POST,
			produces = "application/json;charset=UTF-8")
	@ResponseBody
	private String delete(@RequestBody String jsonStr) {
		int delete=0;
		//1、签名检测
		JSONObject jsonObject = JSONObject.parseObject(jsonStr);
		String timestamp = jsonObject.getString("timestamp");
		String appId = jsonObject.getString("appId");
		String sign = jsonObject.getString("sign");
		String json = jsonObject.getString("result");
		// On this endpoint result must be a JSON array, each element describing one label to
		// delete.
		List<PayLabQueryRequest> list = JSON.parseArray(json, PayLabQueryRequest.class);

		boolean match = signUtilsService.checkSign(timestamp, appId, sign);
		if (!match) {
			return JsonResult.getResult(ReturnResult.CHECK_SIGN_ERROR.getCode(),
					ReturnResult.CHECK_SIGN_ERROR.getDescribe(),
					ReturnResult.CHECK_SIGN_ERROR.getMessage(), null);
		}
		//3、业务处理
		try {
            // Each element is deleted with its own call, and delete is set to 0 if any call
            // deletes nothing, so the response reflects every element. An empty array leaves it 0
            // and returns code 1.
            boolean allDeleted = true;
            for(PayLabQueryRequest result : list){
				delete = payLabService.delete(result);
				allDeleted = allDeleted && delete > 0;
			}
			if (!allDeleted) {
				delete = 0;
			}
		} catch (Exception e) {
			logger.info("PaylabelController.delete error:{}", e.toString());
			return JsonResult.getResult(ReturnResult.SYSTEM_ERROR.getCode(),
					ReturnResult.SYSTEM_ERROR.getMessage(),
					ReturnResult.SYSTEM_ERROR.getDescribe(), null);
		}

		if (delete > 0) {
			// Success carries ReturnResult.SUCCESS as data, where the other handlers return null.
			return JsonResult.getResult(0, "", "", ReturnResult.SUCCESS);
		} else {
			return JsonResult.getResult(1, "", "", ReturnResult.SYSTEM_ERROR);
		}
	}
}
