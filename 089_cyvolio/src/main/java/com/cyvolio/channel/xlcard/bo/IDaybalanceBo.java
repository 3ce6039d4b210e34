/*
 * Declares the Daybalance operations: lookup by id or by example record, insert, update, delete by
 * varargs ids or by entity, and a paged query.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.vo.Daybalance;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IDaybalanceBo {

	Daybalance getDaybalanceById(long id);

	Daybalance findDaybalance(Daybalance param);

	void insertDaybalance(Daybalance entity);

	void updateDaybalance(Daybalance entity);

	void deleteDaybalanceById(long... id);

	void deleteDaybalance(Daybalance entity);

	Sheet<Daybalance> queryDaybalance(Daybalance param, PagedFliper pagedFliper);
}
