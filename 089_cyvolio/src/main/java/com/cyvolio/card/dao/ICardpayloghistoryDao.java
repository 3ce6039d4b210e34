/*
 * Declares data access for Cardpayloghistory records: insert, update, delete by one or more
 * seqids, lookup by seqid, and a paged query returning a Sheet.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Cardpayloghistory;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface ICardpayloghistoryDao {

	public void insertCardpayloghistory(Cardpayloghistory cardpayloghistory);

	public void updateCardpayloghistory(Cardpayloghistory cardpayloghistory);

	public void deleteCardpayloghistory(long... seqid);

	public Cardpayloghistory findCardpayloghistory(long seqid);

	public Sheet<Cardpayloghistory> queryCardpayloghistory(Cardpayloghistory idata, PagedFliper fliper);
}
