/*
 * Declares the data operations on Bnwareshis records: lookup by seqid or filter object, insert,
 * update, delete by ids or object, and a paged query.
 */
package com.cyvolio.channel.xlbonusbiz.dao;

import com.cyvolio.channel.xlbonusbiz.vo.Bnwareshis;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IBnwareshisDao {

	public Bnwareshis getBnwareshisById(long seqid);

	public Bnwareshis findBnwareshis(Bnwareshis data);

	public void insertBnwareshis(Bnwareshis data);

	public void updateBnwareshis(Bnwareshis data);

	public void deleteBnwareshisById(long... seqids);

	public void deleteBnwareshis(Bnwareshis data);

	public Sheet<Bnwareshis> queryBnwareshis(Bnwareshis data, PagedFliper fliper);
}
