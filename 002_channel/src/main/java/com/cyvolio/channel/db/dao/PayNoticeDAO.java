package com.cyvolio.channel.db.dao;

import com.cyvolio.channel.db.pojo.PayNotice;

import java.util.Date;
import java.util.List;

import org.springframework.dao.DataAccessException;

/**
 * Payment result notices, addressed by noticeId. getPayNoticeList selects a batch from orderMin,
 * noticeTime, noticeCount and sendNum together.
 */
public interface PayNoticeDAO {

	/**
	 * 查询支付结果通知
	 * 
	 * @param noticeId
	 * @return
	 * @throws DataAccessException
	 */
	PayNotice getPayNotice(String noticeId) throws DataAccessException;

	/**
	 * 保存支付结果通知记录
	 * 
	 * @param payNotice
	 * @throws DataAccessException
	 */
	void savePayNotice(PayNotice payNotice) throws DataAccessException;

	/**
	 * 更新支付结果通知记录
	 * 
	 * @param payNotice
	 * @throws DataAccessException
	 */
	void updatePayNotice(PayNotice payNotice) throws DataAccessException;

	/**
	 * 查询支付结果通知记录
	 * 
	 * @param orderMin
	 * @param noticeTime
	 * @param noticeCount
	 * @param sendNum
	 * @return
	 * @throws DataAccessException
	 */
	List<PayNotice> getPayNoticeList(String orderMin, Date noticeTime,
			int noticeCount, int sendNum) throws DataAccessException;

}
