/*
 * Declares data access for Accountitemhis records, with keyed and example-based reads, writes and
 * a paged Sheet query. It adds report reads that return plain lists of Bizinfo, UserBonusInfo and
 * UserTransValueInfo, some of them filtered by an Accountitem example.
 */
package com.cyvolio.channel.xlthundercore.dao;

import com.cyvolio.channel.xlthundercore.vo.Accountitem;
import com.cyvolio.channel.xlthundercore.vo.Accountitemhis;
import com.cyvolio.channel.xlthundercore.vo.Bizinfo;
import com.cyvolio.channel.xlthundercore.vo.UserBonusInfo;
import com.cyvolio.channel.xlthundercore.vo.UserTransValueInfo;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public interface IAccountitemhisDao {

	public Accountitemhis getAccountitemhisById(long seqid);
	
	public Accountitemhis findAccountitemhis(Accountitemhis data);
	
	public void insertAccountitemhis(Accountitemhis data);
	
	public void updateAccountitemhis(Accountitemhis data);
	
	/**
	 * Varargs ids let one call delete several rows, or none.
	 */
	public void deleteAccountitemhisById(long... seqids);
	
	public void deleteAccountitemhis(Accountitemhis data);
	
	/**
	 * A Sheet pairs the page of rows with the total match count.
	 */
	public Sheet<Accountitemhis> queryAccountitemhis(Accountitemhis data, PagedFliper fliper);
	
	/**
	 * 渠道报表
	 */
	public List<Bizinfo> statBizchannelReport(Accountitem data);
	
	/**
	 * 奖励账单
	 */
	public List<UserBonusInfo> queryAccountValueGroupByBizNo(UserBonusInfo data);
	
	/**
	 * 流加值查询
	 */
	public List<UserTransValueInfo> queryAccountTransvalue(Accountitemhis data);
	
}
