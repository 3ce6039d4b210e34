package com.cyvolio.channel.xlthundercore.dao;

import com.cyvolio.channel.xlthundercore.vo.Feeusers;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * Declares data access for sharded fee-user rows as implemented by FeeusersDaoImpl, where updates
 * check verid and throw when the row has changed.
 */
public interface IFeeusersDao {
	
	public Feeusers getFeeusersById(long seqid);
	
	public void insertFeeusers(Feeusers data) throws Exception;
	
	public void updateFeeusers(Feeusers data) throws Exception;
	
	public void deleteFeeusersById(long... seqids);
	
	public void deleteFeeusers(Feeusers data);
	
	public Sheet<Feeusers> queryFeeusers(Feeusers data, PagedFliper fliper) throws Exception;
	
	public int getFeeusersCount(Feeusers data) throws Exception;
	
	/**
	 * The final modifier binds nothing for implementers; FeeusersDaoImpl returns null for a null
	 * or empty id.
	 */
	public Feeusers getFeeusersByUserId(final String userId) throws Exception;

}
