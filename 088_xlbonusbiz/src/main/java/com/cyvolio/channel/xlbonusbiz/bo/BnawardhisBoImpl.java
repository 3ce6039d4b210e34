/*
 * Business layer for award history rows. It forwards every call unchanged to an IBnawardhisDao,
 * which must be injected through setBnawardhisDao before use, and adds no logic of its own.
 */
package com.cyvolio.channel.xlbonusbiz.bo;

import com.cyvolio.channel.xlbonusbiz.dao.IBnawardhisDao;
import com.cyvolio.channel.xlbonusbiz.vo.Bnawardhis;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class BnawardhisBoImpl extends BaseBo implements IBnawardhisBo {

	private IBnawardhisDao bnawardhisDao;
	/**
	 * Any number of IDs may be passed; the varargs array goes to the DAO as it is, so a call with
	 * no IDs passes an empty array.
	 */
	public void deleteBnawardhisById(long... seqids){
		getBnawardhisDao().deleteBnawardhisById(seqids);
	}

	public void deleteBnawardhis(Bnawardhis data) {
		getBnawardhisDao().deleteBnawardhis(data);
	}

    public Bnawardhis findBnawardhis(Bnawardhis data){
		return getBnawardhisDao().findBnawardhis(data);
	}

	public Bnawardhis getBnawardhisById(long seqid){
		return getBnawardhisDao().getBnawardhisById(seqid);
	}


	public void insertBnawardhis(Bnawardhis data){
		 getBnawardhisDao().insertBnawardhis(data);
	}

	public Sheet<Bnawardhis> queryBnawardhis(Bnawardhis data,PagedFliper pFliper){

		return getBnawardhisDao().queryBnawardhis(data, pFliper);
	}

	public void updateBnawardhis(Bnawardhis data){
		getBnawardhisDao().updateBnawardhis(data);
	}

	
	public IBnawardhisDao getBnawardhisDao() {
		return bnawardhisDao;
	}

	public void setBnawardhisDao(IBnawardhisDao bnawardhisDao) {
		this.bnawardhisDao = bnawardhisDao;
	}
	
	
}
