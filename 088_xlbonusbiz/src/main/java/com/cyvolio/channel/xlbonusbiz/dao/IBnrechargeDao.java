/*
 * Declares the data operations on Bnrecharge records, implemented by BnrechargeDaoImpl.
 * deleteBnrechargeToDate deletes by a balancedate cut-off and returns an int taken from
 * executeUpdate.
 */
package com.cyvolio.channel.xlbonusbiz.dao;

import com.cyvolio.channel.xlbonusbiz.vo.Bnrecharge;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IBnrechargeDao {

	public Bnrecharge getBnrechargeById(long seqid);

	public Bnrecharge findBnrecharge(Bnrecharge data);

	public void insertBnrecharge(Bnrecharge data);

	public void updateBnrecharge(Bnrecharge data);

	public void deleteBnrechargeById(long... seqids);

	public void deleteBnrecharge(Bnrecharge data);

	public Sheet<Bnrecharge> queryBnrecharge(Bnrecharge data, PagedFliper fliper);
	
	public int deleteBnrechargeToDate(String todate);

}
