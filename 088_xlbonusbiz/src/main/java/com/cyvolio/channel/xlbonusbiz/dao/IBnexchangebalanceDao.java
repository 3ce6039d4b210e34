/*
 * Declares the data operations on Bnexchangebalance records: lookup by seqid or filter object,
 * insert, update, delete by ids or object, and a paged query. dobalance takes a Bnexchangebalance
 * and returns nothing.
 */
package com.cyvolio.channel.xlbonusbiz.dao;

import com.cyvolio.channel.xlbonusbiz.vo.Bnexchangebalance;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IBnexchangebalanceDao {

	public Bnexchangebalance getBnexchangebalanceById(long seqid);

	public Bnexchangebalance findBnexchangebalance(Bnexchangebalance data);

	public void insertBnexchangebalance(Bnexchangebalance data);

	public void updateBnexchangebalance(Bnexchangebalance data);

	public void deleteBnexchangebalanceById(long... seqids);

	public void deleteBnexchangebalance(Bnexchangebalance data);

	public Sheet<Bnexchangebalance> queryBnexchangebalance(Bnexchangebalance data, PagedFliper fliper);
	
	//执行结算
	public void dobalance(Bnexchangebalance data);
}
