/*
 * Binds the BaseDao query and update helpers to the JDBC templates registered as
 * baseChannelTemplate and baseChannelNamedParameterJdbcTemplate; both injections are required, so
 * creating a concrete subclass fails if either bean is missing.
 */
package com.cyvolio.channel.api.dao;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public abstract class BaseChannelBaseDao<T> extends BaseDao<T>{

	@Autowired
    @Qualifier("baseChannelTemplate")
	protected JdbcTemplate jdbcTemplate;
	
	@Autowired
	@Qualifier("baseChannelNamedParameterJdbcTemplate")
	protected NamedParameterJdbcTemplate namedParameterJdbcTemplate;

	/**
	 * The getters are package-private, so only classes in this package can override them.
	 */
	@Override
	JdbcTemplate getJdbcTemplate() {
		return this.jdbcTemplate;
	}

	@Override
	NamedParameterJdbcTemplate getNamedParameterJdbcTemplate() {
		return this.namedParameterJdbcTemplate;
	}
}
