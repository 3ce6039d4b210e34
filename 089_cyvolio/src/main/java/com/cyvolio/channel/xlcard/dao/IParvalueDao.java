/*
 * Declares data-access operations on Parvaluetype records keyed by a numeric parValueId, with a
 * load-all list, lookups by number and by value, and a paged query.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Parvaluetype;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

/**
 * Title: 面值类型表查询接口
 */
public interface IParvalueDao {

	public void insertParvaluetype(Parvaluetype parvaluetype);

	public void updateParvaluetype(Parvaluetype parvaluetype);

	/**
	 * Overloads the varargs delete below: a Parvaluetype argument picks this form, while long ids
	 * or no arguments pick the other.
	 */
	public void deleteParvaluetype(Parvaluetype parvaluetype);

	public void deleteParvaluetype(long... parValueId);

	public Parvaluetype findParvaluetype(long parValueId);

	/**
	 * load Parvaluetype arrays
	 * 
	 * @return
	 */
	public List<Parvaluetype> getAllParvaluetype();

	/**
	 * 根据面值编号查询
	 * 
	 * @param parNo
	 * @return
	 */
	public List getParvaluetypeByParNo(String parNo);

	/**
	 * 根据面值查询
	 * 
	 * @param parValue
	 * @return
	 */
	public List getParvaluetypeByParValue(Integer parValue);

	public Sheet<Parvaluetype> queryParvaluetype(Parvaluetype parvaluetype, PagedFliper pageInfo);

}
