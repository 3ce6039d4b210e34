/*
 * Declares CRUD, find-by-example and a paged query for Items records, none of which declares a
 * checked exception.
 */
package com.cyvolio.channel.xlthundercore.bo;

import com.cyvolio.channel.xlthundercore.vo.Items;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IItemsBo {
	public abstract Items getItemsById(long seqid);

	public abstract Items findItems(Items data);

	public abstract void insertItems(Items data);

	public abstract void updateItems(Items data);

	/**
	 * Varargs, so several records go in one call.
	 */
	public abstract void deleteItemsById(long... seqids);

	public abstract void deleteItems(Items data);

	public abstract Sheet<Items> queryItems(Items bean, PagedFliper fliper);

}
