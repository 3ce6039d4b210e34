/*
 * Declares Xlstatdata operations with no insert, update or delete: lookup by sequence id or
 * template, paged querying, stat keys for a user type, and getDailyFlashChar, which returns a
 * String.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.vo.Xlstatdata;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public interface IXlstatdataBo {
	
	public Xlstatdata getXlstatdataById(long seqid);

	public Xlstatdata findXlstatdata(Xlstatdata data);

	public Sheet<Xlstatdata> queryXlstatdata(Xlstatdata data,
			PagedFliper pagedFliper);
	
	public List<Xlstatdata> queryStatKeys(String userType);
	
	public String getDailyFlashChar(Xlstatdata data,PagedFliper pf);
}
