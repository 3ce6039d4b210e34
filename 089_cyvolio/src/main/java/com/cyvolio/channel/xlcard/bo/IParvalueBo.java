/*
 * Declares the operations for Parvaluetype records: insert, update, two delete forms, lookup by
 * id, all records, lookups by number or by value, a paged query, and two arrays of JSF SelectItem
 * options for selection components.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Parvaluetype;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

import javax.faces.model.SelectItem;

public abstract interface IParvalueBo {
	public void insertParvaluetype(Parvaluetype parvalue) throws XLCardRuntimeException;

	public void updateParvaluetype(Parvaluetype parvalue) throws XLCardRuntimeException;

	/**
	 * Overloaded with the varargs delete below: this one takes the record object and, unlike
	 * insert and update, declares no exception.
	 */
	public void deleteParvaluetype(Parvaluetype parvalue);
	
	public void deleteParvaluetype(long ... ids);
	
	public Parvaluetype findParvaluetype(long id);

	public List<Parvaluetype> getAllParvaluetype();
	
	public List getParvaluetypeByParNo(String parno);

	/**
	 * The parameter is a boxed Integer, so null compiles here; the result is a raw List.
	 */
	public List getParvaluetypeByParValue(Integer parvalue);
	
	public Sheet<Parvaluetype> queryParvaluetype(Parvaluetype parvalue, PagedFliper pager);

	public SelectItem[] getParvaluetypes();
	
	public SelectItem[] getParvaluevalues();
}
