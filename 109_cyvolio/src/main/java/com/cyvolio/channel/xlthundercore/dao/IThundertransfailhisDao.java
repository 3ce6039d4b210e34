/*
 * Declares id lookup, example lookup, insert, update, delete and paged query operations for
 * Thundertransfailhis records.
 */
package com.cyvolio.channel.xlthundercore.dao;

import com.cyvolio.channel.xlthundercore.vo.Thundertransfailhis;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IThundertransfailhisDao {

	public Thundertransfailhis getThundertransfailhisById(long seqid);

	public Thundertransfailhis findThundertransfailhis(Thundertransfailhis data);
	
	public void insertThundertransfailhis(Thundertransfailhis data);
	
	public void updateThundertransfailhis(Thundertransfailhis data);
	
	/**
	 * Accepts any number of seqids so a batch of records is removed in one call.
	 */
	public void deleteThundertransfailhisById(long... seqid);
	
	public void deleteThundertransfailhis(Thundertransfailhis data);
	
	public Sheet<Thundertransfailhis> queryThundertransfailhis(Thundertransfailhis data,PagedFliper fliper);

}
