package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Copbackbenefitapply;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * 合作商返利申请表DAO接口
 */
public interface ICopbackbenefitapplyDao {

	/**
	 * 根据编号查找合作商返利申请表
	 */
	public abstract Copbackbenefitapply getCopbackbenefitapplyById(long id);

	/**
	 * 查找合作商返利申请表
	 */
	public abstract Copbackbenefitapply findCopbackbenefitapply(Copbackbenefitapply copbackbenefitapply);

	/**
	 * 添加合作商返利申请表
	 */
	public abstract void insertCopbackbenefitapply(Copbackbenefitapply copbackbenefitapply);

	/**
	 * 修改合作商返利申请表
	 */
	public abstract void updateCopbackbenefitapply(Copbackbenefitapply copbackbenefitapply);

	/**
	 * 根据编号删除合作商返利申请表
	 */
	public abstract void deleteCopbackbenefitapplyById(long... id);

	/**
	 * 删除合作商返利申请表
	 */
	public abstract void deleteCopbackbenefitapply(Copbackbenefitapply copbackbenefitapply);

	/**
	 * 分页查询合作商返利申请表
	 */
	public abstract Sheet<Copbackbenefitapply> queryCopbackbenefitapply(Copbackbenefitapply copbackbenefitapply,
			PagedFliper pageInfo, int type);
	
	/**
	 * 统计返利总额
	 */
	public double findbackbenefitsum(Copbackbenefitapply copbackbenefitapply);
}
