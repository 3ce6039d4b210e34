/*
 * Operations on CD-key batches: CRUD, a for-update lookup, importing keys from an uploaded file
 * and fetching a number of keys from a batch.
 */
package com.cyvolio.channel.xlbonusbiz.bo;

import java.util.List;
import com.cyvolio.channel.xlbonusbiz.vo.Bncdkeydetail;
import com.cyvolio.channel.xlbonusbiz.vo.Bncdkeyinfo;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IBncdkeyinfoBo {

	Bncdkeyinfo getBncdkeyinfoById(long seqid);

	Bncdkeyinfo findBncdkeyinfo(Bncdkeyinfo data);

	Bncdkeyinfo findBncdkeyinfoForupdate(Bncdkeyinfo data);

	void insertBncdkeyinfo(Bncdkeyinfo data);

	void updateBncdkeyinfo(Bncdkeyinfo data);

	void deleteBncdkeyinfoById(long... seqids);

	void deleteBncdkeyinfo(Bncdkeyinfo data);

	Sheet<Bncdkeyinfo> queryBncdkeyinfo(Bncdkeyinfo data, PagedFliper fliper);

	/**
	 * The implementation inserts one key per non-blank line of the batch's file and raises the
	 * batch total.
	 */
	void doImportCdkey(Bncdkeyinfo data);

	List<Bncdkeydetail> doFatchCdkeys(Bncdkeyinfo data, int total);
}
