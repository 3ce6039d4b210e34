package com.cyvolio.channel.xlthundercore.dao;

import com.cyvolio.channel.xlthundercore.vo.Balancecontrol;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * Declares data access for Balancecontrol records: keyed and example-based reads, writes, deletion
 * and a paged Sheet query.
 */
public interface IBalancecontrolDao {
	
	public Balancecontrol getBalancecontrolById(long seqid);
	
	public Balancecontrol findBalancecontrol(Balancecontrol data);
	
	public void insertBalancecontrol(Balancecontrol data);
	
	public void updateBalancecontrol(Balancecontrol data);
	
	/**
	 * Varargs ids let one call delete several rows, or none.
	 */
	public void deleteBalancecontrolById(long... seqids);
	
	public void deleteBalancecontrol(Balancecontrol data);
	
	public Sheet<Balancecontrol> queryBalancecontrol(Balancecontrol data, PagedFliper fliper);

}
