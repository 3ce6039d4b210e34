/*
 * Implements IItemsBo over an injected IItemsDao and keeps item numbers unique. Insert rejects a
 * number already in use. Update rejects a number that another row holds, then saves the stored row
 * after merging the edited fields into it. The other operations forward straight to the DAO.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.dao.IItemsDao;
import com.cyvolio.channel.xlcard.util.Utility;
import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Items;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public class ItemsBoImpl extends BaseBo implements IItemsBo {
	private IItemsDao itemsDao;

	public IItemsDao getItemsDao() {
		return itemsDao;
	}

	public void setItemsDao(IItemsDao itemsDao) {
		this.itemsDao = itemsDao;
	}

	@SuppressWarnings("unchecked")
	public void insertItems(Items items) throws XLCardRuntimeException {
		// A single existing row with this item number is enough to throw XLCardRuntimeException
		// before the DAO insert runs.
		List l = this.getItemsDao().getItemsByItemNo(items.getItemno());
		if (l.size() > 0) {
			throw new XLCardRuntimeException("科目编号[" + items.getItemno()
					+ "]已经存在");
		}
		this.getItemsDao().insertItems(items);
	}

	@SuppressWarnings("unchecked")
	public void updateItems(Items items) throws XLCardRuntimeException {
		List l = this.getItemsDao().getItemsByItemNo(items.getItemno());
		// The number is taken only by a row other than the edited one.
		for (Object o : l) {
			if (((Items) o).getSeqid() != items.getSeqid()) {
				throw new XLCardRuntimeException("科目编号[" + items.getItemno()
						+ "]已经存在");
			}
		}
		// Loads the stored row by seqid and calls Utility.copyProperties on it and the incoming
		// object. The DAO then receives the loaded row, not the argument, so a seqid with no
		// stored row reaches copyProperties as null.
		Items ci = this.getItemsDao().findItems(items.getSeqid());
		Utility.copyProperties(ci, items);
		this.getItemsDao().updateItems(ci);
	}

	public void deleteItems(long... id) throws XLCardRuntimeException {
		this.getItemsDao().deleteItems(id);
	}

	public Items findItems(long id) {
		return this.getItemsDao().findItems(id);
	}

	public List getItemsByItemNo(String itemNo) {
		return this.getItemsDao().getItemsByItemNo(itemNo);
	}

	public Sheet<Items> queryItems(Items idata, PagedFliper fliper) {
		return this.getItemsDao().queryItems(idata, fliper);
	}

}
