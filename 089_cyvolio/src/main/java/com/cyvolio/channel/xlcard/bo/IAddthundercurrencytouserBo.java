/*
 * Contract for Addthundercurrencytouser records: lookup by seqid or example, insert, update,
 * delete by ids or example, and a paged query returning a Sheet.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.vo.Addthundercurrencytouser;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IAddthundercurrencytouserBo {
	
	 public  Addthundercurrencytouser getAddthundercurrencytouserById(long seqid);
	 public  Addthundercurrencytouser findAddthundercurrencytouser(Addthundercurrencytouser data);
	 public  void insertAddthundercurrencytouser(Addthundercurrencytouser data);
	 public  void updateAddthundercurrencytouser(Addthundercurrencytouser data);
	 /**
	  * Variable arguments allow one or many seqids per call.
	  */
	 public  void deleteAddthundercurrencytouserById(long... seqids);
	 public  void deleteAddthundercurrencytouser(Addthundercurrencytouser data);
	 public  Sheet<Addthundercurrencytouser> queryAddthundercurrencytouser(Addthundercurrencytouser data,PagedFliper fliper);

		
	 
}
