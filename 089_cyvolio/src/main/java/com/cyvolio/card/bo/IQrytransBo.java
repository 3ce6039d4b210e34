/*
 * Declares the Qrytrans service, in which every method declares Exception: insert, update, remove
 * by boxed Long id, lookup by id, and a count method paired with a list method taking order,
 * start, end row and limit for paging.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.vo.Qrytrans;

import java.util.List;

/**
 * The lookup and count also declare Exception here.
 */
public interface IQrytransBo {

	/**
	 * 插入
	 */
	public void insertQrytrans(Qrytrans qrytrans) throws Exception;

	/**
	 * 修改
	 */
	public void updateQrytrans(Qrytrans qrytrans) throws Exception;

	/**
	 * 删除
	 */
	public void removeQrytrans(Long lngid) throws Exception;

	/**
	 * 通过ID查询
	 */
	public Qrytrans getQrytransById(Long lngID) throws Exception;

	// 通过条件求列表数量
	public int getQrytransViewCount(Qrytrans qrytrans) throws Exception;

	/**
	 * 通过条件查询
	 */
	public List<Qrytrans> getQrytransView(Qrytrans qrytrans, String orderBy, int startIndex,
			int endRow, int limit) throws Exception;

}
