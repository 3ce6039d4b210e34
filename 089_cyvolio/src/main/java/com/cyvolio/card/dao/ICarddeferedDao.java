/*
 * Declares data access for Carddefered records: insert, update, delete by seqids, lookups by seqid
 * or example object, and a paged query.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Carddefered;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface ICarddeferedDao {

	public void insertCarddefered(Carddefered carddefered);

	public void updateCarddefered(Carddefered carddefered);

	public void deleteCarddefered(long... seqid);

	public Carddefered findCarddefered(long seqid);

	public Sheet<Carddefered> queryCarddefered(Carddefered idata, PagedFliper fliper);
	
	public Carddefered findCarddefered(Carddefered carddefered);
	
	/**
	 * Its long parameter is named cardno, while findCarddefered(long) takes seqid.
	 */
	public Carddefered getCarddeferedById(long cardno);
}
