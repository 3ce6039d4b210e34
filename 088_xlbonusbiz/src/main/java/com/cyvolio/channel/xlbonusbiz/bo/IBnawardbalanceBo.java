/*
 * Operations on award balances: the usual find, page, insert, update and delete. It also declares
 * dispatching an award and writing an award row built from a date, user name, user id, type,
 * detail and link.
 */
package com.cyvolio.channel.xlbonusbiz.bo;

import com.cyvolio.channel.xlbonusbiz.vo.Bnawardbalance;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IBnawardbalanceBo {

	void deleteBnawardbalanceById(long... seqids);

	void deleteBnawardbalance(Bnawardbalance data);

	Bnawardbalance findBnawardbalance(Bnawardbalance data);

	Bnawardbalance getBnawardbalanceById(long seqid);

	void insertBnawardbalance(Bnawardbalance data);

	Sheet<Bnawardbalance> queryBnawardbalance(Bnawardbalance data,PagedFliper pFliper);

	void updateBnawardbalance(Bnawardbalance data);

	void dispatchAward(Bnawardbalance data);

	void insertAwardToAwardTable(String date,String username,String userId, String awardType,String detail,String acturl);
}
