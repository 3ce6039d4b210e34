/*
 * Builds a config_info query filtered by whichever of groupId and propertyKey are non-empty, and
 * maps the rows with ConfigInfoSignMapper.
 */
package com.cyvolio.channel.api.base.sign.dao;

import com.cyvolio.channel.api.dao.GatewayBaseDao;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;
import org.springframework.util.StringUtils;

/**
 * 通用业务配置信息表 ConfigInfoSignDao
 * @className ConfigInfoSignDao
 */
@Repository
public class ConfigInfoSignDao  extends GatewayBaseDao<ConfigInfoSign>{
	private static final Logger logger = LoggerFactory.getLogger(ConfigInfoSign.class);
	
	/**
	 * 
	 * 查询配置信息
	 * @param groupId key1
	 * @param propertyKey key2
	 * @return List
	 */
	public List<ConfigInfoSign> findValue(String groupId, String propertyKey){
		
		// The constant 1=1 lets each filter be appended with a leading and, whether or not an
		// earlier filter was added.
		StringBuffer sql = new StringBuffer("SELECT * FROM config_info where 1=1 ");
		List<Object> params = new ArrayList<>();
		
		if(!StringUtils.isEmpty(groupId)){
			sql.append(" and  group_id=?");
			params.add(groupId);
		}
		
		if(!StringUtils.isEmpty(propertyKey)){
			sql.append(" and  property_key=?");
			params.add(propertyKey);
		}
		
		logger.info("query account:" + sql.toString());

		// Parameters are bound in the order their filters were appended. For example,
		// findValue("base_sign", null) adds only group_id=? with one parameter, and two empty
		// arguments return every row.
		return jdbcTemplate.query(sql.toString(), new ConfigInfoSignMapper(), params.toArray());
	}
}
