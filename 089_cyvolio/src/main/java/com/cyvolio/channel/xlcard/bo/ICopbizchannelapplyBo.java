/*
 * Declares the Copbizchannelapply operations: lookup by id or by example record, insert, update,
 * delete by varargs ids or by entity, and a paged query. None of these methods declares an
 * exception.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.vo.Copbizchannelapply;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface ICopbizchannelapplyBo {

	Copbizchannelapply getCopbizchannelapplyById(long id);

	Copbizchannelapply findCopbizchannelapply(Copbizchannelapply param);

	void insertCopbizchannelapply(Copbizchannelapply entity);

	void updateCopbizchannelapply(Copbizchannelapply entity);

	void deleteCopbizchannelapplyById(long... id);

	void deleteCopbizchannelapply(Copbizchannelapply entity);

	Sheet<Copbizchannelapply> queryCopbizchannelapply(Copbizchannelapply param, PagedFliper pagedFliper);
}
