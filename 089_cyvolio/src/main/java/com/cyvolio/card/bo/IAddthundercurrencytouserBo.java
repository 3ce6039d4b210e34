/*
 * Contract for the Addthundercurrencytouser business layer, which offers lookup by id or by
 * example, insert, update, delete by seqids or by example, and paged querying into a Sheet.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.vo.Addthundercurrencytouser;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IAddthundercurrencytouserBo
{
	Addthundercurrencytouser getAddthundercurrencytouserById(long id);
	Addthundercurrencytouser findAddthundercurrencytouser (Addthundercurrencytouser addthundercurrencytouser);
	void insertAddthundercurrencytouser (Addthundercurrencytouser addthundercurrencytouser);
	void updateAddthundercurrencytouser (Addthundercurrencytouser addthundercurrencytouser);
	/**
	 * Takes varargs seqids, so a single id, several ids or an array can be passed.
	 */
	void deleteAddthundercurrencytouserById (long... seqids);
	void deleteAddthundercurrencytouser (Addthundercurrencytouser addthundercurrencytouser);
	Sheet<Addthundercurrencytouser> queryAddthundercurrencytouser(Addthundercurrencytouser idata, PagedFliper fliper);
	
}
