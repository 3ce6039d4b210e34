/*
 * Declares the data operations on Bncdkeydetail records: the usual lookup, insert, update, delete
 * and paged query, plus deletion of all keys for a cdkeyno. Two overloads fetch a batch of keys
 * and mark them used. The two-argument one takes acctno and a count; the four-argument one also
 * takes userid and cmsgid. exchangecdkeycount returns an int for a wareno and userid.
 */
package com.cyvolio.channel.xlbonusbiz.dao;

import com.cyvolio.channel.xlbonusbiz.vo.Bncdkeydetail;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public interface IBncdkeydetailDao {

	public Bncdkeydetail getBncdkeydetailById(long seqid);

	public Bncdkeydetail findBncdkeydetail(Bncdkeydetail data);

	public void insertBncdkeydetail(Bncdkeydetail data);

	public void updateBncdkeydetail(Bncdkeydetail data);

	public void deleteBncdkeydetailById(long... seqids);

	public void deleteBncdkeydetail(Bncdkeydetail data);

	public Sheet<Bncdkeydetail> queryBncdkeydetail(Bncdkeydetail data, PagedFliper fliper);
	public void deleteBncdkeysBycdkeyno(String cdkeyno);

	//获取一批cdkey，并把cdkey标为已使用
	public List<Bncdkeydetail> fatchBatchCdkeyAndSetUsed(String acctno,int musecount);

	//按用户获取一批cdkey，并把cdkey标为已使用
	public List<Bncdkeydetail> fatchBatchCdkeyAndSetUsed(String wareno,int musecount,String userid,String cmsgid);
	
	//按用户获取cdkey返回条数
	public int exchangecdkeycount(String wareno,String userid);
}
