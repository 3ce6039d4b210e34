/*
 * Wraps the thundercore account service: each static method builds one request object from its
 * string arguments and sends it through a single shared ClientProxy. Every call follows the same
 * path: the constructor, then client.request, then a cast to the matching response type. Any
 * exception from the proxy passes straight to the caller. Amounts, dates and paging values all
 * travel as strings, so nothing is parsed or validated in this class.
 */
package com.cyvolio.channel.xlthundercore.util;

import com.cyvolio.channel.thundercore.client.proxy.ClientProxy;
import com.cyvolio.channel.thundercore.client.request.ChguserstuRequest;
import com.cyvolio.channel.thundercore.client.request.CommitfzRequest;
import com.cyvolio.channel.thundercore.client.request.ConsumeRequest;
import com.cyvolio.channel.thundercore.client.request.EchotimeRequest;
import com.cyvolio.channel.thundercore.client.request.FrozeRequest;
import com.cyvolio.channel.thundercore.client.request.LoadParaRequest;
import com.cyvolio.channel.thundercore.client.request.MonibiznoRequest;
import com.cyvolio.channel.thundercore.client.request.QrybalanceRequest;
import com.cyvolio.channel.thundercore.client.request.QryfrozeRequest;
import com.cyvolio.channel.thundercore.client.request.QryrechargeRequest;
import com.cyvolio.channel.thundercore.client.request.QrytransRequest;
import com.cyvolio.channel.thundercore.client.request.QryuserinfRequest;
import com.cyvolio.channel.thundercore.client.request.RechargeRequest;
import com.cyvolio.channel.thundercore.client.request.RollbackfzRequest;
import com.cyvolio.channel.thundercore.client.request.TransferRequest;
import com.cyvolio.channel.thundercore.client.response.ChguserstuResponse;
import com.cyvolio.channel.thundercore.client.response.CommitfzResponse;
import com.cyvolio.channel.thundercore.client.response.ConsumeResponse;
import com.cyvolio.channel.thundercore.client.response.EchotimeResponse;
import com.cyvolio.channel.thundercore.client.response.FrozeResponse;
import com.cyvolio.channel.thundercore.client.response.LoadParaResponse;
import com.cyvolio.channel.thundercore.client.response.MonibiznoResponse;
import com.cyvolio.channel.thundercore.client.response.QrybalanceResponse;
import com.cyvolio.channel.thundercore.client.response.QryfrozeResponse;
import com.cyvolio.channel.thundercore.client.response.QryrechargeResponse;
import com.cyvolio.channel.thundercore.client.response.QrytransResponse;
import com.cyvolio.channel.thundercore.client.response.QryuserinfResponse;
import com.cyvolio.channel.thundercore.client.response.RechargeResponse;
import com.cyvolio.channel.thundercore.client.response.RollbackfzResponse;
import com.cyvolio.channel.thundercore.client.response.TransferResponse;

public class ThunderCoreServiceUtil {

	/**
	 * Created once when the class is initialized and shared by every method; if create throws, the
	 * class fails to initialize and no method here can be called.
	 */
	private static ClientProxy client = ClientProxy.create();
	
	/**
	 * 变更用户状态
	 */
	public static ChguserstuResponse chgUserStatus(
			String bizNo, String bizKey, 
			String applyId, String userName, 
			String userId, String userStatus) throws Exception{
		// All arguments are Strings, so the constructor is positional only: swapping userName and
		// userId still compiles but sends the wrong data. Keep the order bizNo, bizKey, applyId,
		// userName, userId, then the call-specific values.
		ChguserstuRequest req = new ChguserstuRequest(bizNo, bizKey, applyId, userName, userId, userStatus);
		// The cast assumes the proxy answers a ChguserstuRequest with a ChguserstuResponse; any
		// other type raises ClassCastException here.
		return (ChguserstuResponse) client.request(req);
	}
	
	/**
	 * 变更用户状态
	 */
	public static ChguserstuResponse chgUserStatus(
			String bizNo, String bizKey, 
			String applyId, String userName, 
			String userId, String userStatus, String remark) throws Exception{
		ChguserstuRequest req = new ChguserstuRequest(bizNo, bizKey, applyId, userName, userId, userStatus);
		return (ChguserstuResponse) client.request(req);
	}
	
	/**
	 * 预冻金币提交
	 */
	public static CommitfzResponse commitFroze(
			String bizNo, String bizKey, 
			String applyId, String userName, 
			String userId, String frozeId, 
			String transValue, String remark) throws Exception{
		// Unlike froze, this carries a frozeId, placed between userId and transValue, ahead of the
		// remark.
		CommitfzRequest req = new CommitfzRequest(bizNo, bizKey, applyId, userName, userId, frozeId, transValue, remark);
		return (CommitfzResponse) client.request(req);
	}
	
	/**
	 * 消费
	 */
	public static ConsumeResponse consume(
			String bizNo, String bizKey, 
			String applyId, String userName, 
			String userId, String transValue, 
			String remark) throws Exception{
		ConsumeRequest req = new ConsumeRequest(bizNo, bizKey, applyId, userName, userId, transValue, remark);
		return (ConsumeResponse) client.request(req);
	}
	
	/**
	 * 回响服务器时间
	 */
	public static EchotimeResponse echoTime(
			String bizNo, String bizKey, 
			String applyId, String test, 
			String userName, String userId) throws Exception{
		// Here test sits between applyId and userName, unlike the other requests, where userName
		// follows applyId directly.
		EchotimeRequest req = new EchotimeRequest(bizNo, bizKey, applyId, test, userName, userId);
		return (EchotimeResponse) client.request(req);
	}
	
	/**
	 * 生成预冻金币
	 */
	public static FrozeResponse froze(
			String bizNo, String bizKey, 
			String applyId, String userName, 
			String userId, String transValue, 
			String remark) throws Exception{
		FrozeRequest req = new FrozeRequest(bizNo, bizKey, applyId, userName, userId, transValue, remark);
		// froze takes the same argument list as consume and recharge; only the request class
		// decides which operation is sent.
		return (FrozeResponse) client.request(req);
	}
	
	/**
	 * 加载业务参数
	 */
	public static LoadParaResponse loadPara(
			String bizNo, String bizKey, 
			String applyId, String userName, 
			String userId) throws Exception{
		LoadParaRequest req = new LoadParaRequest(bizNo, bizKey, applyId, userName, userId);
		return (LoadParaResponse) client.request(req);
	}
	
	/**
	 * 监控业务码发行的金币总额
	 */
	public static MonibiznoResponse moniBizNo(
			String bizNo, String bizKey, 
			String applyId, String userName, 
			String userId) throws Exception{
		MonibiznoRequest req = new MonibiznoRequest(bizNo, bizKey, applyId, userName, userId);
		return (MonibiznoResponse) client.request(req);
	}
	
	/**
	 * 查询余额
	 */
	public static QrybalanceResponse qryBalance(
			String bizNo, String bizKey, 
			String applyId, String userName, 
			String userId) throws Exception{
		QrybalanceRequest req = new QrybalanceRequest(bizNo, bizKey, applyId, userName, userId);
		return (QrybalanceResponse) client.request(req);
	}
	
	/**
	 * 查询预冻金额
	 */
	public static QryfrozeResponse qryFroze(
			String bizNo, String bizKey, 
			String applyId, String userName, 
			String userId, String frozeId, 
			String queryType) throws Exception{
		// frozeId and queryType are forwarded exactly as given; no combination of them is checked
		// before sending.
		QryfrozeRequest req = new QryfrozeRequest(bizNo, bizKey, applyId, userName, userId, frozeId, queryType);
		return (QryfrozeResponse) client.request(req);
	}
	
	/**
	 * 查询充值
	 */
	public static QryrechargeResponse qryRecharge(
			String bizNo, String bizKey, 
			String applyId, String userName, 
			String userId, String oldApplyId, 
			String oldBizNo) throws Exception{
		// oldApplyId and oldBizNo follow the usual five values and sit beside this call's own
		// applyId and bizNo, so the two pairs must not be swapped.
		QryrechargeRequest req = new QryrechargeRequest(bizNo, bizKey, applyId, userName, userId, oldApplyId, oldBizNo);
		return (QryrechargeResponse) client.request(req);
	}
	
	/**
	 * 查询流水帐
	 */
	public static QrytransResponse qryTrans(
			String bizNo, String bizKey, 
			String applyId, String userName, 
			String userId, String transType, 
			String fromDate, String toDate,
			String pageSize, String pageNo) throws Exception{
		// transType, fromDate, toDate, pageSize and pageNo are passed as text in that order; no
		// date range or page bound is checked before sending.
		QrytransRequest req = 
			new QrytransRequest(bizNo, bizKey, applyId, userName, userId, transType, fromDate, toDate, pageSize, pageNo);
		return (QrytransResponse) client.request(req);
	}
	
	/**
	 * 查询用户信息
	 */
	public static QryuserinfResponse qryUserInfo(
			String bizNo, String bizKey, 
			String applyId, String userName, 
			String userId) throws Exception{
		QryuserinfRequest req = new QryuserinfRequest(bizNo, bizKey, applyId, userName, userId);
		return (QryuserinfResponse) client.request(req);
	}
	
	/**
	 * 充值
	 */
	public static RechargeResponse recharge(
			String bizNo, String bizKey, 
			String applyId, String userName, 
			String userId, String transValue, 
			String remark) throws Exception{
		RechargeRequest req = new RechargeRequest(bizNo, bizKey, applyId, userName, userId, transValue, remark);
		return (RechargeResponse) client.request(req);
	}
	
	/**
	 * 预冻金币回滚
	 */
	public static RollbackfzResponse rollbackFroze(
			String bizNo, String bizKey, 
			String applyId, String userName, 
			String userId, String frozeId) throws Exception{
		// Same argument shape as commitFroze, without transValue and remark.
		RollbackfzRequest req = new RollbackfzRequest(bizNo, bizKey, applyId, userName, userId, frozeId);
		return (RollbackfzResponse) client.request(req);
	}
	
	/**
	 * 划帐
	 */
	public static TransferResponse transfer(
			String bizNo, String bizKey, 
			String applyId, String userName, 
			String userId, String toUserName, 
			String toUserId, String transValue, 
			String remark) throws Exception{
		// The sender's userName and userId come before toUserName and toUserId; since all are
		// Strings, reversing the pairs would compile and name the receiver as the sender.
		TransferRequest req = new TransferRequest(bizNo, bizKey, applyId, userName, userId, toUserName, toUserId, transValue, remark);
		return (TransferResponse) client.request(req);
	}
}
