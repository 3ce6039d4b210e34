package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Copcardcancelapply;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * 合作商注销会卡申请表DAO接口
 */
public interface ICopcardcancelapplyDao {

	/**
	 * 根据编号查找合作商注销会卡申请表
	 */
	public abstract Copcardcancelapply getCopcardcancelapplyById(long id);

	/**
	 * 查找合作商注销会卡申请表
	 */
	public abstract Copcardcancelapply findCopcardcancelapply(
			Copcardcancelapply copcardcancelapply);

	/**
	 * 添加合作商注销会卡申请表
	 */
	public abstract void insertCopcardcancelapply(
			Copcardcancelapply copcardcancelapply);

	/**
	 * 修改合作商注销会卡申请表
	 * @throws Exception 
	 */
	public abstract void updateCopcardcancelapply(
			Copcardcancelapply copcardcancelapply) throws Exception;

	/**
	 * 根据编号删除合作商注销会卡申请表
	 */
	public abstract void deleteCopcardcancelapplyById(long... id);

	/**
	 * 删除合作商注销会卡申请表
	 */
	public abstract void deleteCopcardcancelapply(
			Copcardcancelapply copcardcancelapply);

	/**
	 * 分页查询合作商注销会卡申请表
	 */
	public abstract Sheet<Copcardcancelapply> queryCopcardcancelapply(
			Copcardcancelapply copcardcancelapply,String extUserId, PagedFliper pageInfo);
	
	/**
	 * 汇总金额总数
	 */
	public abstract Copcardcancelapply queryCopcardcancelapplySum(Copcardcancelapply copcardcancelapply,String extUserId);
	
}
