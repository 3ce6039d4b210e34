/*
 * Declares data access for Cardcanceled records: insert, update, delete by seqids, lookups, and a
 * paged query returning a Sheet.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Cardcanceled;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface ICardcanceledDao {

	public void insertCardcanceled(Cardcanceled cardcanceled);

	public void updateCardcanceled(Cardcanceled cardcanceled);

	public void deleteCardcanceled(long... seqid);

	public Cardcanceled findCardcanceled(long seqid);

	public Sheet<Cardcanceled> queryCardcanceled(Cardcanceled idata, PagedFliper fliper);
	
	/**
	 * Overloads findCardcanceled: the earlier form takes a long seqid, and this one takes an
	 * example object.
	 */
	public Cardcanceled findCardcanceled(Cardcanceled cardcanceled);
	
	public Cardcanceled getCardcanceledById(long cardno);
}
