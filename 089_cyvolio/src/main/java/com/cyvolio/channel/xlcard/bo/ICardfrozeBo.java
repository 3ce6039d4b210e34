/*
 * Contract for Cardfroze records: insert, update and delete declared with XLCardRuntimeException,
 * lookups by seqid or example, a paged query, and operations moving frozen cards to enabled or to
 * payed.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Cardfroze;
import com.cyvolio.channel.xlcard.vo.Cardpayed;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface ICardfrozeBo {
	public void insertCardfroze(Cardfroze data) throws XLCardRuntimeException;

	public void updateCardfroze(Cardfroze data) throws XLCardRuntimeException;

	public void deleteCardfroze(long... seqid) throws XLCardRuntimeException;

	public Cardfroze findCardfroze(long seqid);

	public Sheet<Cardfroze> queryCardfroze(Cardfroze data,
			PagedFliper fliper);
	
	public Cardfroze findCardfroze(Cardfroze data);
	public Cardfroze getCardfrozeById(long seqid);
	
	/**
	 * Overloaded: this form takes an account id, the one below a Cardfroze object.
	 */
	public void doFroze2Enabled(long accountId);
	/**
	 * Overloaded like doFroze2Enabled, with the Cardpayed passed alongside.
	 */
	public void doFroze2Payed(long accountId,Cardpayed cardpayed);
	public void doFroze2Enabled(Cardfroze cardfroze);
	public void doFroze2Payed(final Cardfroze cardfroze,final Cardpayed cardpayed);
}
