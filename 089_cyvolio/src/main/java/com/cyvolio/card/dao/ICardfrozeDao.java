/*
 * Declares data access for Cardfroze records: insert, update, delete by seqids, a paged query, and
 * three single-record lookups.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Cardfroze;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface ICardfrozeDao {

	public void insertCardfroze(Cardfroze cardfroze);

	public void updateCardfroze(Cardfroze cardfroze);

	public void deleteCardfroze(long... seqid);

	public Cardfroze findCardfroze(long seqid);

	public Sheet<Cardfroze> queryCardfroze(Cardfroze idata, PagedFliper fliper);
	
	/**
	 * Overloads findCardfroze with an example-object form alongside the seqid form above.
	 */
	public Cardfroze findCardfroze(Cardfroze cardfroze);
	public  Cardfroze getCardfrozeById(long seqid);
}
