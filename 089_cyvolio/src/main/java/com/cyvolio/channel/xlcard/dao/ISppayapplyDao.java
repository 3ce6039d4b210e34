/*
 * Declares data-access operations on Sppayapply records. Besides the usual CRUD and paged query,
 * it adds a double-valued sum and an existence check.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Sppayapply;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * Title: VIP快钱
 */
public interface ISppayapplyDao {

	public Sppayapply findSppayapply(Sppayapply sppayapply);

	public Sheet<Sppayapply> querySppayapply(Sppayapply sppayapply, PagedFliper pageInfo);

	public void deleteSppayapply(Sppayapply sppayapply);

	public Sppayapply getSppayapplyById(long id);

	public void insertSppayapply(Sppayapply sppayapply);

	public void updateSppayapply(Sppayapply sppayapply);

	public void deleteSppayapplyById(long... id);

	public double getSumPayamtForquerySppayapply(Sppayapply sppayapply);

	/**
	 * Returns a paged Sheet rather than a boolean, so callers judge existence from its contents.
	 */
	public Sheet<Sppayapply> isExistSppayapply(Sppayapply sppayapply, PagedFliper pageInfo);

}
