/*
 * Derives the next serial for a given table and column: reads the column's maximum, adds one, and
 * formats it with StringUtils.createSerial.
 */
package com.cyvolio.channel.api.basechannel.dao;

import com.cyvolio.channel.api.basechannel.utils.StringUtils;
import com.cyvolio.channel.api.dao.GatewayBaseDao;

import org.springframework.stereotype.Repository;

/**
 * 常用方法数据访问类
 */
@Repository
public class CommonDao extends GatewayBaseDao {
    /**
     * 生成编号，随机传入编号字段名称和编号表名称
     */
    public String getCommonNo(String columnNo, String tableName) {
        String sql = "SELECT MAX(" + columnNo + ") AS c FROM " + tableName;
        String maxNum = jdbcTemplate.queryForObject(sql.toString(), null, String.class);
        // An empty table yields a null maximum, which is treated as 0, so numbering starts at 1.
        if ("".equals(maxNum) || null == maxNum) {
            maxNum = "0";
        }
        return StringUtils.createSerial(Integer.valueOf(maxNum) + 1);
    }
}
