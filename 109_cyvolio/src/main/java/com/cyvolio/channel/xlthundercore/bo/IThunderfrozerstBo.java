/*
 * Declares CRUD, find-by-example and a paged query for Thunderfrozerst records, all without
 * checked exceptions.
 */
package com.cyvolio.channel.xlthundercore.bo;

import com.cyvolio.channel.xlthundercore.vo.Thunderfrozerst;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * Every lookup and write takes or returns the Thunderfrozerst value object directly.
 */
public interface IThunderfrozerstBo {
	public abstract Thunderfrozerst getThunderfrozerstById(long seqid);

	public abstract Thunderfrozerst findThunderfrozerst(Thunderfrozerst data);

	public abstract void insertThunderfrozerst(Thunderfrozerst data);

	public abstract void updateThunderfrozerst(Thunderfrozerst data);

	public abstract void deleteThunderfrozerstById(long... seqids);

	public abstract void deleteThunderfrozerst(Thunderfrozerst data);

	public abstract Sheet<Thunderfrozerst> queryThunderfrozerst(
			Thunderfrozerst bean, PagedFliper fliper);

}
