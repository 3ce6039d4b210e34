package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Cardenabled;
import com.cyvolio.channel.xlcard.vo.Copcardcancelapply;
import com.cyvolio.channel.xlcard.vo.Copcardfroze;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * 合作商冻结会卡信息DAO接口
 */
public interface ICopcardfrozeDao {

	/**
	 * 添加合作商冻结会卡信息
	 */
	public abstract void insertCopcardfroze(Copcardfroze copcardfroze);

	/**
	 * 修改合作商冻结会卡信息
	 */
	public abstract void updateCopcardfroze(Copcardfroze copcardfroze);

	/**
	 * 根据编号删除合作商冻结会卡信息
	 */
	public abstract void deleteCopcardfroze(long... id);

	/**
	 * 根据编号查找合作商冻结会卡信息
	 */
	public abstract Copcardfroze findCopcardfroze(long id);

	/**
	 * 分页查询合作商冻结会卡信息
	 */
	public abstract Sheet<Copcardfroze> queryCopcardfroze(
			Copcardfroze copcardfroze, PagedFliper pageInfo);
	
	/**
	 * 合作商进行冻结
	 * @param cardenabled
	 */
	public abstract void doNewFrozeCard(Cardenabled cardenabled, String extUserId, String operType);
	
	/**
	 * 合作商进行解冻
	 */
	public abstract void doNewUnfrozeCard(Copcardfroze copcardfroze, String extUserId, String operType);

	/**
	 * 合作商从会卡冻结表移至已注销表
	 * @param copcardcancelapply
	 */
	public abstract void moveFrozetocanceled(Copcardcancelapply copcardcancelapply);
}
