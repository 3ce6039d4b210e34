/*
 * Declares data access for Rechargeexception records. Single-record reads take either a long id or
 * a Rechargeexception argument, and writes take the object itself. The delete-by-id method is
 * varargs, so one call can pass any number of ids. The paged query returns a Sheet.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Rechargeexception;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * Implementations decide how the Rechargeexception fields are used in lookups and in the paged
 * query.
 */
public interface IRechargeexceptionDao {
	
    public Rechargeexception getRechargeexceptionById(long id);
	
    public Rechargeexception findRechargeexception(Rechargeexception rechargeexception);
		
    public void insertRechargeexception(Rechargeexception rechargeexception);

    public void updateRechargeexception(Rechargeexception rechargeexception);
    
    public void deleteRechargeexception(Rechargeexception rechargeexception);

    public void deleteRechargeexceptionById(long... id);

    public Sheet<Rechargeexception> queryRechargeexception(Rechargeexception rechargeexception, PagedFliper pager);

}
