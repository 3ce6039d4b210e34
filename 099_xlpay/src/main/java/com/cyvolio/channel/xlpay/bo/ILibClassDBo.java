/*
 * Business-layer contract for LibClassD records, found by class number, by a boxed Long id or by
 * example, with paged views.
 */
package com.cyvolio.channel.xlpay.bo;

import com.cyvolio.channel.xlpay.vo.LibClassD;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public interface ILibClassDBo
{
   public List<LibClassD> getLibClassDByClassNo(String classNo);
   public int getLibClassDViewCount(String classNo);
   /**
    * Paging uses three ints, pageNo, pageSize and pageOffset, instead of the PagedFliper that
    * queryLibClassds takes.
    */
   public List<LibClassD> getLibClassDView(String classNo, int pageNo, int pageSize,int pageOffset);
   /**
    * Overload of the one-argument lookup that takes an extra isNotGenePath flag.
    */
   public List<LibClassD> getLibClassDByClassNo(String classNo,boolean isNotGenePath);
   public LibClassD getLibClassDById(Long id);
   public void insertLibClassD(LibClassD libClassD);
   public void updateLibClassD(LibClassD libClassD);
   public void removeLibClassD(LibClassD libClassD) ;
   public void removeLibClassD(long classId);
   public Sheet<LibClassD> queryLibClassds(LibClassD query, PagedFliper pager);
   public int getLibClassDViewCount(LibClassD query);
   public List<LibClassD> getLibClassDView(LibClassD query, String classPath, int pageNo ,int pageSize,int pageOffset);
   public LibClassD findLibclassd(LibClassD data);
}
