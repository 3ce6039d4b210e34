/*
 * Declares access to LibConfig rows: a full list, lists by configNo or configName, fetch by a
 * boxed Long id, insert, update, and removal by object or primitive id.
 */
package com.cyvolio.channel.xlpay.dao;

import com.cyvolio.channel.xlpay.vo.LibConfig;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

/**
 * 库管理信息（公告/产品）dao
 */
public interface ILibConfigDao {
	/**
	 * Filtered count and view that take page, rp and selectAll ints. The unfiltered pair below
	 * omits both the data and configNo arguments.
	 */
	int getLibConfigViewCount(LibConfig data);
	List<LibConfig> getLibConfigView(LibConfig data, String configNo, int page, int rp, int selectAll);

	List<LibConfig> getAllLibConfig();
	int getLibConfigViewCount();
	List<LibConfig> getLibConfigView(int page, int rp, int selectAll);

	LibConfig getLibConfigById(Long id);
	List<LibConfig> getLibConfigByConfigNo(String configNo);
	List<LibConfig> getLibConfigByConfigName(String configName);    

	void insertLibConfig(LibConfig libConfig);
	void updateLibConfig(LibConfig libConfig);
	void removeLibConfig(LibConfig libConfig);
	void removeLibConfig(long id);
	
	/**
	 * Pages by filter object into a Sheet driven by PagedFliper.
	 */
	public Sheet<LibConfig> queryLibconfigs(LibConfig data, PagedFliper fliper);
}
