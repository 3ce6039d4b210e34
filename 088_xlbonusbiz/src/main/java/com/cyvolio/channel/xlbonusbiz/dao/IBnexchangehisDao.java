/*
 * Declares the data operations on Bnexchangehis records. BnexchangehisDaoImpl implements it: find
 * uses only seqid, and query filters on dates, wareno, userid, usershow and exchangestauts.
 */
package com.cyvolio.channel.xlbonusbiz.dao;

import com.cyvolio.channel.xlbonusbiz.vo.Bnexchangehis;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IBnexchangehisDao {

	public Bnexchangehis getBnexchangehisById(long seqid);

	public Bnexchangehis findBnexchangehis(Bnexchangehis data);

	public void insertBnexchangehis(Bnexchangehis data);

	public void updateBnexchangehis(Bnexchangehis data);

	public void deleteBnexchangehisById(long... seqids);

	public void deleteBnexchangehis(Bnexchangehis data);

	public Sheet<Bnexchangehis> queryBnexchangehis(Bnexchangehis data, PagedFliper fliper);
	
}
