/*
 * Declares the standard lookup, write, delete and paged query operations for Libclassd values,
 * plus a lookup by class number.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Libclassd;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public interface ILibclassdDao {
	public Libclassd getLibclassdById(long id);

   public Libclassd findLibclassd(Libclassd libclassd);

   public void insertLibclassd(Libclassd libclassd);

   public void updateLibclassd(Libclassd libclassd);

   public void deleteLibclassdById(long... ids);

   public void deleteLibclassd(Libclassd libclassd);

   public Sheet<Libclassd> queryLibclassd(Libclassd libclassd, PagedFliper pager);

   /**
    * Returns a typed List, so a class number may yield several records or none.
    */
   public List<Libclassd> getLibclassdByClassNo(String classNo);

}
