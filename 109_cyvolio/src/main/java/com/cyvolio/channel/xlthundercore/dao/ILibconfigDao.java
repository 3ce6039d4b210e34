/*
 * Declares the persistence operations for Libconfig records: id and example lookup, insert,
 * update, deletes, paged query, and a lookup by configno.
 */
package com.cyvolio.channel.xlthundercore.dao;

import com.cyvolio.channel.xlthundercore.vo.Libconfig;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public interface ILibconfigDao {
	public Libconfig getLibconfigById(long seqid);
	
	

	public Libconfig findLibconfig(Libconfig data);


	public void insertLibconfig(Libconfig data);

	public void updateLibconfig(Libconfig data);
	
	public void deleteLibconfigById(long... seqid);

	public void deleteLibconfig(Libconfig data);

	public Sheet<Libconfig> queryLibconfig(Libconfig data, PagedFliper fliper);

	/**
	 * Returns every row with this configno, whereas findLibconfig returns null unless exactly one
	 * row matches.
	 */
	public List<Libconfig> getLibConfigByConfigNo(String configno);

	
}
