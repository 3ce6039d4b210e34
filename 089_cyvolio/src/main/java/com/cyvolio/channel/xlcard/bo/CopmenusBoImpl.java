/*
 * Reads menu data through an injected DAO: the running menus for a user logo and the list of all
 * menu numbers, each returned just as the DAO gives it.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.dao.ICopmenusDao;
import com.cyvolio.common.vo.Menus;

import java.util.List;

import org.apache.log4j.Logger;

public class CopmenusBoImpl extends BaseBo implements ICopmenusBo {
	
	private static Logger logger = Logger.getLogger(CopmenusBoImpl.class);
	
	/**
	 * Set by setCopmenusDao; both queries read through it.
	 */
	private ICopmenusDao copmenusDao;

	public ICopmenusDao getCopmenusDao() {
		return copmenusDao;
	}

	public void setCopmenusDao(ICopmenusDao copmenusDao) {
		this.copmenusDao = copmenusDao;
	}

	public List<Menus> getRunMenusByUserLogo(String userlogo) {
		return getCopmenusDao().getRunMenusByUserLogo(userlogo);
	}

	public List<String> getAllMenuNos() {
		return getCopmenusDao().getAllMenuNos();
	}

}
