/*
 * Declares the operations for Items records: insert, update and bulk delete, each declared to
 * throw XLCardRuntimeException, lookup by id, lookup by item number, and a paged query.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Items;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public abstract interface IItemsBo {
	public void insertItems(Items items) throws XLCardRuntimeException;

	public void updateItems(Items items) throws XLCardRuntimeException;

	public void deleteItems(long... ids) throws XLCardRuntimeException;

	public Items findItems(long id);

	/**
	 * Returns a raw List, so elements reach callers as Object.
	 */
	public List getItemsByItemNo(String itemno);
	
	public Sheet<Items> queryItems(Items items, PagedFliper pager);
}
