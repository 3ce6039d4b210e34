/*
 * Declares id lookup, example lookup, insert, update, delete and paged query operations for
 * Thunderfrozersthis records.
 */
package com.cyvolio.channel.xlthundercore.dao;

import com.cyvolio.channel.xlthundercore.vo.Thunderfrozersthis;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IThunderfrozersthisDao {
	public Thunderfrozersthis getThunderfrozersthisById(long seqid);

	public Thunderfrozersthis findThunderfrozersthis(
			Thunderfrozersthis data);

	public void insertThunderfrozersthis(Thunderfrozersthis data);

	public void updateThunderfrozersthis(Thunderfrozersthis data);

	/**
	 * Takes any number of seqids, removing each named record in one call.
	 */
	public void deleteThunderfrozersthisById(long... seqid);

	public void deleteThunderfrozersthis(Thunderfrozersthis data);

	public Sheet<Thunderfrozersthis> queryThunderfrozersthis(
			Thunderfrozersthis data, PagedFliper fliper);
}
