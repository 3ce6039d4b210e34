/*
 * Contract for the Bcthunderapply business layer, which has plain operations, a second update
 * variant, a parallel set of call-prefixed insert, delete and update operations, and a summary
 * query.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.vo.Bcthunderapply;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IBcthunderapplyBo {
	Bcthunderapply getBcthunderapplyById(long id);
	Bcthunderapply findBcthunderapply (Bcthunderapply bcthunderapply);
	void insertBcthunderapply (Bcthunderapply bcthunderapply);
	void updateBcthunderapply (Bcthunderapply bcthunderapply);
	void updateBcthunderapply2 (Bcthunderapply bcthunderapply);
	void deleteBcthunderapplyById (long... seqids);
	void deleteBcthunderapply (Bcthunderapply bcthunderapply);
	Sheet<Bcthunderapply> queryBcthunderapply(Bcthunderapply idata, PagedFliper fliper);
	
	/**
	 * These call-prefixed variants mirror insert, delete and update above with the same parameter
	 * types; the contract itself does not define how they differ.
	 */
	void callInsertBcthunderapply (Bcthunderapply bcthunderapply);
	void callDeleteBcthunderapplyById (long... seqids);
	void callUpdateBcthunderapply (Bcthunderapply bcthunderapply);
	
	/**
	 * Returns one aggregate bean for the example instead of a list or Sheet.
	 */
	Bcthunderapply queryBcthunderapplySum(Bcthunderapply idata);
}
