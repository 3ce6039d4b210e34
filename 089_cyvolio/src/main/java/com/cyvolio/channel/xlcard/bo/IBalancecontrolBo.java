/*
 * Contract for Balancecontrol records: lookup by seqid or example, insert, update, delete by
 * several ids or by example, and a paged query returning a Sheet.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.vo.Balancecontrol;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IBalancecontrolBo {

	public  Balancecontrol getBalancecontrolById(long seqid);
	public  Balancecontrol findBalancecontrol(Balancecontrol data);
	public  void insertBalancecontrol(Balancecontrol data);
	public  void updateBalancecontrol(Balancecontrol data);
	public  void deleteBalancecontrolById(long... seqids);
	public  void deleteBalancecontrol(Balancecontrol data);
	public  Sheet<Balancecontrol> queryBalancecontrol(Balancecontrol data,PagedFliper fliper);

}
