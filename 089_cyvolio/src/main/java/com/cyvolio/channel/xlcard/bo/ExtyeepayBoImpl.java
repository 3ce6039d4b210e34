/*
 * Pass-through business layer for Extyeepay records. Each data method hands its arguments
 * unchanged to the DAO held in the field and returns the DAO's result, with no checks or
 * conversion of its own. The DAO must be set through the setter before any of them is called.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.dao.IExtyeepayDao;
import com.cyvolio.channel.xlcard.vo.Extyeepay;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public class ExtyeepayBoImpl extends  BaseBo implements IExtyeepayBo{


	 /**
	  * All given ids go to the DAO in one array.
	  */
	 public  void deleteExtyeepayById(long... seqids){
		getExtyeepayDao().deleteExtyeepayById(seqids);
		 }
	 public  void deleteExtyeepay(Extyeepay data){
		 getExtyeepayDao().deleteExtyeepay(data);
	 }
	 public  Extyeepay findExtyeepay(Extyeepay data){
		 return getExtyeepayDao().findExtyeepay(data);
	 }
	 public  Extyeepay getExtyeepayById(long seqid){
		 return getExtyeepayDao().getExtyeepayById(seqid);
	 }
	 public  void insertExtyeepay(Extyeepay data){
		 getExtyeepayDao().insertExtyeepay(data);
	 }
	 public  Sheet<Extyeepay> queryExtyeepay(Extyeepay data, PagedFliper fliper){
		 return getExtyeepayDao().queryExtyeepay(data, fliper);
	 }
	 public void updateExtyeepay(Extyeepay data){
		 getExtyeepayDao().updateExtyeepay(data);
	 }
	 
	 /**
	  * Which rows count as last is decided entirely in the DAO; the example object is passed as
	  * is.
	  */
	 public List<Extyeepay> getLastExtyeepay(Extyeepay idata){
		 return getExtyeepayDao().getLastExtyeepay(idata);
	 }
	
	
	/**
	 * Declared after the methods that use it; set only through setExtyeepayDao.
	 */
	private IExtyeepayDao extyeepayDao;
	public IExtyeepayDao getExtyeepayDao() {
		return extyeepayDao;
	}
	public void setExtyeepayDao(IExtyeepayDao extyeepayDao) {
		this.extyeepayDao = extyeepayDao;
	}
	public List<Extyeepay> getExtyeepayByOrderId(String orderId){
		return getExtyeepayDao().getExtyeepayByOrderId(orderId);
	}
}
