/*
 * Business layer for CD-KEY detail rows. It forwards every call to an IBncdkeydetailDao, which
 * must be set through setBncdkeydetailDao first. Beyond create, read, update and delete it offers
 * deletion of a whole key batch by its number and fetching a count of keys from one batch, with or
 * without user details. It can also count a user's exchanges within a batch.
 */
package com.cyvolio.channel.xlbonusbiz.bo;

import com.cyvolio.channel.xlbonusbiz.dao.IBncdkeydetailDao;
import com.cyvolio.channel.xlbonusbiz.vo.Bncdkeydetail;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public class BncdkeydetailBoImpl extends BaseBo implements IBncdkeydetailBo {

	private IBncdkeydetailDao bncdkeydetailDao;
	public void deleteBncdkeydetailById(long... seqids){
		getBncdkeydetailDao().deleteBncdkeydetailById(seqids);
	}

	public void deleteBncdkeydetail(Bncdkeydetail data) {
		getBncdkeydetailDao().deleteBncdkeydetail(data);
	}

    public Bncdkeydetail findBncdkeydetail(Bncdkeydetail data){
		return getBncdkeydetailDao().findBncdkeydetail(data);
	}

	public Bncdkeydetail getBncdkeydetailById(long seqid){
		return getBncdkeydetailDao().getBncdkeydetailById(seqid);
	}


	public void insertBncdkeydetail(Bncdkeydetail data){
		 getBncdkeydetailDao().insertBncdkeydetail(data);
	}

	public Sheet<Bncdkeydetail> queryBncdkeydetail(Bncdkeydetail data,PagedFliper pFliper){

		return getBncdkeydetailDao().queryBncdkeydetail(data, pFliper);
	}

	public void updateBncdkeydetail(Bncdkeydetail data){
		getBncdkeydetailDao().updateBncdkeydetail(data);
	}

	
	public IBncdkeydetailDao getBncdkeydetailDao() {
		return bncdkeydetailDao;
	}

	public void setBncdkeydetailDao(IBncdkeydetailDao bncdkeydetailDao) {
		this.bncdkeydetailDao = bncdkeydetailDao;
	}

	/**
	 * Deletes by batch number rather than by row ID, so every key detail carrying that cdkeyno is
	 * affected.
	 */
	public void deleteCdkeysBycdkeyno(String cdkeyno) {
		getBncdkeydetailDao().deleteBncdkeysBycdkeyno(cdkeyno);
	}

	/**
	 * total is the number of keys asked for from the batch named by cdkeyno.
	 */
	public List<Bncdkeydetail> fatchBatchCdkeyAndSetUsed(String cdkeyno, int total) {
		return getBncdkeydetailDao().fatchBatchCdkeyAndSetUsed(cdkeyno, total);
	}

    /**
     * Same batch fetch, but the user name and ID also go to the DAO, name first and ID second.
     */
    public List<Bncdkeydetail> fatchBatchCdkeyAndSetUsed(String cdkeyno,int total, String username, String userid){
        return getBncdkeydetailDao().fatchBatchCdkeyAndSetUsed(cdkeyno, total, username, userid);
    }
	
    /**
     * Forwards to the DAO's exchangecdkeycount with the batch number first and the user name
     * second.
     */
    public int queryexchangecdkeycount(String cdkeyno, String username){
        return getBncdkeydetailDao().exchangecdkeycount(cdkeyno, username);
    }
}
