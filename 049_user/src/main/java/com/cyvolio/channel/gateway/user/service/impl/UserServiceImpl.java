/*
 * Spring service implementing UserService and holding an injected UserDAO for user data access.
 */
package com.cyvolio.channel.gateway.user.service.impl;

import com.cyvolio.channel.db.dao.UserDAO;
import com.cyvolio.channel.gateway.user.service.UserService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserServiceImpl implements UserService {
	
	@Autowired
	private UserDAO userDAO;

	
	
}
