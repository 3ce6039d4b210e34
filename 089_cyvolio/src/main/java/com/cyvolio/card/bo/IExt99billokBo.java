/*
 * Declares Ext99billok operations: three writes that declare XLCardRuntimeException, a lookup by
 * long id, and a query that takes a PagedFliper and returns a Sheet of Ext99billok.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Ext99billok;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IExt99billokBo {

	 public void insertExt99billok(Ext99billok ext99billok) throws XLCardRuntimeException;

	 public void updateExt99billok(Ext99billok ext99billok) throws XLCardRuntimeException;

	 /**
	  * This is a varargs method, so it accepts zero or more long ids.
	  */
	 public void deleteExt99billok(long... ext99billokId) throws XLCardRuntimeException;

	 public Ext99billok findExt99billok(long ext99billokId);

	 public Sheet<Ext99billok> queryExt99billok(Ext99billok ext99billok, PagedFliper pagedFliper);
	

}
