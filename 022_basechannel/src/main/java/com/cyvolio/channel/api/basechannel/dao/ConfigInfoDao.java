/*
 * Looks up config_info rows, narrowing by group and by property key only when each is given, and
 * maps each row through ConfigInfoMapper.
 */
package com.cyvolio.channel.api.basechannel.dao;

import com.cyvolio.channel.api.basechannel.entity.ConfigInfo;
import com.cyvolio.channel.api.basechannel.mapper.ConfigInfoMapper;
import com.cyvolio.channel.api.dao.GatewayBaseDao;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;
import org.springframework.util.StringUtils;

@Repository
public class ConfigInfoDao extends GatewayBaseDao<ConfigInfo> {

    private static final Logger logger = LoggerFactory.getLogger(ConfigInfo.class);


    /**
     * 按分组和配置键查询配置信息
     */
    public List<ConfigInfo> findValue(String groupId,String propertyKey) {
        // The fixed "1=1" lets each optional filter begin with "and" whether or not an earlier one
        // was added; with both inputs empty, the whole table is returned.
        StringBuffer sql = new StringBuffer("SELECT * FROM config_info where 1=1 ");
        List<Object> params = new ArrayList<Object>();
        // Spring's isEmpty treats null and "" alike; parameters must be added in the same order as
        // their placeholders.
        if (!StringUtils.isEmpty(groupId)) {
            sql.append(" and  group_id=?");
            params.add(groupId);
        }
        if (!StringUtils.isEmpty(propertyKey)) {
            sql.append(" and  property_key=?");
            params.add(propertyKey);
        }
        logger.info("query account:"+sql.toString());
        return jdbcTemplate.query(sql.toString(), params.toArray(), new ConfigInfoMapper());
    }

}
