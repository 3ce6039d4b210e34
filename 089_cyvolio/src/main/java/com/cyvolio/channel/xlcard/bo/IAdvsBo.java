/*
 * Contract for Advs records: lookup by id or example, insert, update, delete, paged query, and
 * unpaged lists filtered by type, domain and position.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.vo.Advs;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public interface IAdvsBo {
	 public  Advs getAdvsById(long seqid);

	 public  Advs findAdvs(Advs data);

	 public  void insertAdvs(Advs data);

	 public  void updateAdvs(Advs data);

	 public  void deleteAdvsById(long... seqids);

	 public  void deleteAdvs(Advs data);

	 public  Sheet<Advs> queryAdvs(Advs data,PagedFliper fliper);
	 
	 public List<Advs> getAllAdvs();
	 
	 public List<Advs> getAdvsByType(int type,String domain,String position);
	 
	 /**
	  * Array form of getAdvsByType, taking several domains and positions at once.
	  */
	 public List<Advs> getAdvsInDomains(int type,String[] domains,String[] positions);

}
