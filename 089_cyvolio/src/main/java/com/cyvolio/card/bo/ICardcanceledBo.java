/*
 * Contract for the Cardcanceled business layer, whose write operations declare
 * XLCardRuntimeException and whose reads do not.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Cardcanceled;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface ICardcanceledBo
{
	void insertCardcanceled (Cardcanceled cardcanceled) throws XLCardRuntimeException;
	void updateCardcanceled (Cardcanceled cardcanceled) throws XLCardRuntimeException;
	void deleteCardcanceled (long... seqids) throws XLCardRuntimeException;
	/**
	 * Find is overloaded by seqid and by example bean; getCardcanceledById is a third lookup by
	 * seqid.
	 */
	Cardcanceled findCardcanceled (long seqid);
	Sheet<Cardcanceled> queryCardcanceled(Cardcanceled idata, PagedFliper fliper);
	Cardcanceled findCardcanceled(Cardcanceled data);
	Cardcanceled getCardcanceledById(long seqid);
}
