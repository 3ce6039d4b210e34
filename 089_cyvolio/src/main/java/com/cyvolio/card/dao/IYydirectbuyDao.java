/*
 * Declares data access for Yydirectbuy records. It has reads by id or by a Yydirectbuy argument,
 * writes, deletes and a paged Sheet query. Lookups by external order id and by order id return
 * Lists, so either can yield several records or none.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Yydirectbuy;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public interface IYydirectbuyDao {
	
	public Yydirectbuy getYydirectbuyById(long seqid);
		
    public Yydirectbuy findYydirectbuy(Yydirectbuy yydirectbuy);
	
    public void insertYydirectbuy(Yydirectbuy yydirectbuy);
    
    public void deleteYydirectbuyById(long ... seqid);
    
    public void updateYydirectbuy(Yydirectbuy yydirectbuy);
    
    public void deleteYydirectbuy(Yydirectbuy yydirectbuy);
    
    public Sheet<Yydirectbuy> queryYydirectbuy(Yydirectbuy yydirectbuy, PagedFliper pager);
    
    /**
     * A List return lets more than one record share an external order id.
     */
    public List<Yydirectbuy> getYydirectbuyByExtOrderId(String extOrderId);
    
    public List<Yydirectbuy> getYydirectbuyOrderId(String orderId);

}
