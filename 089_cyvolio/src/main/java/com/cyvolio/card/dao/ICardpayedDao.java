/*
 * Declares data access for Cardpayed records: insert, update, delete by seqids, lookups, and a
 * Sheet-returning paged query.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Cardpayed;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface ICardpayedDao {

	public void insertCardpayed(Cardpayed cardpayed);

	public void updateCardpayed(Cardpayed cardpayed);

	public void deleteCardpayed(long... seqid);

	public Cardpayed findCardpayed(long seqid);

	public Sheet<Cardpayed> queryCardpayed(Cardpayed idata, PagedFliper fliper);
	
	
	public Cardpayed findCardpayed(Cardpayed cardpayed);
	
	/**
	 * Its long parameter is named cardNo, unlike the seqid parameters above.
	 */
	public Cardpayed getCardpayedById(long cardNo);
}
