/*
 * Declares data access for Help records. queryHelpNoLimit takes the same filter and fliper as
 * queryHelp but returns every matching row without paging.
 */
package com.cyvolio.channel.xlbizpay.dao;

import com.cyvolio.channel.xlbizpay.vo.Help;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * HELP管理
 *
 */
public interface IHelpDao {
	public Help findHelp(Help data);

	public Help findHelpById(long id);

	public Sheet<Help> queryHelp(Help data,PagedFliper fliper);
	
	public void insertHelp(Help data);

	public void updateHelp(Help data);

	public void deleteHelp(Help data);

	public void deleteHelpByIds(long... ids);
	
	public Sheet<Help> queryHelpNoLimit(Help data, PagedFliper fliper);
}
