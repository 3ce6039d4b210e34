/*
 * Checks one local order against the remote payment service and returns a MonitorResult map.
 * monitor validates the inputs and turns any exception into the exception result.
 * queryTelemonthlypay warns at once for status "U" and otherwise maps
 * TeleoncepayQuery.queryForMap's payRes/exception flags onto success, amount-mismatch warning,
 * exception or fail results.
 */
package com.cyvolio.channel.xlteleoncepay.monitor;

import com.cyvolio.channel.xlteleoncepay.QueryResponse;
import com.cyvolio.channel.xlteleoncepay.TeleoncepayQuery;
import com.cyvolio.xlcommons.util.Arith.UnitArith;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 查询电信话费订单状态服务
 */
public class MonitorTeleoncepayHandler {

	private static final Logger LOG = LoggerFactory.getLogger(MonitorTeleoncepayHandler.class);
	
	/**
	 * 查询给定订单的状态
	 * @param orderno 订单号
	 * @param orderstatus 本地订单状态
	 * @param orderAmt  本地订单金额
	 * @return 监控结果
	 */
	public HashMap<String, String> monitor(String orderno, String orderstatus, String orderAmt){
		HashMap<String, String> resultMap = new HashMap<String, String>();
		LOG.info("orderno:{},orderStatus:{},orderAmt:{} paypalmQuery start!",orderno,orderstatus,orderAmt);
		try{
			// Thrown exceptions are caught below, so invalid input yields the generic exception
			// result instead of propagating.
			if (orderno == null || "".equals(orderno)) {
				LOG.error("orderno is empty!");
				throw new Exception("orderno is empty!");
			}
			if (orderstatus == null || orderno == null || "".equals(orderAmt)) {
				LOG.error("orderno:{},params is illegal!",orderno);
				throw new Exception("params is illegal!");
			}
			resultMap = queryTelemonthlypay(orderno, orderstatus, orderAmt);
		}catch(Exception e){
			LOG.error("orderno:{},monitor throw Exception:",orderno,e);
			resultMap = MonitorResult.getExcepionResult();
		}
		LOG.info("orderno:{},monitor end, response{}", orderno, resultMap);
		return resultMap;
	}

	/**
	 * 远程接口查单方法
	 * @param order_no	订单号
	 * @return 监控结果
	 */
	private HashMap<String, String> queryTelemonthlypay(String order_no,String orderStatus,String orderAmt) {
		// A "U" status skips the remote query entirely.
		if("U".equals(orderStatus)){
			LOG.info("order_no:{},orderStatus:{},warn directly!", order_no,orderStatus);
			return MonitorResult.getWarnResult("订单状态可疑!");
		}
		Map<String, Object> payResMap = TeleoncepayQuery.queryForMap(order_no);
		// Unboxing is safe because queryForMap always puts payRes and exception.
		boolean payRes = (Boolean) payResMap.get("payRes");
		if(payRes){
			QueryResponse response = (QueryResponse) payResMap.get("queryResponse");
			// The comparison is by string, so the remote price's String.valueOf form must match
			// the converted local amount exactly. For example, a numeric 1000 gives "1000", and
			// the local amount must convert to exactly "1000".
			String orderAmtRemote = String.valueOf(response.getPrice());
			String orderAmtLocal = UnitArith.yuanTofen(orderAmt);
			if(!orderAmtRemote.equals(orderAmtLocal)){
				LOG.info("order_no:{},orderAmtRemote:{},orderAmtLocal:{} does not equal!",order_no,orderAmtRemote,orderAmtLocal);
				return MonitorResult.getWarnResult("金额不一致，订单可疑!");
			}
			return MonitorResult.getSuccessResult();
		}else{
			// exception=true means the call itself failed. Otherwise the remote side returned a
			// nonzero code, and its message is passed through as the failure reason.
			boolean exception = (Boolean) payResMap.get("exception");
			if(exception){
				return MonitorResult.getExcepionResult();
			}else{
				String payInfo = (String) payResMap.get("payInfo");
				return MonitorResult.getFailResult(payInfo);
			}
		}
	}
	
}
