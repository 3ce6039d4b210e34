/*
 * Passes every call for thunder-stat records straight to an injected ICopthunderstatDao and adds
 * no logic of its own. This covers plain CRUD and paged query, plus the statistics, sum, cost-list
 * and chart queries, whose results come back unchanged from the DAO.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.dao.ICopthunderstatDao;
import com.cyvolio.channel.xlcard.vo.Copthunderstat;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public class CopthunderstatBoImpl extends BaseBo implements ICopthunderstatBo {
	/**
	 * Injected through setCopthunderstatDao and null until then, so every method here throws
	 * NullPointerException if called first.
	 */
	private ICopthunderstatDao copthunderstatDao;

	public void deleteCopthunderstatById(long... seqids) {
		getCopthunderstatDao().deleteCopthunderstatById(seqids);
	}

	public void deleteCopthunderstat(Copthunderstat data) {
		getCopthunderstatDao().deleteCopthunderstat(data);
	}

	@Override
	public Copthunderstat findCopthunderstat(Copthunderstat data) {
		return getCopthunderstatDao().findCopthunderstat(data);
	}

	public Copthunderstat getCopthunderstatById(long seqid) {
		return getCopthunderstatDao().getCopthunderstatById(seqid);
	}

	@Override
	public void insertCopthunderstat(Copthunderstat data) {
		getCopthunderstatDao().insertCopthunderstat(data);
	}

	@Override
	public Sheet<Copthunderstat> queryCopthunderstat(Copthunderstat data, PagedFliper fliper) {
		return getCopthunderstatDao().queryCopthunderstat(data, fliper);
	}

	@Override
	public void updateCopthunderstat(Copthunderstat data) {
		getCopthunderstatDao().updateCopthunderstat(data);
	}

	public ICopthunderstatDao getCopthunderstatDao() {
		return copthunderstatDao;
	}

	public void setCopthunderstatDao(ICopthunderstatDao copthunderstatDao) {
		this.copthunderstatDao = copthunderstatDao;
	}

	/**
	 * From here on the field is read directly rather than through getCopthunderstatDao, so
	 * overriding that getter in a subclass changes only the methods above.
	 */
	@Override
	public Sheet<Copthunderstat> statCopThunder(String balancedate, String userid) {
		return copthunderstatDao.statCopThunder(balancedate, userid);
	}

	@Override
	public Copthunderstat gatherCopthunderstat(String theDate) {
		return copthunderstatDao.gatherCopthunderstat(theDate);
	}
	
	@Override
	public List<Copthunderstat> getCopartnercostStatList( Copthunderstat data){
		return copthunderstatDao.getCopartnercostStatList(data);
	} 

	@Override
	public Copthunderstat getCopthunderstatsum(String fromdate, String todate, String copartnerid,
			String bizchanneltype) {
		return copthunderstatDao.getCopthunderstatsum(fromdate, todate, copartnerid, bizchanneltype);
	}
	
	@Override
	public Copthunderstat getCopthunderstatChart( Copthunderstat data, PagedFliper fliper){
		return copthunderstatDao.getCopthunderstatChart(data, fliper);
	};

	@Override
	public Copthunderstat getAddthunderChart( Copthunderstat data, PagedFliper fliper){
		return copthunderstatDao.getAddthunderChart(data, fliper);
	} 
	

}
