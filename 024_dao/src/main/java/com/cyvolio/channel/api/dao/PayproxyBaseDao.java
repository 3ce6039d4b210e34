/*
 * Binds the BaseDao helpers to the templates qualified payproxyTemplate and
 * payproxyNamedParameterJdbcTemplate. Both injections are optional: with no such bean the field
 * stays null, and the getter hands that null to every helper that calls it.
 */
package com.cyvolio.channel.api.dao;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public abstract class PayproxyBaseDao<T> extends BaseDao<T>{

	@Autowired(required=false)
    @Qualifier("payproxyTemplate")
	protected JdbcTemplate jdbcTemplate;
	
	@Autowired(required=false)
	@Qualifier("payproxyNamedParameterJdbcTemplate")
	protected NamedParameterJdbcTemplate namedParameterJdbcTemplate;

	@Override
	JdbcTemplate getJdbcTemplate() {
		return this.jdbcTemplate;
	}

	@Override
	NamedParameterJdbcTemplate getNamedParameterJdbcTemplate() {
		return this.namedParameterJdbcTemplate;
	}
}
