/*
 * Declares data access for Bcthunderapply records: id and example lookups, insert, update, delete,
 * a paged query and a sum query.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Bcthunderapply;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IBcthunderapplyDao {

	public Bcthunderapply getBcthunderapplyById(long id);

	public Bcthunderapply findBcthunderapply(Bcthunderapply bcthunderapply);

	public void insertBcthunderapply(Bcthunderapply bcthunderapply);

	public void updateBcthunderapply(Bcthunderapply bcthunderapply);

	public void deleteBcthunderapplyById(long... id);

	public void deleteBcthunderapply(Bcthunderapply bcthunderapply);

	public Sheet<Bcthunderapply> queryBcthunderapply(Bcthunderapply idata, PagedFliper fliper);

	/**
	 * Takes the same filter object as the paged query, but returns a single Bcthunderapply rather
	 * than a list.
	 */
	public Bcthunderapply queryBcthunderapplySum( Bcthunderapply idata );

}
