/*
 * Declares CRUD, find-by-example and a paged query for Thunderfrozersthis records, none declaring
 * a checked exception.
 */
package com.cyvolio.channel.xlthundercore.bo;

import com.cyvolio.channel.xlthundercore.vo.Thunderfrozersthis;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * Same call set as IThunderfrozerstBo, applied to the Thunderfrozersthis type.
 */
public interface IThunderfrozersthisBo {
	public abstract Thunderfrozersthis getThunderfrozersthisById(long seqid);

	public abstract Thunderfrozersthis findThunderfrozersthis(
			Thunderfrozersthis data);

	public abstract void insertThunderfrozersthis(Thunderfrozersthis data);

	public abstract void updateThunderfrozersthis(Thunderfrozersthis data);

	public abstract void deleteThunderfrozersthisById(long... seqids);

	public abstract void deleteThunderfrozersthis(Thunderfrozersthis data);

	public abstract Sheet<Thunderfrozersthis> queryThunderfrozersthis(
			Thunderfrozersthis bean, PagedFliper fliper);

}
