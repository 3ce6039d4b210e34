package com.cyvolio.channel.xlthundercore.dao;

import com.cyvolio.channel.xlthundercore.vo.Items;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * Declares data access for Items records: keyed and example-based reads, writes, deletion and a
 * paged Sheet query.
 */
public interface IItemsDao {

	public Items getItemsById(long seqid);
	
	public Items findItems(Items data);
	
	public void insertItems(Items data);
	
	public void updateItems(Items data);
	
	public void deleteItemsById(long... seqids);
	
	public void deleteItems(Items data);
	
	public Sheet<Items> queryItems(Items data, PagedFliper fliper);

}
