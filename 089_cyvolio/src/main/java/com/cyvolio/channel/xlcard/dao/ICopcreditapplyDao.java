package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Copcreditapply;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * 合作商授信额申请表DAO接口
 */
public interface ICopcreditapplyDao {

	/**
	 * 根据编号查找合作商授信额申请表
	 */
	public abstract Copcreditapply getCopcreditapplyById(long id);

	/**
	 * 查找合作商授信额申请表
	 */
	public abstract Copcreditapply findCopcreditapply(Copcreditapply copcreditapply);

	/**
	 * 添加合作商授信额申请表
	 */
	public abstract void insertCopcreditapply(Copcreditapply copcreditapply);

	/**
	 * 修改合作商授信额申请表
	 */
	public abstract void updateCopcreditapply(Copcreditapply copcreditapply);

	/**
	 * 根据编号删除合作商授信额申请表
	 */
	public abstract void deleteCopcreditapplyById(long... id);

	/**
	 * 删除合作商授信额申请表
	 */
	public abstract void deleteCopcreditapply(Copcreditapply copcreditapply);

	/**
	 * 分页查询合作商授信额申请表
	 */
	public abstract Sheet<Copcreditapply> queryCopcreditapply(Copcreditapply copcreditapply,
			PagedFliper pageInfo);
}
