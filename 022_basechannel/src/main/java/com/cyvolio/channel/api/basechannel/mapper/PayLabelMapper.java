/*
 * Builds a PayLabel from one result row and is called by JdbcTemplate once per row, with rowNum
 * unused. The query must return every column read here, including channels, channel_no and
 * channel_name, or getInt or getString throws SQLException.
 */
package com.cyvolio.channel.api.basechannel.mapper;

import com.cyvolio.channel.api.basechannel.entity.PayLabel;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * Description:通道标签Mapper<br>
 */
public class PayLabelMapper implements RowMapper<PayLabel>
{
    @Override
    public PayLabel mapRow(ResultSet rs, int rowNum) throws SQLException
    {
        PayLabel payLabel = new PayLabel();

        // 通道标签主键
        Integer id = rs.getInt("id");
        // getInt yields 0 for SQL NULL, so id is never null after boxing.
        payLabel.setId(id);

        // 通道标签编号
        String labelNo = rs.getString("label_no");
        // Null text columns become empty strings, so callers of the label getters see "" rather
        // than null; for example, a NULL label_no is stored as "".
        payLabel.setLabelNo(labelNo == null ? "" : labelNo);

        // 通道标签名称
        String labelName = rs.getString("label_name");
        payLabel.setLabelName(labelName == null ? "" : labelName);

        // 备注
        String remark = rs.getString("remark");
        payLabel.setRemark(remark == null ? "" : remark);

        // 修改时间
        String updateTime = rs.getString("update_time");
        payLabel.setUpdateTime(updateTime == null ? "" : updateTime);

        // 创建时间
        String createTime = rs.getString("create_time");
        payLabel.setCreateTime(createTime == null ? "" : createTime);

        // 标签显示编号
        String labelShowNo = rs.getString("label_show_no");
        payLabel.setLabelShowNo(labelShowNo == null ? "" : labelShowNo);

        // 支持该标签的通道个数
        Integer channels = rs.getInt("channels");
        // A NULL count arrives as 0 here, the same as a real zero.
        payLabel.setChannels(channels);

        // 通道编号
        String channelNo = rs.getString("channel_no");
        payLabel.setChannelNo(channelNo == null ? "" : channelNo);
        // 通道名称
        String chanelName = rs.getString("channel_name");
        payLabel.setChannelName(chanelName == null ? "" : chanelName);

        return payLabel;
    }
}
