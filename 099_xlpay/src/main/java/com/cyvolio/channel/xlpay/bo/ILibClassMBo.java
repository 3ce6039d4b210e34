/*
 * Business-layer contract for LibClassM records, with listing, counts, paged views, CRUD and a
 * Sheet-based search.
 */
package com.cyvolio.channel.xlpay.bo;

import com.cyvolio.channel.xlpay.vo.LibClassM;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public interface ILibClassMBo
{
   public List<LibClassM> getAllLibClassM();
   public int getLibClassMViewCount();
   /**
    * Paged by three ints rather than a PagedFliper; the overload below also filters by an example
    * and a classPath.
    */
   public List<LibClassM> getLibClassMView(int pageNo, int pageSize,int pageOffset);
   public LibClassM getLibClassMById(Long id);
   public void insertLibClassM(LibClassM libClassM);
   public void updateLibClassM(LibClassM libClassM);
   /**
    * Removal by object or, in the next overload, by a primitive long id.
    */
   public void removeLibClassM(LibClassM libClassM) ;
   public void removeLibClassM(long classId);
   public int getLibClassMViewCount(LibClassM query);
   public List<LibClassM> getLibClassMView(LibClassM query, String classPath, int pageNo ,int pageSize,int pageOffset);
   public Sheet<LibClassM> queryLibclassms(LibClassM data, PagedFliper pager);   
}
