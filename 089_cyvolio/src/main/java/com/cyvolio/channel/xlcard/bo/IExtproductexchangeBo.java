/*
 * Declares the operations on Extproductexchange records: insert, update and bulk delete, each
 * declared to throw XLCardRuntimeException, plus lookup by id, a lookup keyed by two strings, and
 * a paged query.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Extproductexchange;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public abstract interface IExtproductexchangeBo {

	public void insertExtproductexchange(Extproductexchange extproductexchange) throws XLCardRuntimeException;

	public void updateExtproductexchange(Extproductexchange extproductexchange) throws XLCardRuntimeException;

	/**
	 * The ids arrive as a long array through varargs, so one id, many or none compile.
	 */
	public void deleteExtproductexchange(long... ids) throws XLCardRuntimeException;

	public Extproductexchange findExtproductexchange(long id);
	
	/**
	 * Takes two strings, extProductNo and extProductType, and returns a raw List whose elements reach callers as
	 * Object.
	 */
	public List getExtproductexchangeByExtProductNo(String extProductNo, String extProductType);

	/**
	 * Filters by the fields of the passed Extproductexchange and pages through the PagedFliper,
	 * returning a typed Sheet.
	 */
	public Sheet<Extproductexchange> queryExtproductexchange(Extproductexchange extproductexchange, PagedFliper pager);

}
