/*
 * Declares CRUD, find-by-example and paged query for Libconfig records, plus an unpaged lookup of
 * Libconfig entries by one key string.
 */
package com.cyvolio.channel.xlthundercore.bo;

import com.cyvolio.channel.xlthundercore.vo.Libconfig;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public interface ILibconfigBo {
	public abstract Libconfig getLibconfigById(long seqid);

	public abstract Libconfig findLibconfig(Libconfig data);

	public abstract void insertLibconfig(Libconfig data);

	public abstract void updateLibconfig(Libconfig data);

	public abstract void deleteLibconfigById(long... seqids);

	public abstract void deleteLibconfig(Libconfig data);

	public abstract Sheet<Libconfig> queryLibconfig(Libconfig bean,
			PagedFliper fliper);

	/**
	 * Returns a List of all matches for the key instead of a paged Sheet.
	 */
	public abstract List<Libconfig> getLibConfigByConfigNo(String keyword);

}
