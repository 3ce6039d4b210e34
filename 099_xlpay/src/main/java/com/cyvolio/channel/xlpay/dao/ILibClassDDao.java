/*
 * Declares lookups and edits for LibClassD rows: lists by classNo, or by itemNo or itemName
 * combined with an itemType, and a single fetch by a boxed Long id. Removal works by object or by
 * primitive id, and findLibclassd returns one object matched by example.
 */
package com.cyvolio.channel.xlpay.dao;

import com.cyvolio.channel.xlpay.vo.LibClassD;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

/**
 * 产品信息设置dao
 */
public interface ILibClassDDao {
	List<LibClassD> getLibClassDByClassNo(String classNo);
	int getLibClassDViewCount(String classNo);
	/**
	 * Offers paging as a separate count plus a view that takes page, rp and selectAll ints. The
	 * overloads below add a LibClassD filter.
	 */
	List<LibClassD> getLibClassDView(String classNo, int page, int rp, int selectAll);

	LibClassD getLibClassDById(Long id);
	List<LibClassD> getLibClassDByItemNo(String itemNo, String itemType);
	List<LibClassD> getLibClassDByItemName(String itemName, String itemType);    

	void insertLibClassD(LibClassD libClassD);
	void updateLibClassD(LibClassD libClassD);
	void removeLibClassD(LibClassD libClassD);
	void removeLibClassD(long id);
	
	/**
	 * Pages by filter object into a Sheet, as an alternative to the count-plus-view pair.
	 */
	public Sheet<LibClassD> queryLibClassds(LibClassD data, PagedFliper fliper);
	
	int getLibClassDViewCount(LibClassD data);
	List<LibClassD> getLibClassDView(LibClassD data, String classNo, int page, int rp, int selectAll);
	
	/**
	 * 查找单个对象
	 */
	LibClassD findLibclassd(LibClassD data);
}
