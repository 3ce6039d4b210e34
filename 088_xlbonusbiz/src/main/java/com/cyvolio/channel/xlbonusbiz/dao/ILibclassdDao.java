/*
 * Declares the data operations on Libclassd records: lookup by seqid or filter object, insert,
 * update, delete by ids or object, and a paged query.
 */
package com.cyvolio.channel.xlbonusbiz.dao;

import com.cyvolio.channel.xlbonusbiz.vo.Libclassd;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface ILibclassdDao {

	public Libclassd getLibclassdById(long seqid);

	public Libclassd findLibclassd(Libclassd data);

	public void insertLibclassd(Libclassd data);

	public void updateLibclassd(Libclassd data);

	public void deleteLibclassdById(long... seqids);

	public void deleteLibclassd(Libclassd data);

	public Sheet<Libclassd> queryLibclassd(Libclassd data, PagedFliper fliper);

}
