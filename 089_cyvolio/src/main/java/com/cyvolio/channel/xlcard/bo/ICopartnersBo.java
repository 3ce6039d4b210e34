/*
 * Declares the Copartners operations: id generation, writes, overloaded removal, a paged query,
 * lookups of Users for a copartner_id or for a role, id-and-name listings as lists or maps,
 * freezing, and a query by Copbizchannel. newCopartnerId and createApplyNoteCd declare the broad
 * Exception; insert and update declare XLCardRuntimeException.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Copartners;
import com.cyvolio.channel.xlcard.vo.Copbizchannel;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.vo.Roles;
import com.cyvolio.common.vo.Users;

import java.util.List;
import java.util.Map;

public interface ICopartnersBo {

	String newCopartnerId() throws Exception;

	Copartners getCopartnersById(long id);

	void insertCopartners(Copartners entity) throws XLCardRuntimeException;

	void updateCopartners(Copartners entity) throws XLCardRuntimeException;

	/**
	 * removeCopartners is overloaded, by entity here and by varargs ids below. A call with no
	 * arguments binds to the varargs form.
	 */
	void removeCopartners(Copartners copartners);

	void removeCopartners(long... id);

	Sheet<Copartners> queryCopartners(Copartners copartners, PagedFliper pagedFliper);

	List<Users> queryCopUsers(String copartner_id);

	List<Users> getAllUsersInRoles(Roles role);

	List<Copartners> getCopartnerIdAndName(String showtype);

	Map<String, String> getNomalCopartnerIdAndName();

	Map<String, String> getNomalIgnoreCopStatusCopartners();

	Copartners findCopartners(Copartners param);

	String createApplyNoteCd(String copartner_id) throws Exception;

	/**
	 * The boolean isFreezed selects the outcome, and no separate unfreeze method is declared.
	 */
	void doFreeze(Copartners copartners, boolean isFreezed);

	void removeNomalCopartners(long userid);

	/**
	 * 根据业务渠道信息查询合作伙伴
	 * 
	 * @param copbizchannel
	 */
	List<Copartners> queryCopartnersByCopbizchannel(Copbizchannel copbizchannel);

	/**
	 * The public modifier is redundant, because every interface method is implicitly public.
	 */
	public List<Copartners> getNomalCopartnerFlagAndName(String showtype);

}
