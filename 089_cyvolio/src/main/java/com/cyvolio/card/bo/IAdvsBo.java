/*
 * Contract for the Advs business layer, which adds to the usual operations lookups of every entry
 * and of entries filtered by type, domain or position.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.vo.Advs;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public interface IAdvsBo
{
	Advs getAdvsById(long id);
	Advs findAdvs (Advs advs);
	void insertAdvs (Advs advs);
	void updateAdvs (Advs advs);
	void deleteAdvsById (long... seqids);
	void deleteAdvs (Advs advs);
	Sheet<Advs> queryAdvs(Advs idata, PagedFliper fliper);
	List<Advs> getAllAdvs();
	List<Advs> getAdvsByType (int advtype, String domain, String sessionid);
	/**
	 * Domains and positions are passed as arrays, so several can be matched in one call.
	 */
	List<Advs> getAdvsInDomains (int advtype, String[] domains, String[] adpositions);
	
}
