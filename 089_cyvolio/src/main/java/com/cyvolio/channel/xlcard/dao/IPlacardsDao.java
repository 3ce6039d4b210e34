/*
 * Declares data-access operations on Placards records: reads and deletes by numeric id or by value
 * object, inserts, updates, a paged query, a load-all list, and lookups by placard id and by card
 * type.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Placards;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

/**
 * Title: 版本发布表查询接口
 */
public interface IPlacardsDao {

	public Placards getPlacardsById(long id);

	public Placards findPlacards(Placards placards);

	public void insertPlacards(Placards placards);

	public void updatePlacards(Placards placards);

	public void deletePlacardsById(long... id);

	public void deletePlacards(Placards placards);

	/**
	 * Takes an int range alongside the PagedFliper, unlike the other Sheet-returning queries in
	 * these interfaces.
	 */
	public Sheet<Placards> queryPlacards(Placards placards, PagedFliper pageInfo, int range);

	public List<Placards> getAllPlacards();

	/**
	 * 根据版本号获取版本信息
	 * 
	 * @param placardId
	 * @return
	 */
	public List<Placards> getPlacardByPlacardId(String placardId);

	/**
	 * sqry01运营QryPlacards标准接口，仅查询sysplacardinfo表相关信息
	 * 
	 * @param cardId
	 * @return
	 */
	public List<Placards> getPlacardsByCardType(int stationType, String cardId, String Contact);
}
