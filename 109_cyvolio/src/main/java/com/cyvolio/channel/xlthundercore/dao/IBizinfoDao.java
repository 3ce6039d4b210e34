package com.cyvolio.channel.xlthundercore.dao;

import com.cyvolio.channel.xlthundercore.vo.Bizinfo;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * Declares data access for Bizinfo records: keyed and example-based reads, writes, deletion and a
 * paged Sheet query.
 */
public interface IBizinfoDao {

	public Bizinfo getBizinfoById(long seqid);
	
	public Bizinfo findBizinfo(Bizinfo data);
	
	public void insertBizinfo(Bizinfo data);
	
	public void updateBizinfo(Bizinfo data);
	
	public void deleteBizinfoById(long... seqids);
	
	public void deleteBizinfo(Bizinfo data);
	
	public Sheet<Bizinfo> queryBizinfo(Bizinfo data, PagedFliper fliper);
	
}
