/*
 * Contract for the Cardenabled business layer, which covers plain record operations and state
 * operations that act on card lists and take Cards, Carddefered and Cardfroze beans. Only the
 * plain insert, update and delete declare XLCardRuntimeException.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Carddefered;
import com.cyvolio.card.vo.Cardenabled;
import com.cyvolio.card.vo.Cardfroze;
import com.cyvolio.card.vo.Cards;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public interface ICardenabledBo
{
	Cardenabled findCardenabled(Cardenabled data);
	Cardenabled getCardenabledByCardNo(String cardNo);
	void insertCardenabled (Cardenabled cardenabled) throws XLCardRuntimeException;
	void updateCardenabled (Cardenabled cardenabled) throws XLCardRuntimeException;
	void deleteCardenabled (long... seqids) throws XLCardRuntimeException;
	Cardenabled findCardenabled (long seqid);
	Sheet<Cardenabled> queryCardenabled(Cardenabled idata, PagedFliper fliper);
	
	/**
	 * Acts on a whole list of Cards using one Cardenabled bean as the shared data for the batch.
	 */
	void doEnable(List<Cards> cardnoList, Cardenabled data);

	void doNotEnable(List<Cardenabled> cardenabledList);
	
	/**
	 * Pairs one Carddefered bean with varargs seqids, so the same change can apply to several
	 * records.
	 */
	void doChgValidate(Carddefered card, long... seqids);
	
	void doEnabled2Froze(Cardenabled cardEnabled, Cardfroze cardfroze);
	void donewEnable(Cards cards,String cardNoPwd,String cardenabledNO);
}
