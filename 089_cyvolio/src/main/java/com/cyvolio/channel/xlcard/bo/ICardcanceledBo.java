/*
 * Contract for Cardcanceled records: insert, update and delete declared with
 * XLCardRuntimeException, lookup by seqid or example, and a paged query.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Cardcanceled;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface ICardcanceledBo {
	public void insertCardcanceled(Cardcanceled data) throws XLCardRuntimeException;

	public void updateCardcanceled(Cardcanceled data) throws XLCardRuntimeException;

	public void deleteCardcanceled(long... seqid) throws XLCardRuntimeException;

	public Cardcanceled findCardcanceled(long seqid);

	public Sheet<Cardcanceled> queryCardcanceled(Cardcanceled data,
			PagedFliper fliper);
	
	public Cardcanceled findCardcanceled(Cardcanceled data);
	/**
	 * Takes a seqid like findCardcanceled(long), giving two lookups by id.
	 */
	public Cardcanceled getCardcanceledById(long seqid);
}
