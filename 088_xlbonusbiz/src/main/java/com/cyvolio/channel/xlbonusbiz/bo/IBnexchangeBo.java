/*
 * Find, page, insert, update and delete for exchange records, plus moving a record to history.
 */
package com.cyvolio.channel.xlbonusbiz.bo;

import com.cyvolio.channel.xlbonusbiz.vo.Bnexchange;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IBnexchangeBo {

	Bnexchange getBnexchangeById(long seqid);

	Bnexchange findBnexchange(Bnexchange data);

	void insertBnexchange(Bnexchange data);

	void updateBnexchange(Bnexchange data);

	void deleteBnexchangeById(long... seqids);

	void deleteBnexchange(Bnexchange data);

	Sheet<Bnexchange> queryBnexchange(Bnexchange data, PagedFliper fliper);

	void moveTohistory(Bnexchange data);
}
