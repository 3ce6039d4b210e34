/*
 * Declares insert, update, remove, get by id and a count plus view pair for Qrytrans values.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Qrytrans;

import java.util.List;

public interface IQrytransDao {

	/**
	 * Every method here declares Exception, so all callers must catch or propagate it.
	 */
	public abstract void insertQrytrans(Qrytrans aQrytrans) throws Exception;

	public abstract void updateQrytrans(Qrytrans aQrytrans) throws Exception;

	/**
	 * Takes a boxed Long, so null can be passed.
	 */
	public abstract void removeQrytrans(Long iQrytransId) throws Exception;

	public abstract Qrytrans getQrytransById(Long iQrytransId)
			throws Exception;

	public abstract int getQrytransViewCount(Qrytrans fullQrytrans)
			throws Exception;

	/**
	 * Takes the same criteria type as getQrytransViewCount, plus a query-fields string and three
	 * int paging values.
	 */
	public abstract List<Qrytrans> getQrytransView(Qrytrans fullQrytrans, String queryFields, int startRow, int endRow, int fetchSize) throws Exception;

}
