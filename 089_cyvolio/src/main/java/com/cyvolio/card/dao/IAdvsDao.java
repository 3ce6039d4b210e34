/*
 * Declares data access for Advs records: id and example lookups, insert, update, delete, and a
 * paged query. It also has unpaged reads of all records, or of those matching a nature int
 * together with business and card type values.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Advs;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public interface IAdvsDao {
	
	public Advs getAdvsById(long id);

	public Advs findAdvs(Advs advs);

	public void insertAdvs(Advs advs);

	public void updateAdvs(Advs advs);

	public void deleteAdvsById(long... id);

	public void deleteAdvs(Advs advs);

	public Sheet<Advs> queryAdvs(Advs idata, PagedFliper fliper);
	
	/**
	 * Takes no filter, unlike the other list reads that follow.
	 */
	public List<Advs> getAllAdvs();
	/**
	 * 按类型获取广告
	 * @param cardType 卡交易类型
	 */
	public List<Advs> getAdvsByType(int nature,String business,String cardType);
	
	/**
	 * 跑马灯数据
	 */
	public List<Advs> getAdvsInDomains(int nature,String[] business,String[] cardTypes);
}
