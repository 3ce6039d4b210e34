/*
 * Declares the Copcashtrans operations: lookup by id or by example, insert, update, delete by ids
 * or by entity, a paged query, a consume step, and queryFinancetat, which returns a double.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.vo.Copcashmessage;
import com.cyvolio.channel.xlcard.vo.Copcashtrans;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface ICopcashtransBo {

	Copcashtrans getCopcashtransById(long id);

	Copcashtrans findCopcashtrans(Copcashtrans param);

	void insertCopcashtrans(Copcashtrans entity);

	void updateCopcashtrans(Copcashtrans entity);

	void deleteCopcashtransById(long... id);

	void deleteCopcashtrans(Copcashtrans entity);

	Sheet<Copcashtrans> queryCopcashtrans(Copcashtrans param, PagedFliper pagedFliper);

	/**
	 * Returns a separate Copcashmessage type instead of a Copcashtrans.
	 */
	Copcashmessage doCopcashconsume(Copcashtrans copcashtrans);

	double queryFinancetat(Copcashtrans copcashtrans);
}
