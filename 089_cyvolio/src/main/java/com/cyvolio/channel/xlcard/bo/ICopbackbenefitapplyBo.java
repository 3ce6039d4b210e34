/*
 * Declares the Copbackbenefitapply operations: lookup by id or by example, insert, update, delete
 * by ids or by entity, a paged query, and findbackbenefitsum, which returns a double.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.vo.Copbackbenefitapply;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface ICopbackbenefitapplyBo {

	Copbackbenefitapply getCopbackbenefitapplyById(long id);

	Copbackbenefitapply findCopbackbenefitapply(Copbackbenefitapply param);

	void insertCopbackbenefitapply(Copbackbenefitapply entity);

	void updateCopbackbenefitapply(Copbackbenefitapply entity);

	void deleteCopbackbenefitapplyById(long... id);

	void deleteCopbackbenefitapply(Copbackbenefitapply entity);
	
	/**
	 * Unlike the other paged queries in these interfaces, this one also takes an int user_state.
	 */
	Sheet<Copbackbenefitapply> queryCopbackbenefitapply(Copbackbenefitapply param, PagedFliper pagedFliper,int user_state);
	
	double findbackbenefitsum(Copbackbenefitapply param);
}
