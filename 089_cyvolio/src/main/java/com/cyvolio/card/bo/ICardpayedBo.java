/*
 * Contract for the Cardpayed business layer, which covers record operations and the creation of
 * apply ids.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Cardpayed;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface ICardpayedBo
{
	void insertCardpayed (Cardpayed cardpayed) throws XLCardRuntimeException;
	void updateCardpayed (Cardpayed cardpayed) throws XLCardRuntimeException;
	void deleteCardpayed (long... seqids) throws XLCardRuntimeException;
	Cardpayed findCardpayed (long seqid);
	Sheet<Cardpayed> queryCardpayed(Cardpayed idata, PagedFliper fliper);
	/**
	 * Returns the new id as a String and may fail with XLCardRuntimeException.
	 */
	String createApplyId() throws XLCardRuntimeException;
	Cardpayed findCardpayed(Cardpayed data);
	Cardpayed getCardpayedById(long seqid);
}
