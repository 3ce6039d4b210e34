/*
 * Declares the storage operations for code classes, which LibclassmDaoImpl carries out on BaseDao:
 * a query by example, paged when a fliper is given, and lookup, insert, update and delete by
 * seqid.
 */
package com.cyvolio.channel.xlaftermonitor.dao;

import com.cyvolio.channel.xlaftermonitor.vo.Libclassm;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface ILibclassmDao {

	Sheet<Libclassm> queryLibclassm(Libclassm data, PagedFliper fliper);

	Libclassm getLibclassmById(long seqid);

	void insertLibclassm(Libclassm data);

	void updateLibclassm(Libclassm data);

	void deleteLibclassmById(long... seqids);
}
