/*
 * Declares CRUD and paged query over Accountitemhis records. It adds report queries that take an
 * Accountitem, a UserBonusInfo or a user id, and return lists of Bizinfo, UserBonusInfo or
 * UserTransValueInfo.
 */
package com.cyvolio.channel.xlthundercore.bo;

import com.cyvolio.channel.xlthundercore.vo.Accountitem;
import com.cyvolio.channel.xlthundercore.vo.Accountitemhis;
import com.cyvolio.channel.xlthundercore.vo.Bizinfo;
import com.cyvolio.channel.xlthundercore.vo.UserBonusInfo;
import com.cyvolio.channel.xlthundercore.vo.UserTransValueInfo;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public interface IAccountitemhisBo {

	public abstract Accountitemhis getAccountitemhisById(long seqid);

	public abstract Accountitemhis findAccountitemhis(Accountitemhis data);

	public abstract void insertAccountitemhis(Accountitemhis data);

	public abstract void updateAccountitemhis(Accountitemhis data);

	/**
	 * Varargs, so a call may pass zero, one or many ids.
	 */
	public abstract void deleteAccountitemhisById(long... seqids);

	public abstract void deleteAccountitemhis(Accountitemhis data);

	/**
	 * The paged lookup returns a Sheet, while the report methods that follow return plain lists
	 * with no paging.
	 */
	public abstract Sheet<Accountitemhis> queryAccountitemhis(Accountitemhis data,
			PagedFliper fliper);
	/**
	 * 用于在后台根据渠道号查询渠道用户量，消耗值，用户活跃度，转化率等报表
	 * @param acc
	 * @return
	 */
	public List<Bizinfo>statBizchannelReport(Accountitem acc);
	/**
	 * 统计各个渠道的消耗值
	 * @param userBonusInfo
	 * @return
	 */
	public List<UserBonusInfo> queryAccountValueGroupByBizNo(UserBonusInfo userBonusInfo);
	/**
	 * 统计用户在哪个渠道进行过消耗转账
	 * @param userId
	 * @param transValue 1:统计转账
	 * @return
	 */
	public List<UserTransValueInfo> queryAccountTransvalue(String userId,String transValue);
}
