/*
 * Declares the Copcardcancelapply operations: plain lookups, writes and a paged query, plus two
 * processing steps that take a cancel apply with a collection of Copcardfroze records, a
 * doUpdateCopbizchannel step, and a sum query.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.vo.Copcardcancelapply;
import com.cyvolio.channel.xlcard.vo.Copcardfroze;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.Collection;

public interface ICopcardcancelapplyBo {

	Copcardcancelapply getCopcardcancelapplyById(long id);

	Copcardcancelapply findCopcardcancelapply(Copcardcancelapply param);

	void insertCopcardcancelapply(Copcardcancelapply entity);

	/**
	 * Among the plain CRUD methods, only this update declares Exception, so callers must handle it
	 * or rethrow it.
	 */
	void updateCopcardcancelapply(Copcardcancelapply entity) throws Exception;

	void deleteCopcardcancelapplyById(long... id);

	void deleteCopcardcancelapply(Copcardcancelapply entity);

	Sheet<Copcardcancelapply> queryCopcardcancelapply(Copcardcancelapply param, PagedFliper pagedFliper);

	/**
	 * doCopcardcancelapply and doSaveEditCopcardcancelapply share one parameter list. The
	 * Copcardfroze argument may be any Collection, not only a List.
	 */
	void doCopcardcancelapply(Copcardcancelapply copcardcancelapply, Collection<Copcardfroze> copcardfrozes) throws Exception;

	void doSaveEditCopcardcancelapply(Copcardcancelapply copcardcancelapply,
			Collection<Copcardfroze> copcardfrozes) throws Exception;

	/**
	 * Takes only the cancel apply and declares Exception.
	 */
	void doUpdateCopbizchannel(Copcardcancelapply copcardcancelapply) throws Exception;
	
	Copcardcancelapply queryCopcardcancelapplySum(Copcardcancelapply param);
}
