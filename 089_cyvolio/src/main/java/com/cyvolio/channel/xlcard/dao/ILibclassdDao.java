/*
 * Declares data-access operations on Libclassd records, reached by numeric id or through a
 * Libclassd value object. It also offers a paged Sheet query and a List lookup by a class-number
 * string.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Libclassd;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

/**
 * Title: app类别表查询接口
 */
public interface ILibclassdDao {

	public Libclassd getLibclassdById(long id);

	public Libclassd findLibclassd(Libclassd libclassd);

	public void insertLibclassd(Libclassd libclassd);

	public void updateLibclassd(Libclassd libclassd);

	/**
	 * Varargs ids, so several may go in one call.
	 */
	public void deleteLibclassdById(long... id);

	public void deleteLibclassd(Libclassd libclassd);

	public Sheet<Libclassd> queryLibclassd(Libclassd libclassd, PagedFliper pageInfo);

	/**
	 * 根据分类ID查询详细
	 * 
	 * @param classNo
	 * @return
	 */
	public List<Libclassd> getLibclassdByClassNo(String classNo);
}
