/*
 * Contract for Bcthunderapply records: lookup, insert, two update variants, delete and paged
 * query, plus call-prefixed insert, delete and update operations and a summary query.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.vo.Bcthunderapply;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IBcthunderapplyBo {
	public  Bcthunderapply getBcthunderapplyById(long seqid);
	public  Bcthunderapply findBcthunderapply(Bcthunderapply data);
	public  void insertBcthunderapply(Bcthunderapply data);
	public  void updateBcthunderapply(Bcthunderapply data);
	
	public  void updateBcthunderapply2(Bcthunderapply data);
	
	
	public  void deleteBcthunderapplyById(long... seqids);
	public  void deleteBcthunderapply(Bcthunderapply data);
	public  Sheet<Bcthunderapply> queryBcthunderapply(Bcthunderapply data,PagedFliper fliper);
	
	
	/**
	 * Declared without public, yet still public as every interface method is.
	 */
	void callInsertBcthunderapply(Bcthunderapply data);
	void callDeleteBcthunderapplyById(long... itemid);
	void callUpdateBcthunderapply(Bcthunderapply data);
	/**
	 * Returns a single Bcthunderapply rather than a list.
	 */
	public Bcthunderapply queryBcthunderapplySum(Bcthunderapply idata);
}
