/*
 * Data access for payment orders, keyed mainly by xunleiPayId and alternatively by business code
 * plus business order id, or by pay type plus channel order id. Status with channel id, extra
 * JSON, business output and remark each have a targeted update. Batch reads page forward through
 * orders using a minimum id, a set of accepted statuses and a row limit.
 */
package com.cyvolio.channel.db.dao;

import com.cyvolio.channel.db.pojo.PayOrder;

import java.util.Date;
import java.util.List;

import org.springframework.dao.DataAccessException;

public interface PayOrderDAO {

	// 添加支付/支付订单
	public void savePayOrder(PayOrder payOrder) throws DataAccessException;

	// 根据迅雷支付订单号查询支付/支付订单
	public PayOrder getPayOrder(String xunleiPayId) throws DataAccessException;

	// 根据迅雷支付订单号更新支付订单的自定义参数（必传参数名及参数值，已加密的URL串）
	public void updateExtraJsonByXunleiPayId(String xunleiPayId, String extraJson);

	// 根据迅雷支付订单号更新支付订单的业务输出参数
	public void updateBizExtByXunleiPayId(String xunleiPayId, String bizExt);

	// 根据迅雷支付订单号更新支付订单的备注
	public void updatePayOrderRemark(String xunleiPayId, String remark);

	// 根据合作伙伴业务代号 + 合作伙伴订单号查询支付/支付订单
	public PayOrder getPayOrderByBizNoAndBizOrderId(String bizNo,
			String bizOrderId) throws DataAccessException;

	// 根据合作伙伴业务代号 + 合作伙伴订单号查询支付/支付订单个数
	public int getCountByBizNoAndBizOrderId(String bizNo, String bizOrderId)
			throws DataAccessException;

	// 更新支付订单状态
	public void updatePayOrderStatusAndChannelId(String xunleiPayId,
			String status, String channelId) throws DataAccessException;

	// 根据ID区间查询订单
	public List<PayOrder> getPayOrderByMinIdAndStatus(long minId, String[] status,
			int limit) throws DataAccessException;

	// 根据时间区间查询订单
	public List<PayOrder> getPayOrderByCreateTime(String fromDate,
			String toDate, String[] status, long minId, int limit) throws DataAccessException;

	/**
	 * Counts order requests for one xunleiId and business code between two dates; it returns an
	 * int and, unlike most methods here, declares no DataAccessException.
	 */
	public int getCountOfOrderRequestByXunleiIdBizNoAndDate(String xunleiId, String bizCode, Date fromDate, Date toDate);
	
	/**
	 * Writes the extra JSON and the channel id of one order in a single call.
	 */
	public void updatePayOrderExtraJsonAndChannelId(String xunleiPayId, String extraJson,
			String channelId) throws DataAccessException;
	
	/**
	 * 根据支付代码及渠道定单号查询支付请求
	 * 
	 * @param payType
	 * @param channelOrderId
	 * @return
	 * @throws DataAccessException
	 */
	public PayOrder getPayOrderByPayTypeAndChannelOrderId(String payType, String channelOrderId) throws DataAccessException;
}
