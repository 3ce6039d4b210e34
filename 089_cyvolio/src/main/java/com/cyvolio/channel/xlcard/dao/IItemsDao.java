/*
 * Declares data-access operations on Items records, keyed by a numeric itemNo for single-record
 * work, plus a paged query.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Items;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

/**
 * Title: 商品基础配置表查询接口
 */
public interface IItemsDao {

	public void insertItems(Items items);

	public void updateItems(Items items);

	public void deleteItems(long... itemNo);

	public Items findItems(long itemNo);

	/**
	 * Raw List result, so callers must cast each element.
	 */
	public List getItemsByItemNo(String itemNo);

	public Sheet<Items> queryItems(Items items, PagedFliper pageInfo);
}
