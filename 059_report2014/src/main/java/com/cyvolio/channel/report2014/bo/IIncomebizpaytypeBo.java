/*
 * Contract for Income_bizpaytype rows, each tying a business code to a paytype code. Apart from
 * lookup, paged search and changes, it can count the rows for one bizcode and paytypecode pair; a
 * count of zero means that pair has no row.
 */
package com.cyvolio.channel.report2014.bo;

import com.cyvolio.channel.report2014.vo.Income_bizpaytype;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IIncomebizpaytypeBo {
	
	/**
	 * Lookup by a whole example object rather than by id; matching is left to the DAO.
	 */
	public Income_bizpaytype findIncomebizpaytype(Income_bizpaytype income_bizpaytype);

	/**
	 * 根据Income_bizpaytype.id查
	 */
	public Income_bizpaytype findIncomebizpaytypeById(long id);

	/**
	 * 带分页查询
	 * 
	 */
	public Sheet<Income_bizpaytype> queryIncomebizpaytype(Income_bizpaytype income_bizpaytype , PagedFliper pagedFliper);

	/**
	 * 插入Income_bizpaytype数据
	 * 
	 */
	public void insertIncomebizpaytype(Income_bizpaytype income_bizpaytype);

	/**
	 * 更新income_bizpaytype数据
	 * 
	 */
	public void updateIncomebizpaytype(Income_bizpaytype income_bizpaytype);

	/**
	 * 删除income_bizpaytype数据
	 * 
	 */
	public void deleteIncomebizpaytype(Income_bizpaytype income_bizpaytype);

	/**
	 * 根据Id删除Income_bizpaytype数据
	 * 
	 */
	public void deleteIncomebizpaytypeByIds(long ... ids);
	
	/**
	 * 返回总数
	 * @param bizcode
	 * @param paytypecode
	 * @return
	 */
	public int countIncomeBizpaytype(String bizcode,String paytypecode);
	
}
