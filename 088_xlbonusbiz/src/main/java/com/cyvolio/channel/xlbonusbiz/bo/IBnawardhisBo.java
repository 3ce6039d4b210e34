/*
 * Find, page, insert, update and delete for award history records; IFacade extends this interface,
 * so callers reach it there.
 */
package com.cyvolio.channel.xlbonusbiz.bo;

import com.cyvolio.channel.xlbonusbiz.vo.Bnawardhis;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IBnawardhisBo {

	void deleteBnawardhisById(long... seqids);

	void deleteBnawardhis(Bnawardhis data);

	Bnawardhis findBnawardhis(Bnawardhis data);

	Bnawardhis getBnawardhisById(long seqid);

	void insertBnawardhis(Bnawardhis data);

	Sheet<Bnawardhis> queryBnawardhis(Bnawardhis data,PagedFliper pFliper);

	void updateBnawardhis(Bnawardhis data);
}
