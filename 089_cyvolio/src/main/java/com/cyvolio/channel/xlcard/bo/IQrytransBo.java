/*
 * Declares insert, update, removal and lookup by a boxed Long id for Qrytrans records, plus a
 * count and a ranged list. Every method, reads included, is declared to throw Exception.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.vo.Qrytrans;

import java.util.List;

public abstract interface IQrytransBo {
	public abstract void insertQrytrans(Qrytrans qrytrans)
			throws Exception;

	public abstract void updateQrytrans(Qrytrans qrytrans)
			throws Exception;

	public abstract void removeQrytrans(Long qrytransId) throws Exception;

	public abstract Qrytrans getQrytransById(Long qrytransId)
			throws Exception;
	
	public int getQrytransViewCount(
			Qrytrans qrytrans) throws Exception;

	/**
	 * Takes a field, a start, a max and an int type alongside the filter object.
	 */
	public List<Qrytrans> getQrytransView(
			Qrytrans qrytrans, String field, int start, int max, int type)
			throws Exception;
}
