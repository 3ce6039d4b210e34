package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Advs;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public interface IAdvsDao {

	/**
	 * 通过seqid找到Advs数据对象
	 * @param seqid
	 * @return Advs 数据对象
	 */
	public Advs getAdvsById(long seqid);

	/**
	 * 通过传入Advs对象查询数据库中相应的结果集， 并返回结果集
	 * @param data
	 * @return Advs 数据对象
	 */
	public Advs findAdvs(Advs data);
	
	/**
	 * 插入创建的Advs对象数据
	 * @param data
	 */
	public void insertAdvs(Advs data);
	
	/**
	 * 更新Advs对象数据
	 * @param data
	 */
	public void updateAdvs(Advs data);
	
	/**
	 * 通过seqid 删除Advs对象数据
	 * @param seqids
	 */
	public void deleteAdvsById(long... seqids);

	/**
	 * 删除传入的Advs对象数据
	 * @param data
	 */
	public void deleteAdvs(Advs data);
	
	/**
	 * 通过传入Advs对象中非null条件，和分页排序对象fliper进行分页查询
	 * @param data
	 * @param fliper
	 */
	public Sheet<Advs> queryAdvs(Advs data,PagedFliper fliper);
	
	/**
	 * 查询所有的广告数据
	 * */
	public List<Advs> getAllAdvs();
	
	/**
	 * 按类型和域名查询
	 * */
	public List<Advs> getAdvsByType(int advtype,String domainName,String statatus);

	/**
	 * 查询在域名列表中的广告
	 * */
	public List<Advs> getAdvsInDomains(int advtype,String domainNames[],String strTypeNames[]);

}
