/*
 * Declares lookup by id or by example, insert, update, delete by ids or by example, and paged
 * query for Copcreditapply values.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Copcreditapply;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface ICopcreditapplyDao {
	public Copcreditapply getCopcreditapplyById(long id);

	/**
	 * Takes a whole Copcreditapply as criteria rather than an id, unlike getCopcreditapplyById,
	 * and returns one value rather than a list.
	 */
	public Copcreditapply findCopcreditapply(Copcreditapply copcreditapply);

	public void insertCopcreditapply(Copcreditapply copcreditapply);

	public void updateCopcreditapply(Copcreditapply copcreditapply);

	public void deleteCopcreditapplyById(long... ids);

	/**
	 * Takes the value object, whereas deleteCopcreditapplyById takes raw ids.
	 */
	public void deleteCopcreditapply(Copcreditapply copcreditapply);

	public Sheet<Copcreditapply> queryCopcreditapply(Copcreditapply copcreditapply, PagedFliper pager);
}
