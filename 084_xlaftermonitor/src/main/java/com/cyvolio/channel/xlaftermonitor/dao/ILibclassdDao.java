/*
 * Declares the storage operations for code items, which LibclassdDaoImpl carries out through
 * BaseDao: query by example, find by seqid, and delete from the libclassd table by seqids.
 */
package com.cyvolio.channel.xlaftermonitor.dao;

import com.cyvolio.channel.xlaftermonitor.vo.Libclassd;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface ILibclassdDao {

	Sheet<Libclassd> queryLibclassd(Libclassd data, PagedFliper fliper);

	Libclassd getLibclassdById(long seqid);

	void insertLibclassd(Libclassd data);

	void updateLibclassd(Libclassd data);

	void deleteLibclassdById(long... seqids);
}
