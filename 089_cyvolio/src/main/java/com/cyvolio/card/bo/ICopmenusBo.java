/*
 * Declares two menu lookups: Menus for a String user logo, and a list of String menu numbers.
 */
package com.cyvolio.card.bo;

import com.cyvolio.common.vo.Menus;

import java.util.List;

public interface ICopmenusBo {
    
	public List<Menus> getRunMenusByUserLogo(String userLogo);

	public List<String> getAllMenuNos();
}
