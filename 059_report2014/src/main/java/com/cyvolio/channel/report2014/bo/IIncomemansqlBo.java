/*
 * Contract for Income_mansql records, offering only lookup, paged search through a PagedFliper
 * into a Sheet, insert, update and delete by example or by ids.
 */
package com.cyvolio.channel.report2014.bo;

import com.cyvolio.channel.report2014.vo.Income_mansql;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IIncomemansqlBo {
	
	/**
	 * Takes an example Income_mansql rather than an id; which fields are compared is left to the
	 * implementation.
	 */
	public Income_mansql findIncomemansql(Income_mansql income_mansql);

	/**
	 * 根据Income_mansql.id查
	 */
	public Income_mansql findIncomemansqlById(long id);

	/**
	 * 带分页查询
	 * 
	 */
	public Sheet<Income_mansql> queryIncomemansql(Income_mansql income_mansql , PagedFliper pagedFliper);

	/**
	 * 插入Income_mansql数据
	 * 
	 */
	public void insertIncomemansql(Income_mansql income_mansql);

	/**
	 * 更新income_mansql数据
	 * 
	 */
	public void updateIncomemansql(Income_mansql income_mansql);

	/**
	 * 删除income_mansql数据
	 * 
	 */
	public void deleteIncomemansql(Income_mansql income_mansql);

	/**
	 * 根据Id删除Income_mansql数据
	 * 
	 */
	public void deleteIncomemansqlByIds(long ... ids);
	
}
