/*
 * Data access for successful payment orders, fetched by xunleiPayId, by business code with order
 * id, by order id alone, or by pay type with channel order id. It also stores each order's notice
 * status and answers count and sum queries over date ranges per xunleiId, payer account or
 * business code.
 */
package com.cyvolio.channel.db.dao;

import com.cyvolio.channel.db.pojo.PayOrderOk;

import java.util.Date;
import java.util.List;

import org.springframework.dao.DataAccessException;

public interface PayOrderOkDAO {

	// 添加支付成功订单
	public void savePayOrderOk(PayOrderOk payOrderOk)
			throws DataAccessException;

	// 更新支付成功订单
	public void updatePayOrderOk(PayOrderOk payOrderOk)
			throws DataAccessException;

	// 根据迅雷唯一订单号查询支付成功订单
	public PayOrderOk getPayOrderOk(String xunleiPayId)
			throws DataAccessException;

	/**
	 * 根据合作伙伴业务代号和合作伙伴订单号查询支付成功订单
	 * 
	 * @param bizNo
	 * @param bizOrderId
	 * @return
	 * @throws DataAccessException
	 */
	public PayOrderOk getPayOrderOkByBizNoAndBizOrderId(String bizNo,
			String bizOrderId) throws DataAccessException;

	/**
	 * 根据合作伙伴订单号查询支付成功订单
	 * 
	 * @param bizOrderId
	 * @return
	 */
	PayOrderOk getPayOrderOkByBizOrderId(String bizOrderId);

	/**
	 * 查询订单的通知状态
	 * 
	 * @param xunleiPayId
	 * @return
	 * @throws DataAccessException
	 */
	public String getPayOrderOkSendNoticeStatus(String xunleiPayId)
			throws DataAccessException;

	/**
	 * Writes the notice status that getPayOrderOkSendNoticeStatus reads back for the same
	 * xunleiPayId.
	 */
	public void updateSendNoticeStatus(String xunleiPayId, String status)
			throws DataAccessException;

	/**
	 * 查询通知未成功的迅雷支付订单号
	 * 
	 * @param createTime
	 *            开始查询时间点
	 * @param endTime
	 *            结束查询时间点
	 * @return
	 * @throws DataAccessException
	 */
	public List<String> listUnsuccessNoticeXunleiPayId(Date createTime,
			Date endTime) throws DataAccessException;

	/**
	 * Counts successful orders for one payer account and business code between two dates.
	 */
	public int getCountByPhoneBizNoAndDate(String payerAcctId, String bizNo,
			Date fromDate, Date toDate) throws DataAccessException;

	/**
	 * Sums pay amounts for one xunleiId and business code within the dates, returned as an int,
	 * unlike the long sums further down.
	 */
	public int getSumPayAmountByXunleiIdBizNoAndDate(String xunleiId,
			String bizNo, Date fromDate, Date toDate)
			throws DataAccessException;

	/**
	 * Takes the same filter as the sum above but returns the number of orders.
	 */
	public int getCountByXunleiIdBizNoAndDate(String xunleiId, String bizNo,
			Date fromDate, Date toDate) throws DataAccessException;

	/**
	 * 根据支付代码及渠道定单号查询支付成功记录
	 * 
	 * @param payType
	 * @param channelNo
	 * @return
	 * @throws DataAccessException
	 */
	public PayOrderOk getPayOrderOkByPayTypeAndChannelOrderId(String payType,
			String channelNo) throws DataAccessException;

	/**
	 * Looks up a single success record by xunleiId and pay type, paired with the Last variant
	 * below.
	 */
	public PayOrderOk getFirstPayOrderOkByXunleiIdAndPayType(String xunleiId,
			String payType) throws DataAccessException;

	public PayOrderOk getLastPayOrderOkByXunleiIdAndPayType(String xunleiId,
			String payType) throws DataAccessException;

	/**
	 * Sums order amounts as a long for one xunleiId over a date range; its parameters carry no pay
	 * type, unlike the next method.
	 */
	public long getSumOfOrderByXunleiIdAndDate(String xunleiId,
			Date beginDate, Date endDate);
	
	/**
	 * 根据迅雷id、支付代码、日期范围取得总金额（分）
	 * @param xunleiId
	 * @param payType
	 * @param beginDate
	 * @param endDate
	 * @return
	 */
	public long getSumOfOrderByXunleiIdPayTypeAndDate(String xunleiId, String payType, Date beginDate, Date endDate);
	
}
