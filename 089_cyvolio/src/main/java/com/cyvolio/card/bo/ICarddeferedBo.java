/*
 * Contract for the Carddefered business layer, which offers writes that declare
 * XLCardRuntimeException, lookups by seqid or example, and paged querying.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Carddefered;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface ICarddeferedBo
{
	void insertCarddefered (Carddefered carddefered) throws XLCardRuntimeException;
	void updateCarddefered (Carddefered carddefered) throws XLCardRuntimeException;
	/**
	 * Takes varargs seqids, so several records can go in one call.
	 */
	void deleteCarddefered (long... seqids) throws XLCardRuntimeException;
	Carddefered findCarddefered (long seqid);
	Sheet<Carddefered> queryCarddefered(Carddefered idata, PagedFliper fliper);
	Carddefered findCarddefered(Carddefered data);
	Carddefered getCarddeferedById(long seqid);
}
