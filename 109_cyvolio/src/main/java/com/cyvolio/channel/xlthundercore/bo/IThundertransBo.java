/*
 * Declares Thundertrans record handling and several queries over filter beans: distinct user ids,
 * a summed amount and a row count. It also declares recharge, consume, transfer and parameter
 * loading. Every method declares Exception.
 */
package com.cyvolio.channel.xlthundercore.bo;

import com.cyvolio.channel.xlthundercore.vo.Thundertrans;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.ArrayList;
import java.util.List;

public interface IThundertransBo {
	/**
	 * A record is identified by both seqid and trns_id; neither alone is enough here.
	 */
	public abstract Thundertrans getThundertransById(long seqid, String trns_id)
			throws Exception;

	public abstract void insertThundertrans(Thundertrans data) throws Exception;

	public abstract void updateThundertrans(Thundertrans data) throws Exception;

	/**
	 * Deletion uses the same two-part key as the lookup.
	 */
	public abstract void deleteThundertransById(long seqid, String trns_id)
			throws Exception;

	public abstract Sheet<Thundertrans> queryThundertrans(Thundertrans bean,
			PagedFliper fliper) throws Exception;

	// 根据业务类型查询交易记录中的雷钻用户列表
	public abstract List<String> getThundertransDistinctUserId(Thundertrans bean)
			throws Exception;
	
	//查询该条交易记录的总和金额
	public double getThundertransSum(Thundertrans bean)throws Exception;
	
	//查询查询对象的总笔数
	public int getThundertransViewCount(Thundertrans bean)throws Exception;
	
	/**
	 * Recharge, consume and transfer all take a Thundertrans describing the movement.
	 */
	public abstract void doRecharge(Thundertrans ttrans) throws Exception; 
	public abstract void doConsume(Thundertrans ttrans) throws Exception;
	/**
	 * Transfer needs the source transaction plus the target user id.
	 */
	public abstract void doTransfer(Thundertrans fromthundertrans, String touserid) throws Exception;
	/**
	 * Takes no arguments and returns nothing, so any loaded parameters stay inside the
	 * implementation.
	 */
	public abstract void doLoadPara() throws Exception;
	
	/**
	 * Takes a time window, user id, business type and a list of channels, and returns an int.
	 */
	public abstract int thunderAddCondAct(String condbegintime, String condendtime
			,String userid, String busitype, ArrayList<String> condbusichannel) throws Exception;
}
