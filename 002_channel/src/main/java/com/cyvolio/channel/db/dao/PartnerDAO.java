/*
 * Declares only the insertion of a partner, with no lookup or update.
 */
package com.cyvolio.channel.db.dao;

import com.cyvolio.channel.db.pojo.Partner;

import org.springframework.dao.DataAccessException;

public interface PartnerDAO {

	// 添加合作伙伴
	public void savePartner(Partner partner) throws DataAccessException;

}
