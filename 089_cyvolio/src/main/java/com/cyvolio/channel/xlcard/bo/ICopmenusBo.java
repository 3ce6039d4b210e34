/*
 * Declares two menu lookups: Menus for a userLogo, and a list of strings from getAllMenuNos.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.common.vo.Menus;

import java.util.List;

public interface ICopmenusBo {

	List<Menus> getRunMenusByUserLogo(String userLogo);
	
	List<String> getAllMenuNos();
}
