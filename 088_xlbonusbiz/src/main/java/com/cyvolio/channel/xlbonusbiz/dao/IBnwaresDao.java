/*
 * Declares the data operations on Bnwares records. In BnwaresDaoImpl, find and query also fill
 * awardtotal and awardrest from bncdkeyinfo.
 */
package com.cyvolio.channel.xlbonusbiz.dao;

import com.cyvolio.channel.xlbonusbiz.vo.Bnwares;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IBnwaresDao {

	public Bnwares getBnwaresById(long seqid);

	public Bnwares findBnwares(Bnwares data);

	public void insertBnwares(Bnwares data);

	public void updateBnwares(Bnwares data);

	public void deleteBnwaresById(long... seqids);

	public void deleteBnwares(Bnwares data);

	public Sheet<Bnwares> queryBnwares(Bnwares data, PagedFliper fliper);

}
