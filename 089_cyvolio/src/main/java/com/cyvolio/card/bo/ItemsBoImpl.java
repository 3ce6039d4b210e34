/*
 * Business layer for Items that keeps item numbers unique. Insert and update first ask IItemsDao
 * for records with the same item number and throw XLCardRuntimeException if another record holds
 * it. Update then reloads the stored record by seqid, runs Utility.copyProperties on it with the
 * incoming data, and saves the loaded object.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.dao.IItemsDao;
import com.cyvolio.card.util.Utility;
import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Items;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public class ItemsBoImpl extends BaseBo implements IItemsBo {

	public IItemsDao getItemsDao() {
		return itemsDao;
	}

	public void setItemsDao(IItemsDao itemsDao) {
		this.itemsDao = itemsDao;
	}

	private IItemsDao itemsDao;

	public void insertItems(Items data) throws XLCardRuntimeException {
		List list = this.getItemsDao().getItemsByItemNo(data.getItemno());
		// Any existing row with this item number blocks the insert, so insert only goes ahead on
		// an empty list.
		if (list.size() > 0) {
			throw new XLCardRuntimeException("科目编号[" + data.getItemno() + "]已经存在");
		}

		this.getItemsDao().insertItems(data);

	}

	public void updateItems(Items data) throws XLCardRuntimeException {
		List list = this.getItemsDao().getItemsByItemNo(data.getItemno());
		boolean usedByOther = false;
		// A match is a clash only when its seqid, compared as text, differs from data's. If seqid
		// 5 owns the number, updating seqid 5 passes and updating seqid 7 throws.
		for (Object o : list) {
			if (!String.valueOf(((Items) o).getSeqid()).equals(String.valueOf(data.getSeqid()))) {
				usedByOther = true;
			}
		}
		if (usedByOther) {
			throw new XLCardRuntimeException("科目编号[" + data.getItemno() + "]已经存在");
		}

		Items item = this.getItemsDao().findItems(data.getSeqid());
		Utility.copyProperties(item, data);
		this.getItemsDao().updateItems(item);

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

	public Sheet<Items> queryItems(Items idata, PagedFliper pager) {
		return this.getItemsDao().queryItems(idata, pager);
	}

}
