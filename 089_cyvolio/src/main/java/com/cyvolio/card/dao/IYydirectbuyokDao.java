/*
 * Declares data access for Yydirectbuyok records: reads by id or argument object, writes, deletes
 * and a paged Sheet query. It also has List lookups by external order id and by order id, and a
 * List-returning stat method that takes a Yydirectbuyok argument instead of a pager.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Yydirectbuyok;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public interface IYydirectbuyokDao {
	
	public Yydirectbuyok getYydirectbuyokById(long seqid);
		
    public Yydirectbuyok findYydirectbuyok(Yydirectbuyok yydirectbuyok);
	
    public void insertYydirectbuyok(Yydirectbuyok yydirectbuyok);

    public void updateYydirectbuyok(Yydirectbuyok yydirectbuyok);

    public void deleteYydirectbuyok(Yydirectbuyok yydirectbuyok);

    public void deleteYydirectbuyokById(long ... seqid);

    public Sheet<Yydirectbuyok> queryYydirectbuyok(Yydirectbuyok yydirectbuyok, PagedFliper pager);

    public List<Yydirectbuyok> getYydirectbuyokByExtOrderId(String extOrderId);

    public List<Yydirectbuyok> getYydirectbuyokOrderId(String orderId);
    
    /**
     * Unlike queryYydirectbuyok, this takes no PagedFliper, so its result is not paged.
     */
    public List<Yydirectbuyok> getYydirectbuyokStatList(Yydirectbuyok yydirectbuyok);
}
