/*
 * Contract for the Cardfroze business layer, which covers record operations plus moves from the
 * frozen state to the enabled and payed states.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Cardfroze;
import com.cyvolio.card.vo.Cardpayed;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface ICardfrozeBo
{
	void insertCardfroze (Cardfroze cardfroze) throws XLCardRuntimeException;
	void updateCardfroze (Cardfroze cardfroze) throws XLCardRuntimeException;
	void deleteCardfroze (long... seqids) throws XLCardRuntimeException;
	Cardfroze findCardfroze (long seqid);
	Sheet<Cardfroze> queryCardfroze(Cardfroze idata, PagedFliper fliper);
	Cardfroze findCardfroze(Cardfroze data);
	Cardfroze getCardfrozeById(long seqid);

	/**
	 * Each move is overloaded to take either a seqid or a Cardfroze bean; the payed moves also
	 * take a Cardpayed bean.
	 */
	void doFroze2Enabled(long seqid);
	
	void doFroze2Payed(final long seqid, final Cardpayed cardpayed);

	void doFroze2Enabled(Cardfroze cardfroze);
	
	void doFroze2Payed(final Cardfroze cardfrozeItem, final Cardpayed cardpayed);
	
	
}
