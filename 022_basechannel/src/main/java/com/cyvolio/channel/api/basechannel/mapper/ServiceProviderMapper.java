/*
 * Turns one service-provider row into a ServiceProvider for JdbcTemplate, reading id as an int and
 * every other column as text.
 */
package com.cyvolio.channel.api.basechannel.mapper;

import com.cyvolio.channel.api.basechannel.entity.ServiceProvider;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * Description:服务商Mapper<br>
 */

public class ServiceProviderMapper implements RowMapper<ServiceProvider>{

    @Override
    public ServiceProvider mapRow(ResultSet rs, int rowNum) throws SQLException {
        // deleted is copied as a string flag, so rows marked deleted are mapped like any other. A
        // NULL id becomes 0 through getInt, and a missing provider_full_name column makes mapRow
        // throw SQLException.
        ServiceProvider serviceProvider = new ServiceProvider();
        
        //Id
        serviceProvider.setId(rs.getInt("id"));
        // 服务商编号
        serviceProvider.setProviderNo(rs.getString("provider_no"));
        // 服务商名称
        serviceProvider.setProviderName(rs.getString("provider_name"));
        // 服务商说明
        serviceProvider.setRemark(rs.getString("remark"));
        //删除
        serviceProvider.setDeleted(rs.getString("deleted"));
        // 创建时间
        serviceProvider.setCreateTime(rs.getString("create_time"));
        // 更新时间
        serviceProvider.setUpdateTime(rs.getString("update_time"));
        // 服务商全名
        serviceProvider.setProviderFullName(rs.getString("provider_full_name"));

        return serviceProvider;
    }

}
