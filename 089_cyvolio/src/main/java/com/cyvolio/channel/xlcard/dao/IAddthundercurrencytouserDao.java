package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Addthundercurrencytouser;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IAddthundercurrencytouserDao {

	/**
	 * 通过seqid找到Addthundercurrencytouser数据对象
	 * @param seqid
	 * @return Addthundercurrencytouser 数据对象
	 */
	public Addthundercurrencytouser getAddthundercurrencytouserById(long seqid);
	
	/**
	 * 通过传入Addthundercurrencytouser对象查询数据库中相应的结果集， 并返回结果集
	 * @param data
	 * @return Addthundercurrencytouser 数据对象
	 */
	public Addthundercurrencytouser findAddthundercurrencytouser(Addthundercurrencytouser data);
	
	/**
	 * 插入创建的Addthundercurrencytouser对象数据
	 * @param data
	 */
	public void insertAddthundercurrencytouser(Addthundercurrencytouser data);
	
	/**
	 * 更新Addthundercurrencytouser对象数据
	 * @param data
	 */
	public void updateAddthundercurrencytouser(Addthundercurrencytouser data);
	
	/**
	 * 通过seqid 删除Addthundercurrencytouser对象数据
	 * @param seqids
	 */
	public void deleteAddthundercurrencytouserById(long... seqids);

	/**
	 * 删除传入的Addthundercurrencytouser对象数据
	 * @param data
	 */
	public void deleteAddthundercurrencytouser(Addthundercurrencytouser data);
	
	/**
	 * 通过传入Addthundercurrencytouser对象中非null条件，和分页排序对象fliper进行分页查询
	 * @param data
	 * @param fliper
	 */
	public Sheet<Addthundercurrencytouser> queryAddthundercurrencytouser(Addthundercurrencytouser data,
			PagedFliper fliper);
}
