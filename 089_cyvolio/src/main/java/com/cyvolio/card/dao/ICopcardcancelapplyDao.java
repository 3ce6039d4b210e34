/*
 * Declares data access for Copcardcancelapply records: lookups, insert, update, delete, a paged
 * query, and a sum query.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Copcardcancelapply;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface ICopcardcancelapplyDao {

	public Copcardcancelapply getCopcardcancelapplyById(long id);

	public Copcardcancelapply findCopcardcancelapply(Copcardcancelapply copcardcancelapply);

	public void insertCopcardcancelapply(Copcardcancelapply copcardcancelapply);

	/**
	 * This is the only write declared here that throws a checked Exception, so callers must catch
	 * or declare it.
	 */
	public void updateCopcardcancelapply(Copcardcancelapply copcardcancelapply) throws Exception;

	public void deleteCopcardcancelapplyById(long... id);

	public void deleteCopcardcancelapply(Copcardcancelapply copcardcancelapply);

	/**
	 * Takes an extra r string between the filter and the fliper.
	 */
	public Sheet<Copcardcancelapply> queryCopcardcancelapply(Copcardcancelapply idata, String r,PagedFliper fliper);
	
	/**
	 * Takes the same filter and r string as the paged query, and returns a single record.
	 */
	public Copcardcancelapply queryCopcardcancelapplySum(Copcardcancelapply idata ,String r);
}
