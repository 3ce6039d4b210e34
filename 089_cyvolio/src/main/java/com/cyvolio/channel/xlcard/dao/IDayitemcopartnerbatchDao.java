/*
 * Declares data-access operations on Dayitemcopartnerbatch records: reads and deletes by numeric
 * id or by a value object, inserts, updates, a paged Sheet query, and an update keyed by a
 * batch-number string named generateCurNoTrans.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Dayitemcopartnerbatch;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * Title: 异步批量接口商品统计表查询接口
 */
public interface IDayitemcopartnerbatchDao {

	public Dayitemcopartnerbatch getDayitemcopartnerbatchById(long id);

	public Dayitemcopartnerbatch findDayitemcopartnerbatch(Dayitemcopartnerbatch dayitemcopartnerbatch);

	public void insertDayitemcopartnerbatch(Dayitemcopartnerbatch dayitemcopartnerbatch);

	public void updateDayitemcopartnerbatch(Dayitemcopartnerbatch dayitemcopartnerbatch);

	/**
	 * Varargs parameter: callers may pass one id, several, or a long array, and a call with no
	 * arguments hands over an empty array.
	 */
	public void deleteDayitemcopartnerbatchById(long... id);

	public void deleteDayitemcopartnerbatch(Dayitemcopartnerbatch dayitemcopartnerbatch);

	public Sheet<Dayitemcopartnerbatch> queryDayitemcopartnerbatch(Dayitemcopartnerbatch dayitemcopartnerbatch,
			PagedFliper pageInfo);

	/**
	 * 更新CURNO
	 * 
	 * @param batchNo
	 */
	public void generateCurNoTrans(String batchNo);

}
