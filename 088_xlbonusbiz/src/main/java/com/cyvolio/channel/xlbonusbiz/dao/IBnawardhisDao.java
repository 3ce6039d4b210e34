/*
 * Declares the data operations on Bnawardhis records: lookup by seqid or filter object, insert,
 * update, delete by ids or object, and a paged query returning a Sheet.
 */
package com.cyvolio.channel.xlbonusbiz.dao;

import com.cyvolio.channel.xlbonusbiz.vo.Bnawardhis;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IBnawardhisDao {

	public Bnawardhis getBnawardhisById(long seqid);

	public Bnawardhis findBnawardhis(Bnawardhis data);

	public void insertBnawardhis(Bnawardhis data);

	public void updateBnawardhis(Bnawardhis data);

	public void deleteBnawardhisById(long... seqids);

	public void deleteBnawardhis(Bnawardhis data);

	public Sheet<Bnawardhis> queryBnawardhis(Bnawardhis data, PagedFliper fliper);
}
