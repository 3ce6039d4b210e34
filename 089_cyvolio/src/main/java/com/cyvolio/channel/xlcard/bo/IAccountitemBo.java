/*
 * Contract for Accountitem business operations: lookup by id or example, insert, update, delete by
 * ids or example, and paged query, plus aggregate reports such as summed detail lists, a ranking
 * list, partner statistics and a single total.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.vo.Accountitem;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public interface IAccountitemBo {
	public Accountitem getAccountitemById(long seqid);
	public Accountitem findAccountitem(Accountitem data);
	public void insertAccountitem(Accountitem data);
	public void updateAccountitem(Accountitem data);
	public void deleteAccountitemById(long... seqids);
	public void deleteAccountitem(Accountitem data);
	public Sheet<Accountitem> queryAccountitem(Accountitem data,
			PagedFliper fliper);
	// 根据查询条件对明细表汇总求和
	public List<Accountitem> getAccountitemSumList(Accountitem idata);
	// 获取排行榜单
	public List<Accountitem> getRechargePaihangbangList(Accountitem data);
	/**
	 * Returns one double total for the rows matching the example object.
	 */
	public double getAccountitemSum(Accountitem idata);
	public List<Accountitem> getCopartnerStatList(Accountitem idata);
	public List<Accountitem> getCopartnerStatNewList(Accountitem data);
}
