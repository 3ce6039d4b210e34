/*
 * Contract for Lei_paytypeinfo records: lookup by example or id, paged search that fills a Sheet
 * from a PagedFliper, insert, update and delete by example or by any number of ids.
 */
package com.cyvolio.channel.report2014.bo;

import com.cyvolio.channel.report2014.vo.Lei_paytypeinfo;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface ILeipaytypeinfoBo {
	
	/**
	 * The argument is an example object; which of its fields are matched depends on the
	 * implementation.
	 */
	public Lei_paytypeinfo findLeipaytypeinfo(Lei_paytypeinfo lei_paytypeinfo);

	/**
	 * 根据Lei_paytypeinfo.id查
	 */
	public Lei_paytypeinfo findLeipaytypeinfoById(long id);

	/**
	 * 带分页查询
	 * 
	 */
	public Sheet<Lei_paytypeinfo> queryLeipaytypeinfo(Lei_paytypeinfo lei_paytypeinfo , PagedFliper pagedFliper);

	/**
	 * 插入Lei_paytypeinfo数据
	 * 
	 */
	public void insertLeipaytypeinfo(Lei_paytypeinfo lei_paytypeinfo);

	/**
	 * 更新lei_paytypeinfo数据
	 * 
	 */
	public void updateLeipaytypeinfo(Lei_paytypeinfo lei_paytypeinfo);

	/**
	 * 删除lei_paytypeinfo数据
	 * 
	 */
	public void deleteLeipaytypeinfo(Lei_paytypeinfo lei_paytypeinfo);

	/**
	 * 根据Id删除Lei_paytypeinfo数据
	 * 
	 */
	public void deleteLeipaytypeinfoByIds(long ... ids);
	
}
