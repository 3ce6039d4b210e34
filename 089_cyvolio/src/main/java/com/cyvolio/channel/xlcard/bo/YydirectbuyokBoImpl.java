/*
 * Business object for Yydirectbuyok records: every method forwards directly to the injected
 * IYydirectbuyokDao with no checks or transformation. Besides CRUD and paged queries, it offers
 * lookups by external and by internal order id, and a statistics list built from an example
 * object.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.dao.IYydirectbuyokDao;
import com.cyvolio.channel.xlcard.vo.Yydirectbuyok;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public class YydirectbuyokBoImpl  extends com.cyvolio.common.bo.BaseBo implements IYydirectbuyokBo {
	
/**
 * Injected DAO; without it every delegating method throws a NullPointerException.
 */
private IYydirectbuyokDao yydirectbuyokDao;
	
	@Override
	public void deleteYydirectbuyokById(long... seqids) {
		getYydirectbuyokDao().deleteYydirectbuyokById(seqids);
	}

	@Override
	public void deleteYydirectbuyok(Yydirectbuyok data) {
		getYydirectbuyokDao().deleteYydirectbuyok(data);
	}

	@Override
	public Yydirectbuyok findYydirectbuyok(Yydirectbuyok data) {
		return getYydirectbuyokDao().findYydirectbuyok(data);
	}

	@Override
	public Yydirectbuyok getYydirectbuyokById(long seqid) {
		return getYydirectbuyokDao().getYydirectbuyokById(seqid);
	}

	@Override
	public void insertYydirectbuyok(Yydirectbuyok data) {
		getYydirectbuyokDao().insertYydirectbuyok(data);
	}

	@Override
	public Sheet<Yydirectbuyok> queryYydirectbuyok(Yydirectbuyok data, PagedFliper fliper) {
		return getYydirectbuyokDao().queryYydirectbuyok(data, fliper);
	}

	@Override
	public void updateYydirectbuyok(Yydirectbuyok data) {
		getYydirectbuyokDao().updateYydirectbuyok(data);
	}
	
	@Override
	public List<Yydirectbuyok> getYydirectbuyokByExtOrderId(String extorderid){
		return getYydirectbuyokDao().getYydirectbuyokByExtOrderId(extorderid);
	}

	public IYydirectbuyokDao getYydirectbuyokDao() {
		return yydirectbuyokDao;
	}

	public void setYydirectbuyokDao(IYydirectbuyokDao yydirectbuyokDao) {
		this.yydirectbuyokDao = yydirectbuyokDao;
	}

	@Override
	public List<Yydirectbuyok> getYYdirectbuyokByOrderId(String orderid) {
		return getYydirectbuyokDao().getYydirectbuyokOrderId(orderid);
	}

	@Override
	public List<Yydirectbuyok> getYydirectbuyokStatList(Yydirectbuyok idata) {
		return getYydirectbuyokDao().getYydirectbuyokStatList(idata);
	}

}
