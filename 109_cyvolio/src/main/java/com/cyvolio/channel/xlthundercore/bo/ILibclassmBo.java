/*
 * Declares CRUD, find-by-example and paged query for Libclassm records, plus a call that returns
 * every Libclassm as a List.
 */
package com.cyvolio.channel.xlthundercore.bo;

import com.cyvolio.channel.xlthundercore.vo.Libclassm;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public interface ILibclassmBo {
	public abstract Libclassm getLibclassmById(long seqid);

	public abstract Libclassm findLibclassm(Libclassm data);

	public abstract void insertLibclassm(Libclassm data);

	public abstract void updateLibclassm(Libclassm data);

	public abstract void deleteLibclassmById(long... seqids);

	public abstract void deleteLibclassm(Libclassm data);

	public abstract Sheet<Libclassm> queryLibclassm(Libclassm bean,
			PagedFliper fliper);

	/**
	 * Unfiltered and unpaged; the result holds all records.
	 */
	public abstract List<Libclassm> getAllLibclassm();

}
