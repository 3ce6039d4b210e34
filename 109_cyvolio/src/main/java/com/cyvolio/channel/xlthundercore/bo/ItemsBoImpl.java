/*
 * Implements IItemsBo by delegating every call to an injected IItemsDao. Insert is the one method
 * with its own logic: it rejects a new record whose itemno already exists.
 */
package com.cyvolio.channel.xlthundercore.bo;

import com.cyvolio.channel.xlthundercore.dao.IItemsDao;
import com.cyvolio.channel.xlthundercore.vo.Items;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class ItemsBoImpl extends BaseBo implements IItemsBo {

	/**
	 * Set through setItemsDao; every method reads it via getItemsDao, so it must be set before any
	 * call.
	 */
	private IItemsDao itemsDao;

	public void deleteItemsById(long... seqids) {
		this.getItemsDao().deleteItemsById(seqids);
	}

	public void deleteItems(Items data) {
		this.getItemsDao().deleteItems(data);
	}

	public Items findItems(Items data) {
		return this.getItemsDao().findItems(data);
	}

	public Items getItemsById(long seqid) {
		return this.getItemsDao().getItemsById(seqid);
	}

	/**
	 * Builds a probe bean carrying only itemno, so the lookup matches on that key alone and
	 * ignores the rest of data.
	 */
	public void insertItems(Items data) {
		Items items = new Items();
		items.setItemno(data.getItemno());
		if (this.getItemsDao().findItems(items) != null) {
			// Throws an unchecked exception and stops before insertItems runs, so a duplicate
			// itemno never reaches the DAO insert.
			throw new RuntimeException("编号：[" + data.getItemno() + "]已经存在");
		}

		this.getItemsDao().insertItems(data);
	}

	public Sheet<Items> queryItems(Items data, PagedFliper fliper) {
		return this.getItemsDao().queryItems(data, fliper);
	}

	public void updateItems(Items data) {
		this.getItemsDao().updateItems(data);
	}

	public IItemsDao getItemsDao() {
		return itemsDao;
	}

	public void setItemsDao(IItemsDao itemsDao) {
		this.itemsDao = itemsDao;
	}

}
