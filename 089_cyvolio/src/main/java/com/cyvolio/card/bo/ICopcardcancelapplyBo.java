/*
 * Declares Copcardcancelapply operations. Besides the usual lookup, write and paged query, it has
 * two methods that take a Collection of Copcardfroze entries with the apply, an update that acts
 * on a Copbizchannel, and a query that returns a Copcardcancelapply. Update and the three
 * do-methods declare checked Exception.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.vo.Copcardcancelapply;
import com.cyvolio.card.vo.Copcardfroze;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.Collection;

public interface ICopcardcancelapplyBo {

	public Copcardcancelapply getCopcardcancelapplyById(long id);

	public Copcardcancelapply findCopcardcancelapply(Copcardcancelapply copcardcancelapply);

	public void insertCopcardcancelapply(Copcardcancelapply copcardcancelapply);

	/**
	 * Unlike insert and delete here, this method declares checked Exception, so callers must
	 * handle it.
	 */
	public void updateCopcardcancelapply(Copcardcancelapply copcardcancelapply) throws Exception;

	public void deleteCopcardcancelapplyById(long... id);

	public void deleteCopcardcancelapply(Copcardcancelapply copcardcancelapply);

	public Sheet<Copcardcancelapply> queryCopcardcancelapply(Copcardcancelapply copcardcancelapply, PagedFliper pagedFliper);

	/**
	 * Takes the apply together with a Collection of Copcardfroze entries. Any Collection
	 * implementation is accepted.
	 */
	public void doCopcardcancelapply(Copcardcancelapply copcardcancelapply, Collection<Copcardfroze> frozeCards) throws Exception;

	/**
	 * Has the same parameters and thrown type as doCopcardcancelapply, and the two are separate
	 * named entry points.
	 */
	public void doSaveEditCopcardcancelapply(Copcardcancelapply copcardcancelapply, Collection<Copcardfroze> frozeCards) throws Exception;
	
	public void doUpdateCopbizchannel(Copcardcancelapply copcardcancelapply) throws Exception;

	/**
	 * Returns a Copcardcancelapply rather than a number.
	 */
	public Copcardcancelapply queryCopcardcancelapplySum(Copcardcancelapply copcardcancelapply);
}
