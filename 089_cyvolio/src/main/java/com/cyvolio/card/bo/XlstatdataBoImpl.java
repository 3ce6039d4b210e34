package com.cyvolio.card.bo;

import com.cyvolio.card.dao.IXlstatdataDao;
import com.cyvolio.card.vo.Xlstatdata;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

/**
 * Thin layer: every method passes its arguments unchanged to the dao from getXlstatdataDao(), so
 * setXlstatdataDao must run before any call or a NullPointerException follows.
 */
public class XlstatdataBoImpl extends BaseBo implements IXlstatdataBo
{

	/**
	 * dao类
	 */
	private IXlstatdataDao xlstatdataDao;

	
	/**
	 * 根据索引删除数据
	 * @param seqids
	 */
	public void deleteXlstatdataById(long ... seqids)
	{
		// The varargs array is handed over as is, so a call with no ids still reaches the dao and
		// the outcome is left to it.
		getXlstatdataDao().deleteXlstatdataById(seqids);
	}
	
	/**
	 * 根据条件删除数据
	 * @param data
	 */
	public void deleteXlstatdata(Xlstatdata data)
	{
		getXlstatdataDao().deleteXlstatdata(data);
	}
	
	/**
	 * 根据条件查找单个
	 * @param data
	 * @return data
	 */
	public Xlstatdata findXlstatdata(Xlstatdata data)
	{
		return getXlstatdataDao().findXlstatdata(data);
	}

	/**
	 * 根据索引查询单个
	 * @param statdatakey
	 * @return vo
	 */
	public Xlstatdata getXlstatdataById(long statdatakey)
	{
		return getXlstatdataDao().getXlstatdataById(statdatakey);
	}
	
	/**
	 * 保存一个vo
	 */
	public void insertXlstatdata(Xlstatdata data)
	{
		getXlstatdataDao().insertXlstatdata(data);
	}
	
	/**
	 * 查询vo列表
	 * @param data
	 * @param _page
	 * @return
	 */
	public Sheet<Xlstatdata> queryXlstatdata(Xlstatdata data, PagedFliper _page)
	{
		return getXlstatdataDao().queryXlstatdata(data, _page);
	}

	/**
	 * 按结算日期查询统计键值列表
	 * @param balancedate
	 * @return
	 */
	public List<Xlstatdata> queryStatKeys(String balancedate)
	{
		return getXlstatdataDao().queryStatKeys(balancedate);
	}
	
	/**
	 * 根据索引更新vo
	 */
	public void updateXlstatdata(Xlstatdata data)
	{
		getXlstatdataDao().updateXlstatdata(data);
	}

	public String getDailyFlashChar(Xlstatdata data, PagedFliper _page) {
		return getXlstatdataDao().getDailyFlashChar(data, _page);
	}
	
	/**
	 * @return the xlstatdataDao
	 */
	public IXlstatdataDao getXlstatdataDao()
	{
		return xlstatdataDao;
	}

	/**
	 * @param xlstatdataDao the xlstatdataDao to set
	 */
	public void setXlstatdataDao(IXlstatdataDao xlstatdataDao)
	{
		this.xlstatdataDao = xlstatdataDao;
	}
}
