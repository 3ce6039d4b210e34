package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Coppayapply;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * 后台合作商划拨资金DAO接口
 */
public interface ICoppayapplyDao {

	/**
	 * 根据编号查找后台合作商划拨资金
	 */
	public abstract Coppayapply getCoppayapplyById(long id);

	/**
	 * 查找后台合作商划拨资金
	 */
	public abstract Coppayapply findCoppayapply(Coppayapply coppayapply);

	/**
	 * 添加后台合作商划拨资金
	 */
	public abstract void insertCoppayapply(Coppayapply coppayapply);

	/**
	 * 修改后台合作商划拨资金
	 */
	public abstract void updateCoppayapply(Coppayapply coppayapply);

	/**
	 * 根据编号删除后台合作商划拨资金
	 */
	public abstract void deleteCoppayapplyById(long... id);

	/**
	 * 删除后台合作商划拨资金
	 */
	public abstract void deleteCoppayapply(Coppayapply coppayapply);

	/**
	 * 分页查询后台合作商划拨资金
	 */
	public abstract Sheet<Coppayapply> queryCoppayapply(Coppayapply coppayapply,
			PagedFliper pageInfo);
	
	/**
	 * 按照查询条件,查询合计金额
	 * @param coppayapply
	 * @return
	 */
	public double getSumPayamtForqueryCoppayapply(Coppayapply coppayapply);
}
