/*
 * Base for the DAO services here, giving every subclass three JdbcTemplate wrappers injected by
 * bean name through @Resource.
 */
package com.cyvolio.channel.channelreport.dao;

import com.cyvolio.nettyframework.jdbc.XLJdbcTemplate;

import javax.annotation.Resource;

public abstract class AbstractDao {
	@Resource(name = "XLPayProxyJdbcTemplate")
	protected XLJdbcTemplate xlPayProxyJdbcTemplate;
	
	@Resource(name = "XLChannelReportJdbcTemplate")
	protected XLJdbcTemplate xlChannelReportJdbcTemplate;
	
	@Resource(name = "XLBonusbizJdbcTemplate")
	protected XLJdbcTemplate xlBonusbizJdbcTemplate;
}
