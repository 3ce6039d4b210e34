/*
 * Declares the data operations on Bnaward records: lookup by seqid or by a filter object, insert,
 * update, delete by ids or object, and a paged query. It also declares getRandomaward,
 * updateToNotAward, getCountofjoin and moveTohistory, which take a Bnaward whose behaviour rests
 * with the implementation.
 */
package com.cyvolio.channel.xlbonusbiz.dao;

import com.cyvolio.channel.xlbonusbiz.vo.Bnaward;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IBnawardDao {

	public Bnaward getBnawardById(long seqid);

	public Bnaward findBnaward(Bnaward data);

	public void insertBnaward(Bnaward data);

	public void updateBnaward(Bnaward data);

	public void deleteBnawardById(long... seqids);

	public void deleteBnaward(Bnaward data);

	public Sheet<Bnaward> queryBnaward(Bnaward data, PagedFliper fliper);
	
	public Sheet<Bnaward> getRandomaward(Bnaward data, PagedFliper fliper);
	
	public void updateToNotAward(Bnaward data);
	
	public int getCountofjoin(Bnaward data);
	
	public void moveTohistory(Bnaward data);
}
