/*
 * Contract for Addthundercurrencytouserlog records: lookup by seqid or by example object, insert,
 * update, delete by several ids or by example, and a paged query built from a PagedFliper.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.vo.Addthundercurrencytouserlog;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IAddthundercurrencytouserlogBo {
	 public  Addthundercurrencytouserlog getAddthundercurrencytouserlogById(long seqid);
	 public  Addthundercurrencytouserlog findAddthundercurrencytouserlog(Addthundercurrencytouserlog data);
	 public  void insertAddthundercurrencytouserlog(Addthundercurrencytouserlog data);
	 public  void updateAddthundercurrencytouserlog(Addthundercurrencytouserlog data);
	 /**
	  * Variable arguments allow several seqids in one call.
	  */
	 public  void deleteAddthundercurrencytouserlogById(long... seqids);
	 public  void deleteAddthundercurrencytouserlog(Addthundercurrencytouserlog data);
	 public  Sheet<Addthundercurrencytouserlog> queryAddthundercurrencytouserlog(Addthundercurrencytouserlog data,PagedFliper fliper);

		
}
