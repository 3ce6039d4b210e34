/*
 * Declares business operations on Thunderorderreq records: template and id lookups, paged
 * querying, insert, update and delete, plus two operations keyed by plain strings instead of an
 * entity.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.vo.Thunderorderreq;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IThunderorderreqBo {

	public Thunderorderreq findThunderorderreq(Thunderorderreq data);

	public Thunderorderreq findThunderorderreqById(long seqid);

	public Sheet<Thunderorderreq> queryThunderorderreq(com.cyvolio.channel.xlcard.vo.Thunderorderreq data,
			PagedFliper fliper);

	public void insertThunderorderreq(com.cyvolio.channel.xlcard.vo.Thunderorderreq data);

	public void updateThunderorderreq(com.cyvolio.channel.xlcard.vo.Thunderorderreq data);

	public void deleteThunderorderreq(Thunderorderreq data);

	public void deleteThunderorderreqByIds(long... ids);
	
	/**
	 * Takes an order number string, not an entity or a sequence id.
	 */
	public void moveThunderorderreqToSuccess(String ordernum);
	
	/**
	 * Takes the date as a plain String, so its expected format is set by the implementation.
	 */
	public int deleteThunderorderreqTodate(String date);
}
