package com.cyvolio.channel.xlbonusbiz.bo;

import com.cyvolio.channel.xlbonusbiz.vo.Libclassm;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * Page, get by id, insert, update and delete for libclassm rows.
 */
public interface ILibclassmBo {

	Sheet<Libclassm> queryLibclassm(Libclassm data, PagedFliper fliper);

	Libclassm getLibclassmById(long seqid);

	void insertLibclassm(Libclassm data);

	void updateLibclassm(Libclassm data);

	void deleteLibclassmById(long... seqids);
}
