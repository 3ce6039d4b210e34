/*
 * Checks a payout batch, identified by xunleipayid, against a remote batch query and local
 * extalipayok records, and returns a status map built by MonitorResult. superviseAlipayUser first
 * returns early on the caller's orderstatus, and otherwise fetches a detailed query and passes it
 * to analysisQueryRes. That method runs its checks in a fixed order, and the first check that
 * fails decides the result. getOrderAmtLocal and checkExtalipayok read local data through
 * IFacade.INSTANCE, and any exception from the query or the analysis becomes the exception result.
 */
package com.cyvolio.channel.xlalipayuser.monitor;

import com.cyvolio.channel.xlalipayuser.util.AlipayUserQueryUtil;
import com.cyvolio.channel.xlalipayuser.vo.AlipayUserQueryOrderInfo;
import com.cyvolio.channel.xlalipayuser.vo.AlipayUserQueryResp;
import com.cyvolio.channel.xlpayproxy.facade.IFacade;
import com.cyvolio.channel.xlpayproxy.vo.Extalipayok;
import com.cyvolio.channel.xlpayproxyutil.common.util.Arith;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MonitorAlipayuserHandler {

	 private static final Logger LOG = LoggerFactory.getLogger(MonitorAlipayuserHandler.class);

	/*担保监控接口
	参数	备注
	xunleipayid	xunleiPayId
	ordercount	批次内订单笔数
	orderamt	批次内订单总金额
	orderstatus	批次内订单状态*/
		
	 public HashMap<String, String> superviseAlipayUser(String xunleipayid, String ordercount, String orderamt, String orderstatus) {
		 Object[] params = new Object[]{xunleipayid, ordercount, orderamt, orderstatus};
		 LOG.info("batchNo(xunleipayid):{},begin MonitorAlipayuserHandler with ordercount:{},orderamt:{},orderstatus:{}", params);
		 
		 HashMap<String, String> resultMap = new HashMap<>();
		 // The statuses "W" and "N" return warn results without any remote query. Any other
		 // status, including null, goes on to the query.
		 if("W".equals(orderstatus)){
			 LOG.info("batchNo:{},orderstatus:{}", xunleipayid, orderstatus);
			 resultMap = MonitorResult.getWarnResult("该批次付款状态为等待!");
			 LOG.info("batchNo:{},MonitorAlipayuserHandler response:{}", xunleipayid, resultMap);
			 return resultMap;
		 }
		 if("N".equals(orderstatus)){
			 LOG.info("batchNo:{},orderstatus:{}", xunleipayid, orderstatus);
			 resultMap = MonitorResult.getWarnResult("该批次付款状态为失败!");
			 LOG.info("batchNo:{},MonitorAlipayuserHandler response:{}", xunleipayid, resultMap);
			 return resultMap;
		 }
		 // The catch covers both the remote query and the analysis, such as a null field in the
		 // response, so the caller gets a map either way.
		 try{
			 AlipayUserQueryResp queryResp = AlipayUserQueryUtil.doQueryWithDetail(xunleipayid);
			 resultMap = analysisQueryRes(queryResp, xunleipayid, ordercount, orderamt);
		 }catch(Exception e){
			 LOG.error("batchNo:{},MonitorAlipayuserHandler throws Exception:", xunleipayid, e);
			 resultMap = MonitorResult.getExcepionResult();
		 }
		 LOG.info("batchNo:{},end MonitorAlipayuserHandler response:{}", xunleipayid, resultMap);
		return resultMap;
 	 }

	private HashMap<String, String> analysisQueryRes(AlipayUserQueryResp queryResp, String xunleipayid, String ordercount, String orderamt) {
		String isSuccess = queryResp.getIsSuccess();
		String batchStatus = queryResp.getBatchStatus();
		String btnSuccSum = queryResp.getBtnSuccSum();//单位为分 包含'.'
		String btnNum = queryResp.getBtnNum();
		String error = queryResp.getError();
		// The checks run in this order: success flag, batch status, reported count, summed amount,
		// detail count, then the local record for each successful sub-order.
		if(!"T".equals(isSuccess)){
			LOG.info("batchNo:{},batchQuery queryResp:[isSuccess:{},error:{}]", xunleipayid, isSuccess, error);
			return MonitorResult.getExcepionResult();
		}
		if(!"S".equals(batchStatus)){
			LOG.info("batchNo:{},batchQuery queryResp:[batchStatus:{},error:{}]", xunleipayid, batchStatus, error);
			// Only an empty string is replaced with the default message; a null error is passed on
			// unchanged.
			if("".equals(error)){
				LOG.info("batchNo:{},error is empty! reFill default!", xunleipayid);
				error="订单支付失败!";
			}
			return MonitorResult.getFailResult(error);
		}
		// The counts are compared as strings, so "02" does not match "2".
		if(!btnNum.equals(ordercount)){
			LOG.info("batchNo:{},batchQuery queryResp:[btnNum:{},ordercount:{}]", xunleipayid, btnNum, ordercount);
			return MonitorResult.getFailResult("该批次付款总笔数与本地订单笔数不一致!");
		}
		
		
		// For example, btnSuccSum "2" moves two places left and becomes 0.02.
		double orderAmtQuery = new BigDecimal(btnSuccSum).movePointLeft(2).doubleValue();	//单位从分转元		
		// The local total is the sum stored in extalipayok for this group, not the orderamt
		// argument.
		double orderAmtLocal = this.getOrderAmtLocal(xunleipayid);
		// A zero total comes both from a failed lookup and from stored amounts that sum to zero,
		// and both cases fail here.
		if (0 == orderAmtLocal) {
			LOG.info("batchNo:{},system error!getOrderAmtLocal fail!", xunleipayid);
			return MonitorResult.getFailResult("无法获取本地付款总金额!");
		}
		
		double sub = Arith.sub(orderAmtQuery,orderAmtLocal);
		// The tolerance is 0.01 yuan. For example, 0.03 against 0.01 gives 0.02, which fails,
		// while 0.02 against 0.01 passes.
		if(Math.abs(sub)>0.01){
			LOG.info("batchNo:{},orderAmtQuery:{},orderAmtLocal:{}", xunleipayid, orderAmtQuery, orderAmtLocal);
			return MonitorResult.getFailResult("该批次付款总金额与本地订单金额不一致!");
		}
		Map<String, AlipayUserQueryOrderInfo> detailMap = queryResp.getOrderDetailsMap();
		if(null == detailMap || detailMap.size() <= 0){
			LOG.info("xunleipayid:{},getOrderDetailsMap get null!", xunleipayid);
			return MonitorResult.getExcepionResult();
		}
		// The detail map is keyed by sub-order id, so its size is the number of distinct
		// sub-orders returned.
		String queryorderCount = detailMap.size() + "";
		if(!ordercount.equals(queryorderCount)){
			LOG.info("batchNo:{},queryorderCount:{},ordercount:{}", xunleipayid, queryorderCount, ordercount);
			return MonitorResult.getFailResult("查询返回订单笔数与请求订单笔数不一致!");
		}
		/*
		   *  根据查询结果分别获取每笔子订单的状态, 判断如果存在交易成功的订单, 按照子订单号orderId+金额amt 去Extalipayok中查询 
		 * */
		Iterator<String> it = detailMap.keySet().iterator();
		while(it.hasNext()){
			String subOrderId = it.next();
			AlipayUserQueryOrderInfo orderInfo = detailMap.get(subOrderId);
			double subAmt = orderInfo.getAmt();
			String subOrderStatus = orderInfo.getOrderStatus();
			// Only sub-orders with status "S" must have a local record; sub-orders with any other
			// status are skipped.
			if("S".equals(subOrderStatus)){//需要查找extalipayok是否存在
				boolean isOk = this.checkExtalipayok(xunleipayid,subOrderId,subAmt);
				if(!isOk){
					return MonitorResult.getFailResult("该批次订单中有子订单:["+subOrderId+"]不存在!");
				}
			}
		}
			
		return MonitorResult.getSuccessResult();
	}

	/**
	 * Builds an example record from the sub-order id, the amount and the bank number "-1", and
	 * reports the sub-order as missing when the facade returns null.
	 */
	private boolean checkExtalipayok(String xunleipayid, String subOrderId, double subAmt) {//根据参数检查extalipayok中不重复的数据是否存在
		Extalipayok extalipayok = new Extalipayok();
		extalipayok.setOrderId(subOrderId);
		extalipayok.setOrderAmt(subAmt);
		extalipayok.setBankNo("-1");//用来过滤
		extalipayok = IFacade.INSTANCE.findExtalipayok(extalipayok);
		if(null == extalipayok){
			LOG.info("batchNo:{},according to subOrderId:{},subAmt:{}, find no Extalipayok!", xunleipayid, subOrderId, subAmt);
			return false;
		}
		return true;
	}

	/**
	 * Sums orderamt over the rows of type 'E' in the group. COALESCE makes the sum 0 when no rows
	 * match, and an empty result list or an empty first row also leaves the result at 0.
	 */
	private double getOrderAmtLocal(String orderGroup) {
		double res = 0D;
		String sql = "SELECT COALESCE(SUM(orderamt),0) AS total FROM extalipayok WHERE ordergroup=? and type = 'E' ";
		Object[] params = new Object[]{orderGroup};
		List<Map<String, Object>> sumList = IFacade.INSTANCE.queryBySql(sql, params);
		if (null == sumList || sumList.size() <= 0) {
			LOG.info("orderGroup:{},querySQL:{},get empty result List!", orderGroup, sql);
		} else {
			Map<String, Object> sumListMap = sumList.get(0);
			if (null == sumListMap || sumListMap.size() <= 0) {
				LOG.info("orderGroup:{},querySQL:{},get empty result map!", orderGroup, sql);
			} else {
				res = (Double) sumListMap.get("total");
			}
		}
		return res;
	}
	
	/**
	 * Runs the handler by hand with a fixed batch and status "Y", which passes the early W and N
	 * checks and goes on to the remote query.
	 */
	public static void main(String[] args) {
		MonitorAlipayuserHandler handler = new MonitorAlipayuserHandler();
		 String xunleipayid =  "14041070991576020208";
		 String ordercount = "2";
		 String orderamt = "0.02";
		 String orderstatus = "Y";
		 handler.superviseAlipayUser(xunleipayid,ordercount,orderamt,orderstatus);
	}
}
