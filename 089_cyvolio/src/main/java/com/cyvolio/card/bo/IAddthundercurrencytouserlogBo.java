/*
 * Contract for the Addthundercurrencytouserlog business layer, which has the same lookup, write,
 * delete and paged query shape as the Addthundercurrencytouser contract.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.vo.Addthundercurrencytouserlog;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IAddthundercurrencytouserlogBo
{
	Addthundercurrencytouserlog getAddthundercurrencytouserlogById(long id);
	Addthundercurrencytouserlog findAddthundercurrencytouserlog (Addthundercurrencytouserlog addthundercurrencytouserlog);
	void insertAddthundercurrencytouserlog (Addthundercurrencytouserlog addthundercurrencytouserlog);
	void updateAddthundercurrencytouserlog (Addthundercurrencytouserlog addthundercurrencytouserlog);
	/**
	 * Deletes by any number of seqids; deleteAddthundercurrencytouserlog below deletes by example
	 * bean instead.
	 */
	void deleteAddthundercurrencytouserlogById (long... seqids);
	void deleteAddthundercurrencytouserlog (Addthundercurrencytouserlog addthundercurrencytouserlog);
	Sheet<Addthundercurrencytouserlog> queryAddthundercurrencytouserlog(Addthundercurrencytouserlog idata, PagedFliper fliper);
	
}
