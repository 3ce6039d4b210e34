/*
 * Declares the Copcardapply operations, where several writes come in pairs. doCopcardapply,
 * insert, update, updateAgent and delete by ids each have a call-prefixed twin with the same
 * parameter types.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.vo.Copcardapply;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface ICopcardapplyBo {

    Copcardapply getCopcardapplyById(long id);

    Copcardapply findCopcardapply(Copcardapply param);

    void insertCopcardapply(Copcardapply entity);

    void updateAgentCopcardapply(Copcardapply entity);

    void callUpdateAgentCopcardapply(Copcardapply entity);

    void deleteCopcardapplyById(long... id);

    void deleteCopcardapply(Copcardapply entity);

    Sheet<Copcardapply> queryCopcardapply(Copcardapply param, PagedFliper pagedFliper);

    /**
     * callDoCopcardapply and doCopcardapply below both take a single Copcardapply.
     */
    void callDoCopcardapply(Copcardapply param);
    
    
    
    void doCopcardapply(Copcardapply param);
    void callInsertCopcardapply(Copcardapply param);

    void callDeleteCopcardapplyById(long... id);

	void callUpdateCopcardapply(Copcardapply copcardapply);

	void updateCopcardapply(Copcardapply copcardapply);
	
	/**
	 * Returns a whole Copcardapply rather than a number, unlike the double-valued sums in sibling
	 * interfaces.
	 */
	Copcardapply queryCopcardapplySum(Copcardapply entity);
}
