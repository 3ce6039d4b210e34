package com.cyvolio.channel.alarmcenter.dbservice.dao;

import com.cyvolio.channel.alarmcenter.dbservice.pojo.Contact;

import java.util.List;

import org.springframework.dao.DataAccessException;

/**
 * 联系人信息DAO接口
 * 
 *
 */
public interface ContactDAO {
	
	/**
	 * 保存联系人
	 * @param contact
	 * @throws DataAccessException
	 */
	public void saveContact(Contact contact) throws DataAccessException;
	
	/**
	 * 更新联系人信息
	 * @param contact
	 * @throws DataAccessException
	 */
	public void updateContact(Contact contact) throws DataAccessException;
	
	/**
	 * 查询联系人信息
	 * @param contact
	 * @return
	 * @throws DataAccessException
	 */
	public List<Contact> findContact(Contact contact) throws DataAccessException;
	/**
	 * 按ID列表查询联系人信息
	 * @param idList
	 * @return
	 * @throws DataAccessException
	 */
	public List<Contact> findById(List<Long> idList) throws DataAccessException;
	
	
}
