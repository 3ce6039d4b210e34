/*
 * Maps one signing-service row into a SignService, including the provider_no column that
 * ServiceProviderMapper also reads.
 */
package com.cyvolio.channel.api.basechannel.mapper;

import com.cyvolio.channel.api.basechannel.entity.SignService;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * Description:签约服务Mapper<br>
 */
public class SignServiceMapper implements RowMapper<SignService>
{

    @Override
    public SignService mapRow(ResultSet rs, int rowNum) throws SQLException
    {
        // id uses getInt, so NULL becomes 0. deleted and the other text columns are copied
        // unchanged, so any filtering of deleted services must be done by the query or the caller.
        SignService signService = new SignService();
        // Id
        signService.setId(rs.getInt("id"));
        // 签约服务名
        signService.setServiceName(rs.getString("service_name"));
        // 签约服务号
        signService.setServiceNo(rs.getString("service_no"));
        // 签约服务说明
        signService.setRemark(rs.getString("remark"));
        // 创建时间
        signService.setCreateTime(rs.getString("create_time"));
        // 更新时间
        signService.setUpdateTime(rs.getString("update_time"));
        // 删除
        signService.setDeleted(rs.getString("deleted"));
        // 服务商号
        signService.setProviderNo(rs.getString("provider_no"));

        return signService;
    }

}
