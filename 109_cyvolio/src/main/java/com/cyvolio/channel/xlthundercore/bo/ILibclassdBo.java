/*
 * Declares CRUD, find-by-example and paged query for Libclassd records, plus an unpaged lookup of
 * every Libclassd that shares one classno.
 */
package com.cyvolio.channel.xlthundercore.bo;

import com.cyvolio.channel.xlthundercore.vo.Libclassd;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public interface ILibclassdBo {
	public abstract Libclassd getLibclassdById(long seqid);

	public abstract Libclassd findLibclassd(Libclassd data);

	public abstract void insertLibclassd(Libclassd data);

	public abstract void updateLibclassd(Libclassd data);

	public abstract void deleteLibclassdById(long... seqids);

	public abstract void deleteLibclassd(Libclassd data);

	public abstract Sheet<Libclassd> queryLibclassd(Libclassd bean,
			PagedFliper fliper);

	/**
	 * Returns a List rather than a paged Sheet, so all matches come back at once.
	 */
	public abstract List<Libclassd> getLibClassDByClassNo(String classno);
}
