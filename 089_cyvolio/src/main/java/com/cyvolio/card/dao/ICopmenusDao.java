/*
 * Declares two menu lookups: the menus for one user number, and the numbers of all menus.
 */
package com.cyvolio.card.dao;

import com.cyvolio.common.vo.Menus;

import java.util.List;

public interface ICopmenusDao
{

    public List<Menus> getRunMenusByUserLogo(String userNo);

    public List<String> getAllMenuNos();
}
