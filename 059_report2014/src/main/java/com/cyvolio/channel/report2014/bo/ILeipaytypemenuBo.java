/*
 * Contract for Lei_paytypemenu records, with lookup, paged search and changes plus two helpers:
 * every entry as a JSF SelectItem and the largest code under a given parent.
 */
package com.cyvolio.channel.report2014.bo;

import com.cyvolio.channel.report2014.vo.Lei_paytypemenu;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

import javax.faces.model.SelectItem;

public interface ILeipaytypemenuBo {
	
	public Lei_paytypemenu findLeipaytypemenu(Lei_paytypemenu lei_paytypemenu);

	/**
	 * 根据Lei_paytypemenu.id查
	 */
	public Lei_paytypemenu findLeipaytypemenuById(long id);

	/**
	 * 带分页查询
	 * 
	 */
	public Sheet<Lei_paytypemenu> queryLeipaytypemenu(Lei_paytypemenu lei_paytypemenu , PagedFliper pagedFliper);

	/**
	 * 插入Lei_paytypemenu数据
	 * 
	 */
	public void insertLeipaytypemenu(Lei_paytypemenu lei_paytypemenu);

	/**
	 * 更新lei_paytypemenu数据
	 * 
	 */
	public void updateLeipaytypemenu(Lei_paytypemenu lei_paytypemenu);

	/**
	 * 删除lei_paytypemenu数据
	 * 
	 */
	public void deleteLeipaytypemenu(Lei_paytypemenu lei_paytypemenu);

	/**
	 * 根据Id删除Lei_paytypemenu数据
	 * 
	 */
	public void deleteLeipaytypemenuByIds(long ... ids);

	/**
	 * Returns options for all entries; no filter argument is taken.
	 */
	public List<SelectItem> getAllSelectItem();
	
	/**
	 * Gives the maximum fieldcode below parentCode, as a String.
	 */
	public String queryMaxFieldCodeByParentCode(String parentCode);

}
