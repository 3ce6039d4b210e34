/*
 * Serves menu data by passing calls to the injected menus DAO: the running menus for a user logo
 * and the list of all menu numbers. The DAO must be set through setCopmenusDao before either call.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.dao.ICopmenusDao;
import com.cyvolio.common.vo.Menus;

import java.util.List;

import org.apache.log4j.Logger;

public class CopmenusBoImpl extends BaseBo implements ICopmenusBo {
	
	 private static Logger logger = Logger.getLogger(CopmenusBoImpl.class);
	private ICopmenusDao copmenusDao;

	
	/**
	 * @return the copmenusDao
	 */
	public ICopmenusDao getCopmenusDao() {
		return copmenusDao;
	}

	/**
	 * @param copmenusDao
	 *            the copmenusDao to set
	 */
	public void setCopmenusDao(ICopmenusDao copmenusDao) {
		this.copmenusDao = copmenusDao;
	}
	
	public List<Menus> getRunMenusByUserLogo(String userlogo) {
		return this.getCopmenusDao().getRunMenusByUserLogo(userlogo);
	}
	
	public List<String> getAllMenuNos() {
		return this.getCopmenusDao().getAllMenuNos();
	} 

}
