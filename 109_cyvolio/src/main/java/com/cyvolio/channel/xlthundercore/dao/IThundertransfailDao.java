/*
 * Declares id lookup, example lookup, insert, update, delete and paged query operations for
 * Thundertransfail records.
 */
package com.cyvolio.channel.xlthundercore.dao;

import com.cyvolio.channel.xlthundercore.vo.Thundertransfail;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IThundertransfailDao {
	public Thundertransfail getThundertransfailById(long seqid);

	public Thundertransfail findThundertransfail(Thundertransfail data);

	public void insertThundertransfail(Thundertransfail data);

	public void updateThundertransfail(Thundertransfail data);

	/**
	 * Varargs form lets callers pass several seqids for removal in one call.
	 */
	public void deleteThundertransfailById(long... seqid);

	public void deleteThundertransfail(Thundertransfail data);

	public Sheet<Thundertransfail> queryThundertransfail(Thundertransfail data,PagedFliper fliper);
}
