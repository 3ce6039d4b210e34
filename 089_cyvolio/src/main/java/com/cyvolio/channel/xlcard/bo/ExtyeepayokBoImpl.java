/*
 * Pass-through business layer for Extyeepayok records. Each data method forwards its arguments
 * unchanged to the injected DAO and returns its result, adding no checks. Lookups work either by
 * seqid or by an example object, and queries page through a PagedFliper into a Sheet.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.dao.IExtyeepayokDao;
import com.cyvolio.channel.xlcard.vo.Extyeepayok;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class ExtyeepayokBoImpl extends  BaseBo implements IExtyeepayokBo{


	 /**
	  * Variable arguments: every id given is handed to the DAO together.
	  */
	 public  void deleteExtyeepayokById(long... seqids){
		getExtyeepayokDao().deleteExtyeepayokById(seqids);
		 }
	 public  void deleteExtyeepayok(Extyeepayok data){
		 getExtyeepayokDao().deleteExtyeepayok(data);
	 }
	 public  Extyeepayok findExtyeepayok(Extyeepayok data){
		 return getExtyeepayokDao().findExtyeepayok(data);
	 }
	 public  Extyeepayok getExtyeepayokById(long seqid){
		 return getExtyeepayokDao().getExtyeepayokById(seqid);
	 }
	 public  void insertExtyeepayok(Extyeepayok data){
		 getExtyeepayokDao().insertExtyeepayok(data);
	 }
	 public  Sheet<Extyeepayok> queryExtyeepayok(Extyeepayok data, PagedFliper fliper){
		 return getExtyeepayokDao().queryExtyeepayok(data, fliper);
	 }
	 public void updateExtyeepayok(Extyeepayok data){
		 getExtyeepayokDao().updateExtyeepayok(data);
	 }
	 
	
	
	/**
	 * Filled only through the setter; it must be set before any data method runs.
	 */
	private IExtyeepayokDao extyeepayokDao;
	public IExtyeepayokDao getExtyeepayokDao() {
		return extyeepayokDao;
	}
	public void setExtyeepayokDao(IExtyeepayokDao extyeepayokDao) {
		this.extyeepayokDao = extyeepayokDao;
	}

}
