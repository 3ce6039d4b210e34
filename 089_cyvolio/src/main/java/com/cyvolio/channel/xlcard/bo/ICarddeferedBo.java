/*
 * Contract for Carddefered records: insert, update and delete declared with
 * XLCardRuntimeException, lookups by seqid or by example, and a paged query.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Carddefered;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface ICarddeferedBo {
	public void insertCarddefered(Carddefered data) throws XLCardRuntimeException;

	public void updateCarddefered(Carddefered data) throws XLCardRuntimeException;

	public void deleteCarddefered(long... seqid) throws XLCardRuntimeException;

	public Carddefered findCarddefered(long seqid);

	public Sheet<Carddefered> queryCarddefered(Carddefered data,
			PagedFliper fliper);
	
	public Carddefered findCarddefered(Carddefered data);
	/**
	 * Takes a seqid, like findCarddefered(long).
	 */
	public Carddefered getCarddeferedById(long seqid);
}
