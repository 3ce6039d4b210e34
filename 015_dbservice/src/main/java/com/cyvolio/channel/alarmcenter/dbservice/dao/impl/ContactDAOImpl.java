/*
 * Thin repository over ContactMapper: each method forwards its argument to the mapper method of
 * the same name and returns the mapper's result unchanged.
 */
package com.cyvolio.channel.alarmcenter.dbservice.dao.impl;

import com.cyvolio.channel.alarmcenter.dbservice.dao.ContactDAO;
import com.cyvolio.channel.alarmcenter.dbservice.orm.ContactMapper;
import com.cyvolio.channel.alarmcenter.dbservice.pojo.Contact;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Repository;

@Repository
public class ContactDAOImpl implements ContactDAO {

    /**
     * Set by Spring field injection; this is the only state the class holds.
     */
    @Autowired
    private ContactMapper contactMapper;

    @Override
    public void saveContact(Contact contact) throws DataAccessException {
        contactMapper.saveContact(contact);
    }

    @Override
    public void updateContact(Contact contact) throws DataAccessException {
        contactMapper.updateContact(contact);
    }

    @Override
    public List<Contact> findContact(Contact contact) throws DataAccessException {
        return contactMapper.findContact(contact);
    }

    @Override
    public List<Contact> findById(List<Long> idList) throws DataAccessException {
        // idList goes to the mapper as given; null or empty lists are not checked here.
        return contactMapper.findById(idList);
    }
}
