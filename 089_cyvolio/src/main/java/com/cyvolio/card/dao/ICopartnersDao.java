/*
 * Declares data access around Copartners records and their users. Besides lookups, writes, removal
 * and a paged query, it offers newCopartnerId, which throws a checked Exception. It also has user
 * lists for a partner or a role, and id-to-name maps and lists for building selections.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Copartners;
import com.cyvolio.card.vo.Copbizchannel;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.vo.Roles;
import com.cyvolio.common.vo.Users;

import java.util.List;
import java.util.Map;

/**
 * 合作伙伴的管理
 */
public interface ICopartnersDao {
	/**
	 * 获得新的copartnerId
	 */
	public String newCopartnerId() throws Exception;

	public Copartners getCopartnersById(long id);

	public void insertCopartners(Copartners copartners);

	public void updateCopartners(Copartners copartners);

	/**
	 * Overloads removeCopartners: this form removes by object, and the next removes by one or more
	 * ids.
	 */
	public void removeCopartners(Copartners copartners);
	
	public void removeCopartners(long... id);

	public Sheet<Copartners> queryCopartners(Copartners idata, PagedFliper fliper);
	
	/**
	 * 根据合作伙伴的ID获得所有该合作伙伴的用户
	 * @param copartnerId 合作伙伴的编号
	 */
	public List<Users> queryCopUsers(String copartnerId);
	
	/**
	 * Takes a Roles object rather than a partner id.
	 */
	public List<Users> getAllUsersInRoles(Roles role);
	/**
	 * Filters by a status string and returns Copartners objects, not a map.
	 */
	public List<Copartners> getCopartnerIdAndName(String status);
	
	/**
	 * This method and the next return String-to-String maps instead of Copartners objects.
	 */
	public Map<String, String> getNomalCopartnerIdAndName();
	public Map<String,String> getNomalIgnoreCopStatusCopartners();
	public Copartners findCopartners(Copartners copartners);
	/**
	 * Searches partners using a Copbizchannel as the filter.
	 */
	public List<Copartners> queryCopartnersByCopbizchannel(
			Copbizchannel copbizchannel);
	
	public List<Copartners> getNomalCopartnerFlagAndName(String channelNo);
}
