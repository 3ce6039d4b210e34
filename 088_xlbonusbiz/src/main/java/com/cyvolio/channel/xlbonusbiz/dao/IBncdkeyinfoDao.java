/*
 * Declares the data operations on Bncdkeyinfo records: lookup by seqid, two filter lookups
 * (findBncdkeyinfo and findBncdkeyinfoForupdate), insert, update, delete by ids or object, and a
 * paged query.
 */
package com.cyvolio.channel.xlbonusbiz.dao;

import com.cyvolio.channel.xlbonusbiz.vo.Bncdkeyinfo;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IBncdkeyinfoDao {

	public Bncdkeyinfo getBncdkeyinfoById(long seqid);

	public Bncdkeyinfo findBncdkeyinfo(Bncdkeyinfo data);

	public Bncdkeyinfo findBncdkeyinfoForupdate(Bncdkeyinfo data);
	
	public void insertBncdkeyinfo(Bncdkeyinfo data);

	public void updateBncdkeyinfo(Bncdkeyinfo data);

	public void deleteBncdkeyinfoById(long... seqids);

	public void deleteBncdkeyinfo(Bncdkeyinfo data);

	public Sheet<Bncdkeyinfo> queryBncdkeyinfo(Bncdkeyinfo data, PagedFliper fliper);

}
