/*
 * Declares business operations on Thunderorderokhis records: lookup by template or sequence id,
 * paged queries that return a Sheet page, insert, update, and deletion by template or by a list of
 * ids.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.vo.Thunderorderokhis;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IThunderorderokhisBo {
	public Thunderorderokhis findThunderorderokhis(Thunderorderokhis data);

	public Thunderorderokhis findThunderorderokhisById(long seqid);

	public Sheet<Thunderorderokhis> queryThunderorderokhis(com.cyvolio.channel.xlcard.vo.Thunderorderokhis data,
			PagedFliper fliper);

	public void insertThunderorderokhis(com.cyvolio.channel.xlcard.vo.Thunderorderokhis data);

	public void updateThunderorderokhis(com.cyvolio.channel.xlcard.vo.Thunderorderokhis data);

	public void deleteThunderorderokhis(Thunderorderokhis data);

	/**
	 * Takes any number of ids as a varargs array, including none.
	 */
	public void deleteThunderorderokhisByIds(long... ids);
	
	/**
	 * A second paged query with the same template and paging arguments as the general one, under a
	 * separate name.
	 */
	public Sheet<Thunderorderokhis> queryThunderorderokhisInHalfyear(Thunderorderokhis data, PagedFliper pf2);
}
