/*
 * Declares data access for Addthundercurrencytouser records: fetch by numeric id or by an example
 * object, insert, update, delete, and a paged query that takes a PagedFliper and returns a Sheet.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Addthundercurrencytouser;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IAddthundercurrencytouserDao {

	public Addthundercurrencytouser getAddthundercurrencytouserById(long id);

	public Addthundercurrencytouser findAddthundercurrencytouser(Addthundercurrencytouser addthundercurrencytouser);

	public void insertAddthundercurrencytouser(Addthundercurrencytouser addthundercurrencytouser);

	public void updateAddthundercurrencytouser(Addthundercurrencytouser addthundercurrencytouser);

	/**
	 * The ids are varargs, so one call can delete several records.
	 */
	public void deleteAddthundercurrencytouserById(long... id);

	public void deleteAddthundercurrencytouser(Addthundercurrencytouser addthundercurrencytouser);

	public Sheet<Addthundercurrencytouser> queryAddthundercurrencytouser(Addthundercurrencytouser idata, PagedFliper fliper);
}
