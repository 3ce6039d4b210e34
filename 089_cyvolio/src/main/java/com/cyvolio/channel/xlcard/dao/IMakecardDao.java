/*
 * Declares data-access operations on Makecard records keyed by a numeric makeId. It also offers a
 * paged Sheet query, a list lookup that takes makeId as a String, and an int-returning
 * getBatchNumUsed.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Makecard;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

/**
 * Title: 制卡申请表查询接口
 */
public interface IMakecardDao {

	public void insertMakecard(Makecard makecard);

	public void updateMakecard(Makecard makecard);

	/**
	 * Varargs makeId list: one, several, or none may be passed.
	 */
	public void deleteMakecard(long... makeId);

	public Makecard findMakecard(long makeId);

	/**
	 * get table Makecard
	 * 
	 * @param makeId
	 * @return
	 */
	public List getMakecardByMakeId(String makeId);

	public Sheet<Makecard> queryMakecard(Makecard makecard, PagedFliper pageInfo);

	/**
	 * 获取已使用此面值的批次数量
	 */
	public int getBatchNumUsed(String batchNo, long makeId);

}
