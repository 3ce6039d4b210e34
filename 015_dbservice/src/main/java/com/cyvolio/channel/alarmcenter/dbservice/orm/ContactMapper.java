/*
 * Declares contact persistence operations with the same four signatures as ContactDAO: save,
 * update, query by an example contact, and query by a list of ids.
 */
package com.cyvolio.channel.alarmcenter.dbservice.orm;

import com.cyvolio.channel.alarmcenter.dbservice.pojo.Contact;

import java.util.List;

import org.springframework.dao.DataAccessException;

public interface ContactMapper {
	
	public void saveContact(Contact contact) throws DataAccessException;

	public void updateContact(Contact contact) throws DataAccessException;

	public List<Contact> findContact(Contact contact) throws DataAccessException;

	public List<Contact> findById(List<Long> idList) throws DataAccessException;

	
}
