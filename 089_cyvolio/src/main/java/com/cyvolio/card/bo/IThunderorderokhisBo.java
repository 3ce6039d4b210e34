/*
 * Declares the Thunderorderokhis service: lookup by example or id, a paged Sheet query taking a
 * PagedFliper, insert, update, and delete by example or by long varargs ids.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.vo.Thunderorderokhis;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * No method here declares a checked exception.
 */
public interface IThunderorderokhisBo {

	/**
	 * 综合查询
	 */
	public Thunderorderokhis findThunderorderokhis(Thunderorderokhis thunderorderokhis);

	/**
	 * 通过id找
	 */
	public Thunderorderokhis findThunderorderokhisById(long lngId);

	/**
	 * 综合分页查询
	 */
	public Sheet<Thunderorderokhis> queryThunderorderokhis(Thunderorderokhis thunderorderokhis,
			PagedFliper flip);

	/**
	 * 插入
	 */
	public void insertThunderorderokhis(Thunderorderokhis thunderorderokhis);

	/**
	 * 修改
	 */
	public void updateThunderorderokhis(Thunderorderokhis thunderorderokhis);

	/**
	 * 删除
	 */
	public void deleteThunderorderokhis(Thunderorderokhis thunderorderokhis);

	/**
	 * Varargs, so one call can remove several ids.
	 */
	public void deleteThunderorderokhisByIds(long... ids);
}
