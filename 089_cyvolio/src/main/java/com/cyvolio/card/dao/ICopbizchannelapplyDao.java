/*
 * Declares data access for Copbizchannelapply records: lookup by id or by example object, insert,
 * update, delete by ids or by object, and a paged query returning a Sheet.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Copbizchannelapply;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface ICopbizchannelapplyDao {

	public Copbizchannelapply getCopbizchannelapplyById(long id);

	public Copbizchannelapply findCopbizchannelapply(Copbizchannelapply copbizchannelapply);

	public void insertCopbizchannelapply(Copbizchannelapply copbizchannelapply);

	public void updateCopbizchannelapply(Copbizchannelapply copbizchannelapply);

	public void deleteCopbizchannelapplyById(long... id);

	public void deleteCopbizchannelapply(Copbizchannelapply copbizchannelapply);

	public Sheet<Copbizchannelapply> queryCopbizchannelapply(Copbizchannelapply idata, PagedFliper fliper);
}
