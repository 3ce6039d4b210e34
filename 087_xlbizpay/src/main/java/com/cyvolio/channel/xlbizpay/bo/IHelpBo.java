/*
 * Contract for Help records with the usual lookups, insert, update and deletes, plus two paged
 * queries.
 */
package com.cyvolio.channel.xlbizpay.bo;

import com.cyvolio.channel.xlbizpay.vo.Help;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IHelpBo{
	
	
	public Help findHelp(Help data);
	
	public Help findHelpById(long id) ;
	
	public Sheet<Help> queryHelp(Help data, PagedFliper pager);
	
	public void insertHelp(Help data) ;
	
	public void updateHelp(Help data);
	
	public void deleteHelp(Help data);
	
	public void deleteHelpByIds(long... ids);

	/**
	 * Same parameters as queryHelp; the two differ only in the DAO call behind them.
	 */
	public Sheet<Help> queryHelpNoLimit(Help data, PagedFliper pager);
	
}
