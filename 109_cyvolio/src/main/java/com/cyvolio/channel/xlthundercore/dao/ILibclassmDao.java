/*
 * Declares the persistence operations for Libclassm records: lookup by seqid or by example,
 * insert, update, delete by id or example, paged query, and a full listing.
 */
package com.cyvolio.channel.xlthundercore.dao;

import com.cyvolio.channel.xlthundercore.vo.Libclassm;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public interface ILibclassmDao {
	public Libclassm getLibclassmById(long seqid);

	public Libclassm findLibclassm(Libclassm data);

	public void insertLibclassm(Libclassm data);

	public void updateLibclassm(Libclassm data);

	public void deleteLibclassmById(long... seqid);

	public void deleteLibclassm(Libclassm data);

	public Sheet<Libclassm> queryLibclassm(Libclassm data, PagedFliper fliper);
	
	/**
	 * Returns every Libclassm row; the implementation orders them by classno.
	 */
	public List<Libclassm> getAllLibclassm();
}
