/*
 * Declares lookup by id or by example, insert, update, delete by ids or by object, a paged query,
 * and a lookup by class number for Libclassd records.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.vo.Libclassd;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public abstract interface ILibclassdBo {

	public Libclassd getLibclassdById(long id);

	public Libclassd findLibclassd(Libclassd libclassd);

	public void insertLibclassd(Libclassd libclassd);

	public void updateLibclassd(Libclassd libclassd);

	public void deleteLibclassdById(long ... ids);

	public void deleteLibclassd(Libclassd libclassd);

	public Sheet<Libclassd> queryLibclassd(Libclassd libclassd, PagedFliper pager);
	/**
	 * Unlike the raw-list lookups in sibling interfaces, this one returns a typed List of
	 * Libclassd.
	 */
	public List<Libclassd> getLibclassdByClassNo(String classno);

}
