/*
 * Declares the single-record and paged CRUD contract for Balancecontrol records.
 */
package com.cyvolio.channel.xlthundercore.bo;

import com.cyvolio.channel.xlthundercore.vo.Balancecontrol;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IBalancecontrolBo {

	public abstract Balancecontrol getBalancecontrolById(long seqid);

	public abstract Balancecontrol findBalancecontrol(Balancecontrol data);

	public abstract void insertBalancecontrol(Balancecontrol data);

	public abstract void updateBalancecontrol(Balancecontrol data);

	public abstract void deleteBalancecontrolById(long... seqids);

	public abstract void deleteBalancecontrol(Balancecontrol data);
	
	/**
	 * Uses the example record as the filter and the PagedFliper to choose the page, and returns
	 * both as one Sheet.
	 */
	public abstract Sheet<Balancecontrol> queryBalancecontrol(Balancecontrol data, PagedFliper fliper);

}
