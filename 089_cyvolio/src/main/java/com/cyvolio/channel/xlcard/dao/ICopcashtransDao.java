package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Copcashtrans;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * 资金划拨表DAO接口
 */
public interface ICopcashtransDao {

	/**
	 * 根据编号查找资金划拨表
	 */
	public abstract Copcashtrans getCopcashtransById(long id);

	/**
	 * 查找资金划拨表
	 */
	public abstract Copcashtrans findCopcashtrans(Copcashtrans copcashtrans);

	/**
	 * 添加资金划拨表
	 */
	public abstract void insertCopcashtrans(Copcashtrans copcashtrans);

	/**
	 * 修改资金划拨表
	 */
	public abstract void updateCopcashtrans(Copcashtrans copcashtrans);

	/**
	 * 根据编号删除资金划拨表
	 */
	public abstract void deleteCopcashtransById(long... id);

	/**
	 * 删除资金划拨表
	 */
	public abstract void deleteCopcashtrans(Copcashtrans copcashtrans);

	/**
	 * 分页查询资金划拨表
	 */
	public abstract Sheet<Copcashtrans> queryCopcashtrans(Copcashtrans copcashtrans,
			PagedFliper pageInfo);
	
	/**
	 * 分页查询汇总搬移金额
	 * @param copcashtrans
	 * @return
	 */
	public double queryFinancetat(Copcashtrans copcashtrans);
}
