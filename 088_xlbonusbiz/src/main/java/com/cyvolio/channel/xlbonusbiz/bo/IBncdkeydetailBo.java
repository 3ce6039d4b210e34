/*
 * Operations on single CD-key rows: the usual CRUD, deleting all keys of a batch number, and
 * counting a user's exchanged keys.
 */
package com.cyvolio.channel.xlbonusbiz.bo;

import com.cyvolio.channel.xlbonusbiz.vo.Bncdkeydetail;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import java.util.List;

public interface IBncdkeydetailBo {

	void deleteBncdkeydetailById(long... seqids);

	void deleteBncdkeydetail(Bncdkeydetail data);

	Bncdkeydetail findBncdkeydetail(Bncdkeydetail data);

	Bncdkeydetail getBncdkeydetailById(long seqid);

	void insertBncdkeydetail(Bncdkeydetail data);

	Sheet<Bncdkeydetail> queryBncdkeydetail(Bncdkeydetail data,PagedFliper pFliper);

	void updateBncdkeydetail(Bncdkeydetail data);

	void deleteCdkeysBycdkeyno(String cdkeyno);

	List<Bncdkeydetail> fatchBatchCdkeyAndSetUsed(String cdkeyno, int total);

	/**
	 * Overload that also takes a user name and user id beside the batch number and count.
	 */
	List<Bncdkeydetail> fatchBatchCdkeyAndSetUsed(String cdkeyno,int total, String username, String userid);

	int queryexchangecdkeycount(String cdkeyno, String username);
}
