/*
 * Declares storage access for Copartners records: lookup by id or by example, insert, update,
 * removal by record or by a varargs id list, and a paged query returning a Sheet. It also offers
 * read-only lookups. These return the Users of a copartner, users in given Roles, copartners
 * linked to a Copbizchannel, and copartner id-and-name pairs, either as lists or as
 * String-to-String maps. The filter values for these lookups are passed in as strings.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Copartners;
import com.cyvolio.channel.xlcard.vo.Copbizchannel;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.vo.Roles;
import com.cyvolio.common.vo.Users;

import java.util.List;
import java.util.Map;

/**
 * 合作商表DAO接口
 */
public interface ICopartnersDao {
	
	/**
	 * Returns the new copartner identifier as a String. It is the only member here that declares a
	 * checked Exception, so each caller must catch it or declare it in turn.
	 */
	public abstract String newCopartnerId() throws Exception;

	/**
	 * 根据编号查找合作商表
	 */
	public abstract Copartners getCopartnersById(long id);

	/**
	 * 添加合作商表
	 */
	public abstract void insertCopartners(Copartners copartners);

	/**
	 * 修改合作商表
	 */
	public abstract void updateCopartners(Copartners copartners);

	/**
	 * 删除合作商表
	 */
	public abstract void removeCopartners(Copartners copartners);

	/**
	 * 根据编号删除合作商表
	 */
	public abstract void removeCopartners(long... id);

	/**
	 * 分页查询合作商表
	 */
	public abstract Sheet<Copartners> queryCopartners(Copartners copartners,
			PagedFliper pageInfo);
	
	/**
	 * 查询合作商的用户
	 * @param copNo
	 * @return
	 */
	public abstract List<Users> queryCopUsers(String copNo);
	
	/**
	 * 获取属于多个角色的用户
	 * @param roles
	 * @return
	 */
	public abstract List<Users> getAllUsersInRoles(Roles roles);
	
	/**
	 * 获取正常的合作商编号及名称信息
	 * @return
	 */
	public abstract List<Copartners> getCopartnerIdAndName(String notnullCooperation);
	
	/**
	 * 获取正常的合作商编号及名称信息
	 * @return
	 */
	public abstract Map<String,String> getNomalCopartnerIdAndName();
	
	/**
	 * 获取启用且没有冻结的合作商号及名称
	 * @return
	 */
	public abstract Map<String,String> getNomalIgnoreCopStatusCopartners();
	
	/**
	 * 查找合作商表
	 */
	public abstract Copartners findCopartners(Copartners copartners);
	
	/**
	 * 根据合作业务渠道类型获取合作商表
	 */
	public abstract List<Copartners> queryCopartnersByCopbizchannel(Copbizchannel copbizchannel);
	
	/**
	 * 查询可用的合作商
	 * @param flag
	 * @return
	 */
	public abstract List<Copartners> getNomalCopartnerFlagAndName(String flag);	
}
