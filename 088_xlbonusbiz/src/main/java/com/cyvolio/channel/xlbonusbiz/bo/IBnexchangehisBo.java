/*
 * Find, page, insert, update and delete for exchange history records.
 */
package com.cyvolio.channel.xlbonusbiz.bo;

import com.cyvolio.channel.xlbonusbiz.vo.Bnexchangehis;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IBnexchangehisBo {

	Bnexchangehis getBnexchangehisById(long seqid);

	Bnexchangehis findBnexchangehis(Bnexchangehis data);

	void insertBnexchangehis(Bnexchangehis data);

	void updateBnexchangehis(Bnexchangehis data);

	void deleteBnexchangehisById(long... seqids);

	void deleteBnexchangehis(Bnexchangehis data);

	Sheet<Bnexchangehis> queryBnexchangehis(Bnexchangehis data, PagedFliper fliper);
}
