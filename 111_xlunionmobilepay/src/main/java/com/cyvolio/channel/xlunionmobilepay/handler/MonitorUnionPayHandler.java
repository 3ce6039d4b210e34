/*
 * Checks an order's charging status by posting its gateway order id, billing code and access time
 * to a configured remote query service, then turns the reply into a string map. query runs
 * checkParam, invokeSpService and analysisRes in that order and replaces any Exception with a
 * fixed failure map, so no Exception escapes it. Every map it returns carries timeOut,
 * checkSuccess, amount and msg, with amount set to "-3" in every case.
 */
package com.cyvolio.channel.xlunionmobilepay.handler;

import com.cyvolio.channel.xlpayproxyutil.common.util.HttpGetAndPostSender;
import com.cyvolio.channel.xlunionmobilepay.constant.ResCode;
import com.cyvolio.channel.xlunionmobilepay.exception.UnionPayAnalyException;
import com.cyvolio.channel.xlunionmobilepay.exception.UnionPayParamException;
import com.cyvolio.channel.xlunionmobilepay.util.DateUtil;
import com.cyvolio.channel.xlunionmobilepay.util.PropertiesUtil;

import java.util.HashMap;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MonitorUnionPayHandler {
	
	private static final Logger LOG = LoggerFactory.getLogger(MonitorUnionPayHandler.class);
	
	/**
	 * 调用赞成科技接口查询订单充值结果
	 * 
	 * @param linkid
	 *            网关订单号
	 * @param svcid
	 *            计费代码
	 * @param uptime
	 *            网关访问时间
	 */
	public HashMap<String, String> query(String linkid,String svcid,String uptime) {
		LOG.info("MonitorUnionPayHandler query begin,linkid:{} svcid:{} inputtime:{}",new Object[]{linkid,svcid,uptime});
		HashMap<String, String> resultMap = new HashMap<String, String>();
		// timeOut is "N" only when a non-empty reply came back; parameter, reply and call failures
		// all set it to "Y".
		try {
			checkParam(linkid, svcid, uptime);
			String resp=invokeSpService(linkid,svcid,uptime);
			resultMap=analysisRes(resp);
		} catch (UnionPayParamException e) {
			LOG.error("linkid:{},MonitorUnionPayHandler query fail,order record is not complete!",new Object[]{linkid,e});
			resultMap=getParamExceptionMap();
		}catch (UnionPayAnalyException e) {
			resultMap=getAnalyExceptionMap();
			LOG.error("linkid:{},MonitorUnionPayHandler query fail,response can not be analysised!",new Object[]{linkid,e});
		} catch (Exception e) {
			resultMap=getExceptionMap();
			LOG.error("query unionmobilepay fail!", e);
		}
		LOG.info("MonitorUnionPayHandler query end,resultMap:{}", resultMap);
		return resultMap;
	}
	
	/**
	 * StringUtils.isEmpty rejects null and "" but lets whitespace such as " " through. Each failed
	 * check throws UnionPayParamException with code 1003, which query turns into the
	 * incomplete-order map.
	 */
	public void checkParam(String linkid,String svcid,String inputime) throws Exception{
		if(StringUtils.isEmpty(linkid)){
			throw new UnionPayParamException(ResCode.RTN1003.getCode(),"linkid is null or empty!");
		}
		if(StringUtils.isEmpty(svcid)){
			throw new UnionPayParamException(ResCode.RTN1003.getCode(),"svcid is null or empty!");
		}
		if(StringUtils.isEmpty(inputime)){
			throw new UnionPayParamException(ResCode.RTN1003.getCode(),"uptime is null or empty!");
		}
	}
	
	/**
	 * The body is Linkid=...&Svcid=...&Time=..., posted to the URL held under property
	 * unionmobilepayService. Time is uptime rewritten from yyyy-MM-dd HH:mm:ss to yyyyMMddHHmmss;
	 * an unparseable uptime is sent as an empty Time value.
	 */
	public String invokeSpService(String linkid,String svcid,String uptime) throws Exception {
		String service = PropertiesUtil.getPropertie("unionmobilepayService");
		StringBuilder params = new StringBuilder();
		params.append("Linkid=").append(linkid);
		params.append("&Svcid=").append(svcid);
		params.append("&Time=").append(
				DateUtil.parseTime(uptime, DateUtil.sp1,
						DateUtil.sp2));
		LOG.info("linkid:{},MonitorUnionPayHandler invokeSpService,request url [{}] ,param [{}]",
				new Object[] {linkid,service, params });
		
		String resp = HttpGetAndPostSender.sendPost(service, params.toString());
		LOG.info("linkid:{},MonitorUnionPayHandler invokeSpService,response [{}]",linkid,resp);
		return resp;
	}
	
	/**
	 * Only the exact reply "DELIVRD" counts as success; any other non-empty text, even with extra
	 * whitespace or different case, gives checkSuccess "N" while timeOut stays "N". A null or
	 * empty reply throws UnionPayAnalyException instead.
	 */
	public HashMap<String, String> analysisRes(String resp) throws Exception {
		HashMap<String, String> map = new HashMap<String, String>();
		if(StringUtils.isEmpty(resp)){
			throw new UnionPayAnalyException(ResCode.RTN1004.getCode(), ResCode.RTN1004.getMsg());
		}
		map.put("timeOut", "N");
		map.put("amount", "-3");
		if("DELIVRD".equals(resp)){
			map.put("checkSuccess", "Y");
			map.put("msg", "联通手机点播订单状态正常!");
		}else{
			map.put("checkSuccess", "N");
			map.put("msg", "联通手机点播订单状态异常!");
		}
		return map;
	}
	
	/**
	 * The three failure maps differ only in msg.
	 */
	private HashMap<String,String> getParamExceptionMap(){
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("timeOut", "Y");
		map.put("checkSuccess", "N");
		map.put("amount", "-3");
		map.put("msg", "订单信息不全!");
		return map;
	}
	
	private HashMap<String,String> getAnalyExceptionMap(){
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("timeOut", "Y");
		map.put("checkSuccess", "N");
		map.put("amount", "-3");
		map.put("msg", "无法解析赞成科技返回信息!");
		return map;
	}
	
	private HashMap<String,String> getExceptionMap(){
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("timeOut", "Y");
		map.put("checkSuccess", "N");
		map.put("amount", "-3");
		map.put("msg", "调用赞成科技查询接口异常!");
		return map;
	}

}
