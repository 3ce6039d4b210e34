/*
 * Declares data-access operations on Qrytrans records. Every method declares the checked
 * Exception, so callers must catch it or declare it themselves.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Qrytrans;

import java.util.List;

/**
 * Title: 查询充值表查询接口
 */
public interface IQrytransDao {

	public void insertQrytrans(Qrytrans qrytrans) throws Exception;

	public void updateQrytrans(Qrytrans qrytrans) throws Exception;

	public void removeQrytrans(java.lang.Long id) throws Exception;

	public Qrytrans getQrytransById(java.lang.Long id) throws Exception;

	public int getQrytransViewCount(Qrytrans qrytrans) throws Exception;

	/**
	 * Takes the same Qrytrans filter as getQrytransViewCount, plus a starttime string and window
	 * values.
	 */
	public List<Qrytrans> getQrytransView(Qrytrans qrytrans, String starttime, int start,
			int pagesize, int range) throws Exception;

}
