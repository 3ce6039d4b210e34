/*
 * Declares the data operations on Bnexchange records: lookup by seqid or filter object, insert,
 * update, delete by ids or object, and a paged query, plus moveTohistory taking a Bnexchange.
 */
package com.cyvolio.channel.xlbonusbiz.dao;

import com.cyvolio.channel.xlbonusbiz.vo.Bnexchange;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IBnexchangeDao {

	public Bnexchange getBnexchangeById(long seqid);

	public Bnexchange findBnexchange(Bnexchange data);

	public void insertBnexchange(Bnexchange data);

	public void updateBnexchange(Bnexchange data);

	public void deleteBnexchangeById(long... seqids);

	public void deleteBnexchange(Bnexchange data);

	public Sheet<Bnexchange> queryBnexchange(Bnexchange data, PagedFliper fliper);
	
	public void moveTohistory(Bnexchange data);
}
