package com.cyvolio.channel.xlbonusbiz.bo;

import com.cyvolio.channel.xlbonusbiz.vo.Libclassd;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * Find, page, insert, update and delete for code-class items.
 */
public interface ILibclassdBo {

	Libclassd getLibclassdById(long seqid);

	Libclassd findLibclassd(Libclassd data);

	void insertLibclassd(Libclassd data);

	void updateLibclassd(Libclassd data);

	void deleteLibclassdById(long... seqids);

	void deleteLibclassd(Libclassd data);

	Sheet<Libclassd> queryLibclassd(Libclassd data, PagedFliper fliper);
}
