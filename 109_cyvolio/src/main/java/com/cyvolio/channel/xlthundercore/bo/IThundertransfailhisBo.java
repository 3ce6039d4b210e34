/*
 * Declares CRUD, find-by-example and a paged query for Thundertransfailhis records, with no
 * checked exceptions.
 */
package com.cyvolio.channel.xlthundercore.bo;

import com.cyvolio.channel.xlthundercore.vo.Thundertransfailhis;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IThundertransfailhisBo {
	public abstract Thundertransfailhis getThundertransfailhisById(long seqid);

	public abstract Thundertransfailhis findThundertransfailhis(
			Thundertransfailhis data);

	public abstract void insertThundertransfailhis(Thundertransfailhis data);

	public abstract void updateThundertransfailhis(Thundertransfailhis data);

	/**
	 * Varargs delete, matching the other record services in this package.
	 */
	public abstract void deleteThundertransfailhisById(long... seqids);

	public abstract void deleteThundertransfailhis(Thundertransfailhis data);

	public abstract Sheet<Thundertransfailhis> queryThundertransfailhis(
			Thundertransfailhis bean, PagedFliper fliper);

}
