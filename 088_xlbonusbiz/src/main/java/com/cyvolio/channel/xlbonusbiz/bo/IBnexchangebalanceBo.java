/*
 * Find, page, insert, update and delete for exchange balances, plus dobalance.
 */
package com.cyvolio.channel.xlbonusbiz.bo;

import com.cyvolio.channel.xlbonusbiz.vo.Bnexchangebalance;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IBnexchangebalanceBo {

	Bnexchangebalance getBnexchangebalanceById(long seqid);

	Bnexchangebalance findBnexchangebalance(Bnexchangebalance data);

	void insertBnexchangebalance(Bnexchangebalance data);

	void updateBnexchangebalance(Bnexchangebalance data);

	void deleteBnexchangebalanceById(long... seqids);

	void deleteBnexchangebalance(Bnexchangebalance data);

	Sheet<Bnexchangebalance> queryBnexchangebalance(Bnexchangebalance data, PagedFliper fliper);

	void dobalance(Bnexchangebalance data);
}
