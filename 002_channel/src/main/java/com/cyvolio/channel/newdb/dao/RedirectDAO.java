/*
 * Contract for storing one Redirect, with failures surfacing as Spring's unchecked
 * DataAccessException.
 */
package com.cyvolio.channel.newdb.dao;

import com.cyvolio.channel.newdb.pojo.Redirect;

import org.springframework.dao.DataAccessException;

public interface RedirectDAO {
	void addRedirect(Redirect redirect) throws DataAccessException;
}
