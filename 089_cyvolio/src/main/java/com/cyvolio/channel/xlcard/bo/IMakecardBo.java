/*
 * Declares the operations for Makecard records: insert, update and bulk delete, each declared to
 * throw XLCardRuntimeException, lookup by id or by make id, a paged query, and a count tied to a
 * make id and a week number.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Makecard;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public abstract interface IMakecardBo {
	public void insertMakecard(Makecard makecard) throws XLCardRuntimeException;

	public void updateMakecard(Makecard makecard) throws XLCardRuntimeException;

	public void deleteMakecard(long... ids) throws XLCardRuntimeException;

	public Makecard findMakecard(long id);

	public List getMakecardByMakeId(String makeid);

	public Sheet<Makecard> queryMakecard(Makecard makecard, PagedFliper pager);
	
	/**
	 * Takes the make id and a long week number and returns an int.
	 */
	public int getBatchNumUsed(String makeid,long weekNumber);
}
