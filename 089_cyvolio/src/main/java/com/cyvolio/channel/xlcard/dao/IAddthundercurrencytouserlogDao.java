/*
 * Defines persistence for Addthundercurrencytouserlog records: fetch by seqid, find one by
 * example, insert, update, delete by seqids or by object, and a paged query that returns a Sheet
 * from an example object and a PagedFliper.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Addthundercurrencytouserlog;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IAddthundercurrencytouserlogDao {

	public Addthundercurrencytouserlog getAddthundercurrencytouserlogById(long seqid);

	
	public Addthundercurrencytouserlog findAddthundercurrencytouserlog(Addthundercurrencytouserlog data);

	
	public void insertAddthundercurrencytouserlog(Addthundercurrencytouserlog data);

	
	public void updateAddthundercurrencytouserlog(Addthundercurrencytouserlog data);

	
	public void deleteAddthundercurrencytouserlogById(long... seqids);
	
	
	public void deleteAddthundercurrencytouserlog(Addthundercurrencytouserlog data);

	
	public Sheet<Addthundercurrencytouserlog> queryAddthundercurrencytouserlog(Addthundercurrencytouserlog data,
			PagedFliper fliper);
}
