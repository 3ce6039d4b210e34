/*
 * Declares access to LibClassM rows: a full list, lists by class number or name, fetch by a boxed
 * Long id, insert, update, and removal by object or primitive id.
 */
package com.cyvolio.channel.xlpay.dao;

import com.cyvolio.channel.xlpay.vo.LibClassM;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

/**
 * 产品信息设置dao
 */
public interface ILibClassMDao {
	List<LibClassM> getAllLibClassM();
	int getLibClassMViewCount();
	/**
	 * Pages by int page, rp and selectAll, with a matching count. The overloads below take a
	 * LibClassM filter and a configNo.
	 */
	List<LibClassM> getLibClassMView(int page, int rp, int selectAll);

	LibClassM getLibClassMById(Long id);
	List<LibClassM> getLibClassMByClassNo(String configNo);
	List<LibClassM> getLibClassMByClassName(String configName);    

	void insertLibClassM(LibClassM libClassM);
	void updateLibClassM(LibClassM libClassM);
	void removeLibClassM(LibClassM libClassM);
	void removeLibClassM(long id);
	
	int getLibClassMViewCount(LibClassM data);
	List<LibClassM> getLibClassMView(LibClassM data, String configNo, int page, int rp, int selectAll);
	
	/**
	 * Pages by filter object into a Sheet driven by PagedFliper.
	 */
	public Sheet<LibClassM> queryLibclassms(LibClassM data, PagedFliper fliper);
}
