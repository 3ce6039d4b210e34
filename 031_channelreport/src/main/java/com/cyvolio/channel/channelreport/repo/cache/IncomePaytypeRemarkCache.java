/*
 * Keeps an in-memory list of pay-type remarks read through the DAO. reload builds a fresh list
 * from the DAO's row maps and publishes it with one volatile write, and getRemarkList returns
 * whatever list the last reload published, which is null before the first reload.
 */
package com.cyvolio.channel.channelreport.repo.cache;

import com.cyvolio.channel.channelreport.dao.IncomePaytypeinfoDao;
import com.cyvolio.channel.channelreport.vo.IncomePaytypeRemark;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class IncomePaytypeRemarkCache {
	public static final Logger log = LoggerFactory.getLogger(IncomePaytypeRemarkCache.class);
	
	@Autowired
	IncomePaytypeinfoDao incomePaytypeinfoDao;
	
	/**
	 * Volatile, so a list assigned by reload becomes visible to readers on other threads.
	 */
	private volatile List<IncomePaytypeRemark> remarkList;
	
	public void reload(){
		List<IncomePaytypeRemark> newList = new ArrayList<IncomePaytypeRemark>();
		List<HashMap<String, Object>> list = incomePaytypeinfoDao.getPaytypeRemarkMapList();
		for(HashMap<String, Object> map : list){
			IncomePaytypeRemark remark = new IncomePaytypeRemark();
			remark.setPaytypeCode((String)map.get("paytypecode"));
			remark.setRemark((String)map.get("remark"));
			// seqid is parsed via toString, so any numeric column type works. A null seqid throws
			// NullPointerException before the assignment below, leaving the previous list in
			// place.
			remark.setSeqid(Integer.valueOf(map.get("seqid").toString()));
			newList.add(remark);
		}
		remarkList = newList;
		log.info("IncomePaytypeRemarkCache::reload...size:{}", remarkList.size());
	}

	public List<IncomePaytypeRemark> getRemarkList() {
		return remarkList;
	}

}
