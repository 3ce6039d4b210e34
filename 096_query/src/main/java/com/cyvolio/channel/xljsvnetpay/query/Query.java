/*
 * Checks an order against the remote provincial SP search web service and turns every outcome into
 * a five-key string map. getQuery validates its two ids, calls searchOrder with the SP code that
 * VnetUtil reads from the jsvnetpay bundle, and treats result code 0 as success. A non-zero code,
 * a null reply, a blank id or any caught Exception all become failure maps. Every map is built by
 * getResultMap, and timeOut is always "N".
 */
package com.cyvolio.channel.xljsvnetpay.query;

import com.jsdx.query.ProvinceForSPSearchResult;
import com.jsdx.query.ProvinceForSPSearchServiceLocator;
import com.cyvolio.channel.xljsvnetpay.query.util.VnetUtil;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.rpc.ServiceException;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class Query {

	private final static Logger logger = Logger.getLogger(Query.class);

	/**
	 * 
	 * @Title: getQuery 
	 * @Description: 查询接口实现 
	 * @param @param serviceid
	 * @param @param vneturserid
	 * @param @param orderamt
	 * @param @return    参数 
	 * @return Map<String,String>    返回类型 
	 * @throws
	 */
	public static Map<String, String> getQuery(String serviceid, String vneturserid, String orderamt) {
		try {
			// orderamt is not checked here; on success it is echoed back unchanged as the amount.
			if (StringUtils.isEmpty(serviceid) || StringUtils.isEmpty(vneturserid)) {
				logger.info("请求参数有空值");
				return getResultMap("N", "N", "", "请求参数有空值","");
			}
			ProvinceForSPSearchServiceLocator serviceLocator = new ProvinceForSPSearchServiceLocator();//初始化接口
			ProvinceForSPSearchResult spResult = serviceLocator.getProvinceForSPSearch().searchOrder(VnetUtil.spid, serviceid, vneturserid, "",0,0);
			if (spResult == null) {
				logger.info("请求查询返回值为null");
				return getResultMap("N", "N", "", "请求查询返回值为null","");
			}
			/**
			 * 返回的result为0时查询成功，其余均视为查询失败
			 */
			if (spResult.getResult() == 0) {
				logger.info("请求查询返回值0，返回成功");
				// On success expiretime carries the service's message text and amount is the
				// caller's orderamt, so orderamt "10.00" gives amount "10.00".
				return getResultMap("N", "Y", orderamt, "查询成功",spResult.getMassage());
			} else {
				logger.info("请求查询返回值为："+spResult.getResult()+"，查询失败:"+spResult.getMassage());
				// Failure puts the numeric result code into msg, so result 3 yields msg "3".
				return getResultMap("N", "N", "", spResult.getResult()+"","");
			}
			
		} catch (ServiceException e) {
			logger.info("请求查询异常："+e);
			return getResultMap("N", "N", "", e.getMessage(),"");
		} catch (RemoteException e) {
			logger.info("请求查询异常: "+e);
			return getResultMap("N", "N", "", e.getMessage(),"");
		} catch (Exception e) {
			logger.info("未知异常："+e);
			return getResultMap("N", "N", "", e.getMessage(),"");
		}
		
	}
	
	/**
	 * 
	 * @Title: getResultMap 
	 * @Description: 查询结果返回数据模板 
	 * @param @param timeOut
	 * @param @param checkSuccess
	 * @param @param amount
	 * @param @param msg
	 * @param @param expiretime
	 * @param @return    参数 
	 * @return Map<String,String>    返回类型 
	 * @throws
	 */
	public synchronized static Map<String,String> getResultMap(String timeOut, String checkSuccess, String amount, String msg, String expiretime){
		// Each call builds a new map, so a caller may modify it without affecting other results.
		Map<String,String> resultMap = new HashMap<String,String>();
		resultMap.put("timeOut", timeOut);
		resultMap.put("checkSuccess", checkSuccess);
		resultMap.put("amount", amount);
		resultMap.put("msg", msg);
		resultMap.put("expiretime", expiretime);
		return resultMap;
	}

}
