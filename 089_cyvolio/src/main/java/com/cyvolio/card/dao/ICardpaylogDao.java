/*
 * Declares insert, update, delete by seqids, lookup by seqid and a paged query for Cardpaylog
 * records.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Cardpaylog;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface ICardpaylogDao {

	public void insertCardpaylog(Cardpaylog cardpaylog);

	public void updateCardpaylog(Cardpaylog cardpaylog);

	public void deleteCardpaylog(long... seqid);

	public Cardpaylog findCardpaylog(long seqid);

	public Sheet<Cardpaylog> queryCardpaylog(Cardpaylog idata, PagedFliper fliper);
}
