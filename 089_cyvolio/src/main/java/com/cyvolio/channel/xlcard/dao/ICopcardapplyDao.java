package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Copcardapply;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * 会卡申请表
 */
public interface ICopcardapplyDao {

	/**
	 * 根据编号查找会卡申请表
	 */
	public abstract Copcardapply getCopcardapplyById(long id);

	/**
	 * 查找会卡申请表
	 */
	public abstract Copcardapply findCopcardapply(Copcardapply copcardapply);

	/**
	 * 添加会卡申请表
	 */
	public abstract void insertCopcardapply(Copcardapply copcardapply);

	/**
	 * 修改会卡申请表
	 */
	public abstract void updateCopcardapply(Copcardapply copcardapply);

	/**
	 * 根据编号删除会卡申请表
	 */
	public abstract void deleteCopcardapplyById(long... id);

	/**
	 * 删除会卡申请表
	 */
	public abstract void deleteCopcardapply(Copcardapply copcardapply);

	/**
	 * 分页查询会卡申请表
	 */
	public abstract Sheet<Copcardapply> queryCopcardapply(Copcardapply copcardapply,
			PagedFliper pageInfo);
	
	/**
	 * 汇总金额总数
	 */
	public abstract Copcardapply queryCopcardapplySum(Copcardapply copcardapply);
	
	
}
