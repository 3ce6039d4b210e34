package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Copbizchannelapply;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * 合作业务渠道申请DAO接口
 */
public interface ICopbizchannelapplyDao {

	/**
	 * 根据编号查找合作业务渠道申请
	 */
	public abstract Copbizchannelapply getCopbizchannelapplyById(long id);

	/**
	 * 查找合作业务渠道申请
	 */
	public abstract Copbizchannelapply findCopbizchannelapply(Copbizchannelapply copbizchannelapply);

	/**
	 * 添加合作业务渠道申请
	 */
	public abstract void insertCopbizchannelapply(Copbizchannelapply copbizchannelapply);

	/**
	 * 修改合作业务渠道申请
	 */
	public abstract void updateCopbizchannelapply(Copbizchannelapply copbizchannelapply);

	/**
	 * 根据编号删除合作业务渠道申请
	 */
	public abstract void deleteCopbizchannelapplyById(long... id);

	/**
	 * 删除合作业务渠道申请
	 */
	public abstract void deleteCopbizchannelapply(Copbizchannelapply copbizchannelapply);

	/**
	 * 分页查询合作业务渠道申请
	 */
	public abstract Sheet<Copbizchannelapply> queryCopbizchannelapply(Copbizchannelapply copbizchannelapply,
			PagedFliper pageInfo);
}
