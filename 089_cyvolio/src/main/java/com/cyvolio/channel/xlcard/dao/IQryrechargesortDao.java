/*
 * Declares data-access operations on Qryrechargesort records. Insert and update declare a checked
 * Exception, remove and read take a boxed Long id, and a count method sits beside a list query
 * that takes start, pagesize and range.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Qryrechargesort;

import java.util.List;

/**
 * Title: 查询充值汇总表查询接口
 */
public interface IQryrechargesortDao {

	public void insertQryrechargesort(Qryrechargesort qryrechargesort) throws Exception;

	public void updateQryrechargesort(Qryrechargesort qryrechargesort) throws Exception;

	public void removeQryrechargesort(java.lang.Long id);

	public Qryrechargesort getQryrechargesortById(java.lang.Long id);

	public int getQryrechargesortViewCount(Qryrechargesort qryrechargesort);

	public List<Qryrechargesort> getQryrechargesortView(Qryrechargesort qryrechargesort, String starttime,
			int start, int pagesize, int range);

}
