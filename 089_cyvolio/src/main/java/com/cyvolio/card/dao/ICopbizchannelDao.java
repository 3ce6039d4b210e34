/*
 * Declares data access for Copbizchannel records: fetch by id or by example object, insert,
 * update, delete, and a paged query.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Copbizchannel;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface ICopbizchannelDao {

	public Copbizchannel getCopbizchannelById(long id);

	public Copbizchannel findCopbizchannel(Copbizchannel copbizchannel);

	
	public void insertCopbizchannel(Copbizchannel copbizchannel);
	

	public void updateCopbizchannel(Copbizchannel copbizchannel);

	/**
	 * Varargs ids, so one call can delete several records.
	 */
	public void deleteCopbizchannelById(long... id);

	public void deleteCopbizchannel(Copbizchannel copbizchannel);

	public Sheet<Copbizchannel> queryCopbizchannel(Copbizchannel idata, PagedFliper fliper);
}
