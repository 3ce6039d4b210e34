/*
 * Declares CRUD, find-by-example and a paged query for Thundertransfail records, with no checked
 * exceptions.
 */
package com.cyvolio.channel.xlthundercore.bo;

import com.cyvolio.channel.xlthundercore.vo.Thundertransfail;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IThundertransfailBo {
	public abstract Thundertransfail getThundertransfailById(long seqid);

	public abstract Thundertransfail findThundertransfail(Thundertransfail data);

	public abstract void insertThundertransfail(Thundertransfail data);

	public abstract void updateThundertransfail(Thundertransfail data);

	/**
	 * Varargs, so one call can delete any number of records by seqid.
	 */
	public abstract void deleteThundertransfailById(long... seqids);

	public abstract void deleteThundertransfail(Thundertransfail data);

	public abstract Sheet<Thundertransfail> queryThundertransfail(
			Thundertransfail bean, PagedFliper fliper);

}
