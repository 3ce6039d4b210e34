/*
 * Exposes signed POST endpoints under /basechannel/biz to query, add, delete, edit and enable or
 * disable business records. Each handler reads an outer JSON envelope holding timestamp, appId,
 * sign and a "result" string, parses "result" a second time into BizQueryRequest objects, and
 * checks the signature before any service call. BizService does the record work, and
 * ChannelBusinessService keeps the channel-business rows in step on edits and status changes.
 * Status changes end by pushing the affected channel-business records to AccountCacheService.
 * Every reply is a JSON string built by JsonResult, and any exception in the service phase becomes
 * a SYSTEM_ERROR reply.
 */
package com.cyvolio.channel.api.basechannel.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyvolio.channel.api.basechannel.constants.Constants;
import com.cyvolio.channel.api.basechannel.entity.Biz;
import com.cyvolio.channel.api.basechannel.entity.BizQueryRequest;
import com.cyvolio.channel.api.basechannel.entity.ChannelBusiness;
import com.cyvolio.channel.api.basechannel.service.AccountCacheService;
import com.cyvolio.channel.api.basechannel.service.BizService;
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
 * 
 * 业务API
 *
 */
@RestController
@RequestMapping(value="/basechannel/biz",produces="text/html;charset=UTF-8")
public class BizController {

	private static final Logger logger = LoggerFactory.getLogger(BizController.class);

	@Autowired
	private BizService bizService;
	
	@Autowired
	private SignUtilsService signUtilsService;
	@Autowired
	private CommonService commonService;

	@Autowired
	private ChannelBusinessService channelBusinessService;
	@Autowired
	private AccountCacheService accountCacheService;

	/**
	 * 业务查询
	 * @param jsonStr 业务查询请求结构体
	 * @return  业务list
	 */
	@RequestMapping(value="/query", method = RequestMethod.POST, produces="application/json;charset=utf-8")
	@ResponseBody
	public String query(@RequestBody String jsonStr){
		// The payload sits in "result" as a JSON string rather than a nested object, so it is
		// parsed again into one BizQueryRequest.
		JSONObject jsonObject = JSONObject.parseObject(jsonStr);
		String timestamp = jsonObject.getString("timestamp");
		String appId = jsonObject.getString("appId");
		String sign = jsonObject.getString("sign");
		String json = jsonObject.getString("result");
		BizQueryRequest data = JSON.parseObject(json, BizQueryRequest.class);
		//校验签名
		boolean match = signUtilsService.checkSign(timestamp,appId,sign);
		logger.info("业务查询接受的请求字符串："+json);
		// A failed signature check returns before BizService is called, so no data is read for an
		// unsigned request.
		if (match==false) {
			return JsonResult.getResult(ReturnResult.CHECK_SIGN_ERROR.getCode(), ReturnResult.CHECK_SIGN_ERROR.getDescribe(), ReturnResult.CHECK_SIGN_ERROR.getMessage(), null);
		}
		try{
			// The list from bizService.query is returned as the success payload, and an empty list
			// is still a success.
			List<Biz> result = bizService.query(data);
			return JsonResult.getResult(result);
		}catch(Exception e){
			logger.info("AccountController.delete error:{}",e.toString());
			return JsonResult.getResult(ReturnResult.SYSTEM_ERROR.getCode(), ReturnResult.SYSTEM_ERROR.getMessage(), ReturnResult.SYSTEM_ERROR.getDescribe(), null);
		}
	}

	/**
	 * 业务新增
	 * @param jsonStr 业务新增请求
	 * @return 新增结果
	 */
	@RequestMapping(value="/insert", method = RequestMethod.POST, produces="application/json;charset=utf-8")
	@ResponseBody
	public String insert(@RequestBody String jsonStr){
		JSONObject jsonObject = JSONObject.parseObject(jsonStr);
		String timestamp = jsonObject.getString("timestamp");
		String appId = jsonObject.getString("appId");
		String sign = jsonObject.getString("sign");
		String json = jsonObject.getString("result");
		BizQueryRequest data = JSON.parseObject(json, BizQueryRequest.class);
		//校验签名
		boolean match = signUtilsService.checkSign(timestamp,appId,sign);
		logger.info("业务新增接受的请求字符串："+json);
		if (match==false) {
			return JsonResult.getResult(ReturnResult.CHECK_SIGN_ERROR.getCode(), ReturnResult.CHECK_SIGN_ERROR.getDescribe(), ReturnResult.CHECK_SIGN_ERROR.getMessage(), null);
		}
		//返回值
		int insert = 0;
		try{
			// Any record that findBusiess returns for this request blocks the insert with
			// DATA_ALREADY_EXISTS, and the business name is put into the reply text.
			List<Biz> bizList = bizService.findBusiess(data);
			//判断传入的参数是否存在
			if(bizList.size()>0) {
				return JsonResult.getResult(ReturnResult.DATA_ALREADY_EXISTS.getCode(), ReturnResult.DATA_ALREADY_EXISTS.getMessage(),"业务名称："+data.getBizName()+ ReturnResult.DATA_ALREADY_EXISTS.getDescribe(), null);
			}
			// The new bizNo is "000001" followed by the last three characters of the number from
			// getCommonNo. For example, "B0042" gives "000001042". A number shorter than three
			// characters makes substring throw, and the catch below turns that into SYSTEM_ERROR.
			String businessNo = commonService.getCommonNo(Constants.COLUMN_BUSINESS_NO,Constants.TABLE_NAME_BUSINESS);
			data.setBizNo("000001"+businessNo.substring(businessNo.length()-3,businessNo.length()));
			insert = bizService.insert(data);
		}catch(Exception e){
			logger.info("AccountController.delete error:{}",e.toString());
			return JsonResult.getResult(ReturnResult.SYSTEM_ERROR.getCode(), ReturnResult.SYSTEM_ERROR.getMessage(), ReturnResult.SYSTEM_ERROR.getDescribe(), null);
		}
		// Code 0 with "新增成功" is sent only when the insert reports affected rows. A count of 0 gets
		// SYSTEM_ERROR.
		if (insert > 0) {
			return JsonResult.getResult(0,"","","新增成功");
		}
		return JsonResult.getResult(ReturnResult.SYSTEM_ERROR.getCode(), ReturnResult.SYSTEM_ERROR.getMessage(), ReturnResult.SYSTEM_ERROR.getDescribe(), null);
	}

	/**
	 * 业务删除
	 * @param jsonStr 业务删除请求
	 * @return 删除结果
	 */
	@RequestMapping(value="/delete", method = RequestMethod.POST, produces="application/json;charset=UTF-8")
	@ResponseBody
	private String delete(@RequestBody String jsonStr){
		int delete = 0;
		JSONObject jsonObject = JSONObject.parseObject(jsonStr);
		String timestamp = jsonObject.getString("timestamp");
		String appId = jsonObject.getString("appId");
		String sign = jsonObject.getString("sign");
		String json = jsonObject.getString("result");
		// For delete, "result" must be a JSON array, and each element is passed to
		// bizService.delete in turn.
		List<BizQueryRequest> list = JSON.parseArray(json,BizQueryRequest.class);
		logger.info("业务删除接受的请求字符串："+json);
		//校验签名
		boolean match = signUtilsService.checkSign(timestamp,appId,sign);
		if (match==false){
			return JsonResult.getResult(ReturnResult.CHECK_SIGN_ERROR.getCode(), ReturnResult.CHECK_SIGN_ERROR.getDescribe(), ReturnResult.CHECK_SIGN_ERROR.getMessage(), null);
		}
		try{
			for (BizQueryRequest result:list){
				// The deletion counts are summed. An empty list leaves the count at 0, so
				// the reply is SYSTEM_ERROR.
				delete += bizService.delete(result);
			}
		}catch (Exception e){
			// An exception in any element stops the loop and the whole call replies SYSTEM_ERROR,
			// whatever the count so far.
			logger.info("AccountController.delete error:{}",e.toString());
			return JsonResult.getResult(ReturnResult.SYSTEM_ERROR.getCode(), ReturnResult.SYSTEM_ERROR.getMessage(), ReturnResult.SYSTEM_ERROR.getDescribe(), null);
		}
		if (delete > 0) {
			return JsonResult.getResult(0,"","",ReturnResult.SUCCESS);
		}
		return JsonResult.getResult(ReturnResult.SYSTEM_ERROR.getCode(),ReturnResult.SYSTEM_ERROR.getMessage(),ReturnResult.SYSTEM_ERROR.getDescribe(),null);
	}

	/**
	 * 业务修改
	 * @param jsonStr 业务修改请求
	 * @return 修改结果
	 */
	@RequestMapping(value="/update", method = RequestMethod.POST, produces="application/json;charset=UTF-8")
	@ResponseBody
	private String update(@RequestBody String jsonStr){
		JSONObject jsonObject = JSONObject.parseObject(jsonStr);
		String timestamp = jsonObject.getString("timestamp");
		String appId = jsonObject.getString("appId");
		String sign = jsonObject.getString("sign");
		String json = jsonObject.getString("result");
		// Update takes a single object, not an array. Its bizNo picks the record to change.
		BizQueryRequest data = JSON.parseObject(json, BizQueryRequest.class);
		logger.info("业务修改接受的请求字符串："+json);
		//校验签名
		boolean match = signUtilsService.checkSign(timestamp,appId,sign);
		if (match==false){
			return JsonResult.getResult(ReturnResult.CHECK_SIGN_ERROR.getCode(), ReturnResult.CHECK_SIGN_ERROR.getDescribe(), ReturnResult.CHECK_SIGN_ERROR.getMessage(), null);
		}
		int update;
		try{
			//根据bizNo查询业务线编码
			List<Biz> bizs = bizService.findBizByBizNo(data.getBizNo());
			// When the business line changes, the channel-business rows for this bizNo are removed
			// once the name checks pass. If no business has this bizNo, get(0) throws
			// and the reply is SYSTEM_ERROR.
			boolean lineChanged = !data.getBizLineNo().equals(bizs.get(0).getBizLineNo());
			List<Biz> bizList = bizService.findBusiess(data);
			// If findBusiess returns nothing, no other record clashes, so the request is written
			// straight away.
			if(bizList.size() == 0){
				update = bizService.update(data);
			}else{
				// The remark, status, type, line, contact name and phone are all compared
				// null-safely. If they all match the found record and it has the same bizNo,
				// nothing is written and update is set to 1 so the reply is success. If it has a
				// different bizNo, the reply is code 1 saying the name already exists.
				if(Objects.equals(bizList.get(0).getRemark(), data.getRemark()) && Objects.equals(bizList.get(0).getBizStatus(), data.getBizStatus()) && Objects.equals(bizList.get(0).getType(), data.getType()) && Objects.equals(bizList.get(0).getBizLineNo(), data.getBizLineNo()) && Objects.equals(bizList.get(0).getContactName(), data.getContactName()) && Objects.equals(bizList.get(0).getContactPhone(), data.getContactPhone())){
					if(bizList.get(0).getBizNo().equals(data.getBizNo())){
						update = 1;
					}else{
						return JsonResult.getResult(1,"","业务名称： "+data.getBizName()+" 已存在","业务名称： "+data.getBizName()+"已存在");
					}
				}else{
					// When the fields differ, a match under another bizNo is still a name clash
					// and is rejected. Only the same bizNo goes on to the real update.
					if(!bizList.get(0).getBizNo().equals(data.getBizNo())){
						return JsonResult.getResult(1,"","业务名称： "+data.getBizName()+" 已存在","业务名称： "+data.getBizName()+"已存在");
					}
					update = bizService.update(data);
				}
			}
			// The name clash replies return before this point, so channel-business rows are
			// removed only after the update step has passed.
			if(lineChanged) {
				ChannelBusiness channelBusiness = new ChannelBusiness();
				channelBusiness.setBizNo(data.getBizNo());
				channelBusinessService.deleteByNo(channelBusiness);
			}
		}catch (Exception e){
			logger.info("BizController.update error:{}",e.toString());
			return JsonResult.getResult(ReturnResult.SYSTEM_ERROR.getCode(), ReturnResult.SYSTEM_ERROR.getMessage(), ReturnResult.SYSTEM_ERROR.getDescribe(), null);
		}
		// This is success when the update reports rows or the no-change case set update to 1. Zero
		// rows gives SYSTEM_ERROR.
		if(update>0) {
			return JsonResult.getResult(0,"","",ReturnResult.SUCCESS);
		}
		return JsonResult.getResult(ReturnResult.SYSTEM_ERROR.getCode(), ReturnResult.SYSTEM_ERROR.getMessage(), ReturnResult.SYSTEM_ERROR.getDescribe(), null);
	}

	/**
	 * 业务停用、启用
	 * @param jsonStr 停用、启用
	 * @return 修改结果
	 */
	@RequestMapping(value="/updatestatus", method = RequestMethod.POST, produces="application/json;charset=UTF-8")
	@ResponseBody
	private String updateStatus(@RequestBody String jsonStr){
		int updateStatus = 0;
		JSONObject jsonObject = JSONObject.parseObject(jsonStr);
		String timestamp = jsonObject.getString("timestamp");
		String appId = jsonObject.getString("appId");
		String sign = jsonObject.getString("sign");
		String json = jsonObject.getString("result");
		// As with delete, "result" is an array, so several businesses can change status in one
		// call.
		List<BizQueryRequest> list = JSON.parseArray(json,BizQueryRequest.class);
		logger.info("业务停用启用接受的请求字符串："+json);
		//校验签名
		boolean match = signUtilsService.checkSign(timestamp,appId,sign);
		if(match==false){
			return JsonResult.getResult(ReturnResult.CHECK_SIGN_ERROR.getCode(), ReturnResult.CHECK_SIGN_ERROR.getDescribe(), ReturnResult.CHECK_SIGN_ERROR.getMessage(), null);
		}
		try{
			for (BizQueryRequest result:list){
				// Each pass adds to the count, so any affected item gives the
				// success reply.
				updateStatus += bizService.updateStatus(result);
				//通过业务编码查询渠道业务表,修改渠道业务表中的业务状态
				ChannelBusiness channelBiz = new ChannelBusiness();
				channelBiz.setBizNo(result.getBizNo());

				// Only "N" disables. Any other value is treated as enabling, and a null status
				// throws, which ends in SYSTEM_ERROR.
				if(result.getBizStatus().equals("N")) {
					//业务状态传入N即停用该业务，渠道业务状态也写为N即停用
					List<ChannelBusiness> channelBusinessList = channelBusinessService.queryByNo(channelBiz);

					// One updateStatus call with the bizNo and status N covers all matching
					// channel-business rows. It is skipped when the lookup returns none.
					if(channelBusinessList.size() > 0) {
						channelBiz.setBizStatus("N");
						channelBusinessService.updateStatus(channelBiz);

					}

				}else{
					//启用该业务时，将状态为N的渠道业务改为Y
					channelBiz.setBizStatus("N");
					// Status N is set on the lookup object before queryByNo is called. Each row
					// returned is then switched to Y and saved one at a time.
					List<ChannelBusiness> channelBusinessList = channelBusinessService.queryByNo(channelBiz);
                    if(channelBusinessList.size() > 0) {
						for (ChannelBusiness channelBusiness : channelBusinessList) {
							channelBusiness.setBizStatus("Y");
							channelBusinessService.updateStatus(channelBusiness);
						}
					}
				}

			}
			//刷新缓存
			List<String> bizNos = list.stream().map(BizQueryRequest::getBizNo).filter(Objects::nonNull).collect(Collectors.toList());
			// After the loop, the bizNos without nulls are used to reload their channel-business
			// rows, and these are mapped and sent to the account cache. This runs even when the
			// status count is 0. A failure here still replies SYSTEM_ERROR after the status writes
			// have been made.
			List<ChannelBusiness> channelBusinesses = channelBusinessService.queryByBizNo(bizNos);
			accountCacheService.updateAccountList(ChannelBusinessMapperUtil.map(channelBusinesses));
		} catch (Exception e){
			logger.info("AccountController.updatestatus error:{}",e.toString());
			return JsonResult.getResult(ReturnResult.SYSTEM_ERROR.getCode(), ReturnResult.SYSTEM_ERROR.getMessage(), ReturnResult.SYSTEM_ERROR.getDescribe(), null);
		}
		// The reply is success if any item's status update affected rows, even when other items
		// affected none.
		if (updateStatus > 0) {
			return JsonResult.getResult(0,"","",ReturnResult.SUCCESS);
		}
		return JsonResult.getResult(ReturnResult.SYSTEM_ERROR.getCode(), ReturnResult.SYSTEM_ERROR.getMessage(), ReturnResult.SYSTEM_ERROR.getDescribe(), null);
	}

}
