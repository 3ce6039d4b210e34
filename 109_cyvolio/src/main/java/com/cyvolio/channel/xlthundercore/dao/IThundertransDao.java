/*
 * Declares the persistence operations for Thundertrans records, where reads and deletes by id need
 * both seqid and userid, and every method may throw a checked Exception. Beyond the usual insert,
 * update and paged query it adds distinct-userid, sum and count queries driven by an example
 * record.
 */
package com.cyvolio.channel.xlthundercore.dao;

import com.cyvolio.channel.xlthundercore.vo.Thundertrans;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.ArrayList;
import java.util.List;

public  interface IThundertransDao {
	/**
	 * A seqid alone is not enough here; the userid must be supplied with it.
	 */
	public Thundertrans getThundertransById(long seqid, String userid) throws Exception;
	public void insertThundertrans(Thundertrans data) throws Exception;
	public void updateThundertrans(Thundertrans data) throws Exception;
	public void deleteThundertransById(long seqid, String userid) throws Exception;
	public Sheet<Thundertrans> queryThundertrans(Thundertrans data, PagedFliper fliper) throws Exception;
	public List<String> getThundertransDistinctUserId(Thundertrans data) throws Exception;
	public double getThundertransSum(Thundertrans data) throws Exception;
	public int getThundertransViewCount(Thundertrans data) throws Exception;
	
	/**
	 * Takes a concrete ArrayList of user ids and returns an int result.
	 */
	public int thunderAddCondAct(String condNo, String transType, String actNo, String userClass, ArrayList<String> userIds) throws Exception;
}
