/*
 * Declares Copcashtrans operations: lookup by id or by value, insert, update, delete styles, and a
 * paged query. It adds a consume method that returns a Copcashmessage and a double-valued query.
 * No method declares an exception.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.vo.Copcashmessage;
import com.cyvolio.card.vo.Copcashtrans;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface ICopcashtransBo {

	public Copcashtrans getCopcashtransById(long id);

	public Copcashtrans findCopcashtrans(Copcashtrans copcashtrans);

	public void insertCopcashtrans(Copcashtrans copcashtrans);

	public void updateCopcashtrans(Copcashtrans copcashtrans);

	public void deleteCopcashtransById(long... id);

	public void deleteCopcashtrans(Copcashtrans copcashtrans);

	public Sheet<Copcashtrans> queryCopcashtrans(Copcashtrans copcashtrans, PagedFliper pagedFliper);

	/**
	 * The only method here whose return type is Copcashmessage rather than Copcashtrans.
	 */
	public Copcashmessage doCopcashconsume(Copcashtrans copcashtrans);

	/**
	 * This has no access modifier, but interface members are public anyway. It returns a primitive
	 * double.
	 */
	double queryFinancetat(Copcashtrans copcashtrans);
}
