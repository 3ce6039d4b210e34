package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.common.vo.Menus;

import java.util.List;

/**
 * 合作商菜单DAO接口
 */
public interface ICopmenusDao {
	/**
	 * 根据用户ID获取所有启动的菜单
	 * @param userId
	 * @return
	 */
	public List<Menus> getRunMenusByUserLogo(String userId);
	
	/**
	 * 获取所有会卡的菜单编号列表
	 * @return
	 */
	public List<String> getAllMenuNos();
}
