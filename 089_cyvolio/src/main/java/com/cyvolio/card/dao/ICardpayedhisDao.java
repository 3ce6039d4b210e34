/*
 * Declares data access for Cardpayedhis records: id and example lookups, insert, update, two
 * delete forms, and two paged queries.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Cardpayedhis;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface ICardpayedhisDao {

	public Cardpayedhis getCardpayedhisById(long id);

	public Cardpayedhis findCardpayedhis(Cardpayedhis cardpayedhis);

	public void insertCardpayedhis(Cardpayedhis cardpayedhis);

	public void updateCardpayedhis(Cardpayedhis cardpayedhis);

	public void deleteCardpayedhisById(long... id);

	public void deleteCardpayedhis(Cardpayedhis cardpayedhis);

	public Sheet<Cardpayedhis> queryCardpayedhis(Cardpayedhis idata, PagedFliper fliper);
	
	/**
	 * Takes the same filter and fliper as queryCardpayedhis, plus a leading rechArgeTime string.
	 */
	public Sheet<Cardpayedhis> queryCardpayedhis2(String rechArgeTime,Cardpayedhis idata, PagedFliper fliper);
}
