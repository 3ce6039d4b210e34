/*
 * Declares CRUD, find-by-example and a paged query returning a Sheet for Monitbizno records; no
 * method declares a checked exception.
 */
package com.cyvolio.channel.xlthundercore.bo;

import com.cyvolio.channel.xlthundercore.vo.Monitbizno;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IMonitbiznoBo {
	public abstract Monitbizno getMonitbiznoById(long seqid);

	public abstract Monitbizno findMonitbizno(Monitbizno data);

	public abstract void insertMonitbizno(Monitbizno data);

	public abstract void updateMonitbizno(Monitbizno data);

	public abstract void deleteMonitbiznoById(long... seqids);

	public abstract void deleteMonitbizno(Monitbizno data);

	public abstract Sheet<Monitbizno> queryMonitbizno(Monitbizno bean,
			PagedFliper fliper);

}
