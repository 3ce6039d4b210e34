/*
 * Spring-registered service that stores a Redirect by passing it unchanged to the injected
 * RedirectMapper.
 */
package com.cyvolio.channel.newdb.dao.impl;

import com.cyvolio.channel.newdb.dao.RedirectDAO;
import com.cyvolio.channel.newdb.orm.RedirectMapper;
import com.cyvolio.channel.newdb.pojo.Redirect;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Service;

@Service
public class RedirectDAOImpl implements RedirectDAO {
	@Autowired
	private RedirectMapper redirectMapper;
	
	@Override
	public void addRedirect(Redirect redirect) throws DataAccessException {
		// Adds no validation or error handling, so anything the mapper throws reaches the caller
		// directly.
		this.redirectMapper.addRedirect(redirect);
	}

}
