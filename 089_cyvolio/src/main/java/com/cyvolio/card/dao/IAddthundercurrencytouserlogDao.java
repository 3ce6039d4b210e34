/*
 * Declares data access for Addthundercurrencytouserlog records: lookup by id or by an example
 * object, insert, update, two delete forms, and a paged query returning a Sheet.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Addthundercurrencytouserlog;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IAddthundercurrencytouserlogDao {

	public Addthundercurrencytouserlog getAddthundercurrencytouserlogById(long id);

	/**
	 * Takes a whole Addthundercurrencytouserlog as the search key instead of an id, and returns a
	 * single record.
	 */
	public Addthundercurrencytouserlog findAddthundercurrencytouserlog(Addthundercurrencytouserlog addthundercurrencytouserlog);

	public void insertAddthundercurrencytouserlog(Addthundercurrencytouserlog addthundercurrencytouserlog);

	public void updateAddthundercurrencytouserlog(Addthundercurrencytouserlog addthundercurrencytouserlog);

	public void deleteAddthundercurrencytouserlogById(long... id);

	public void deleteAddthundercurrencytouserlog(Addthundercurrencytouserlog addthundercurrencytouserlog);

	public Sheet<Addthundercurrencytouserlog> queryAddthundercurrencytouserlog(Addthundercurrencytouserlog idata, PagedFliper fliper);
}
