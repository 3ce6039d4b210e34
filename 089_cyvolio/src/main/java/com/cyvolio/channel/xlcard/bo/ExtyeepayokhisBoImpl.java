/*
 * Pass-through business layer for Extyeepayokhis records. Each data method hands its arguments
 * unchanged to the injected DAO and returns what the DAO returns, with no validation here. Records
 * can be found by seqid or by example, deleted by ids or by example, and listed a page at a time
 * through a PagedFliper.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.dao.IExtyeepayokhisDao;
import com.cyvolio.channel.xlcard.vo.Extyeepayokhis;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class ExtyeepayokhisBoImpl extends  BaseBo implements IExtyeepayokhisBo{


	 /**
	  * Variable arguments: the whole id array goes to the DAO in one call.
	  */
	 public  void deleteExtyeepayokhisById(long... seqids){
		getExtyeepayokhisDao().deleteExtyeepayokhisById(seqids);
		 }
	 public  void deleteExtyeepayokhis(Extyeepayokhis data){
		 getExtyeepayokhisDao().deleteExtyeepayokhis(data);
	 }
	 public  Extyeepayokhis findExtyeepayokhis(Extyeepayokhis data){
		 return getExtyeepayokhisDao().findExtyeepayokhis(data);
	 }
	 public  Extyeepayokhis getExtyeepayokhisById(long seqid){
		 return getExtyeepayokhisDao().getExtyeepayokhisById(seqid);
	 }
	 public  void insertExtyeepayokhis(Extyeepayokhis data){
		 getExtyeepayokhisDao().insertExtyeepayokhis(data);
	 }
	 public  Sheet<Extyeepayokhis> queryExtyeepayokhis(Extyeepayokhis data, PagedFliper fliper){
		 return getExtyeepayokhisDao().queryExtyeepayokhis(data, fliper);
	 }
	 public void updateExtyeepayokhis(Extyeepayokhis data){
		 getExtyeepayokhisDao().updateExtyeepayokhis(data);
	 }
	 
	
	
	/**
	 * Set only through the setter, which must run before any data method.
	 */
	private IExtyeepayokhisDao extyeepayokhisDao;
	public IExtyeepayokhisDao getExtyeepayokhisDao() {
		return extyeepayokhisDao;
	}
	public void setExtyeepayokhisDao(IExtyeepayokhisDao extyeepayokhisDao) {
		this.extyeepayokhisDao = extyeepayokhisDao;
	}

}
