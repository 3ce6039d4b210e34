package com.cyvolio.channel.xlthundercore.dao;

import com.cyvolio.channel.xlthundercore.util.XLThunderCoreException;

/***
 * 清算转账处理类
 */
public interface IDayendDao {
	/**
	 * 迁移数据到历史表
	 * @param date
	 * @throws XLThunderCoreException
	 */
	public void doDayendDataTransfer(String date) throws XLThunderCoreException;
}
