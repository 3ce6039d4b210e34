/*
 * Declares the Copartners contract, which goes beyond basic storage. It generates ids and
 * apply-note codes, lists users by copartner or by Roles, builds String-to-String maps and id/name
 * lists, freezes entries, and looks up copartners through a Copbizchannel value. Only insert and
 * update declare XLCardRuntimeException. The two generator methods declare the checked Exception.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Copartners;
import com.cyvolio.card.vo.Copbizchannel;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.vo.Roles;
import com.cyvolio.common.vo.Users;

import java.util.List;
import java.util.Map;

public interface ICopartnersBo {
	
	/**
	 * Declares the broad checked Exception, so every caller must catch it or rethrow it.
	 */
	public String newCopartnerId() throws Exception;
	
	public Copartners getCopartnersById(long id) ;
	
	public void insertCopartners(Copartners copartners) throws XLCardRuntimeException;

	public void updateCopartners(Copartners copartners) throws XLCardRuntimeException;

	public void removeCopartners(Copartners copartners);

	/**
	 * This is an overload of the Copartners form above. A call with no arguments can only bind to
	 * this varargs version.
	 */
	public void removeCopartners(long... copartners);

	public Sheet<Copartners> queryCopartners(Copartners copartners, PagedFliper pagedFliper);

	public List<Users> queryCopUsers(String copartnerId);
    
	public List<Users> getAllUsersInRoles(Roles roles);
    
	public List<Copartners> getCopartnerIdAndName(String orderType);
    
	/**
	 * Returns a Map from String to String. The signature alone does not say which field becomes
	 * the key.
	 */
	public Map<String,String> getNomalCopartnerIdAndName();
    
	public Map<String,String> getNomalIgnoreCopStatusCopartners();
    
	public Copartners findCopartners(Copartners copartners);
	
	/**
	 * Takes a copartner id as a String and returns a String. Like newCopartnerId, it declares
	 * checked Exception.
	 */
	public String createApplyNoteCd(String copartnerId) throws Exception;
	
	/**
	 * Besides the Copartners value, it takes a boolean argument that callers must supply on every
	 * call.
	 */
	public void doFreeze(Copartners copartners, boolean freezeCopartner);
	
	public void removeNomalCopartners(long id);
    
	public List<Copartners> queryCopartnersByCopbizchannel(Copbizchannel copbizchannel) ;
    
	public List<Copartners> getNomalCopartnerFlagAndName(String orderType);
	
}
