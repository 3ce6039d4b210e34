/*
 * Declares the data operations on Bnawardbalance records: lookup by seqid or by a filter object,
 * insert, update, delete by ids or by object, and a paged query that returns a Sheet.
 */
package com.cyvolio.channel.xlbonusbiz.dao;

import com.cyvolio.channel.xlbonusbiz.vo.Bnawardbalance;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IBnawardbalanceDao {

	public Bnawardbalance getBnawardbalanceById(long seqid);

	public Bnawardbalance findBnawardbalance(Bnawardbalance data);

	public void insertBnawardbalance(Bnawardbalance data);

	public void updateBnawardbalance(Bnawardbalance data);

	public void deleteBnawardbalanceById(long... seqids);

	public void deleteBnawardbalance(Bnawardbalance data);

	public Sheet<Bnawardbalance> queryBnawardbalance(Bnawardbalance data, PagedFliper fliper);
}
