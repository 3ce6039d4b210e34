/*
 * Declares id lookup, example lookup, insert, update, delete and paged query operations for
 * Thunderfrozerst records.
 */
package com.cyvolio.channel.xlthundercore.dao;

import com.cyvolio.channel.xlthundercore.vo.Thunderfrozerst;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IThunderfrozerstDao {
	public Thunderfrozerst getThunderfrozerstById(long seqid);

	public Thunderfrozerst findThunderfrozerst(Thunderfrozerst data);

	public void insertThunderfrozerst(Thunderfrozerst data);

	public void updateThunderfrozerst(Thunderfrozerst data);

	/**
	 * Accepts one or more seqids so several records can be removed in one call.
	 */
	public void deleteThunderfrozerstById(long... seqid);

	public void deleteThunderfrozerst(Thunderfrozerst data);

	public Sheet<Thunderfrozerst> queryThunderfrozerst(Thunderfrozerst data, PagedFliper fliper);
}
