/*
 * Declares the Copcreditapply operations: lookup by id or by example record, insert, update,
 * delete by varargs ids or by entity, and a paged query, with no declared exceptions.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.vo.Copcreditapply;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface ICopcreditapplyBo {

	Copcreditapply getCopcreditapplyById(long id);

	Copcreditapply findCopcreditapply(Copcreditapply param);

	void insertCopcreditapply(Copcreditapply entity);

	void updateCopcreditapply(Copcreditapply entity);

	void deleteCopcreditapplyById(long... id);

	void deleteCopcreditapply(Copcreditapply entity);

	Sheet<Copcreditapply> queryCopcreditapply(Copcreditapply param, PagedFliper pagedFliper);
}
